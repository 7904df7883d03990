/*
 * Sends the user to the system accessibility settings screen by starting a plain settings intent
 * from the given activity.
 */
package com.seldelix.wechat.autoService

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object AccessibilityHelper {
    /** Opens the system accessibility settings. */
    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
