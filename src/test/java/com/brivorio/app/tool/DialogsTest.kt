/*
 * Exercises DialogUtils, PromptDialog and ShareUtils on a bare Robolectric activity, reading each
 * dialog's views through ShadowDialog.getLatestDialog and recording callbacks in a list, so one
 * final assertion checks which ones ran and in what order.
 */
package com.brivorio.app.tool

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.helper.DialogUtils
import app.helper.PromptDialog
import com.brivorio.app.R
import com.brivorio.app.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app's dialogs and ShareUtils' time windows. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestSupport.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Always looks in the most recently shown dialog, so each check applies to the dialog just
     * opened.
     */
    private fun text(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun alertConfirmInfoAndCancelButtons() {
        val clicks = mutableListOf<String>()
        DialogUtils.showAlert(activity, "alert") { clicks += "alert" }
        val alert = ShadowDialog.getLatestDialog()
        assertEquals("提示", text(R.id.tv_title).text.toString())
        // showAlert uses the default title and hides the cancel button.
        assertEquals(View.GONE, text(R.id.tv_cancel).visibility)
        text(R.id.tv_confirm).performClick()
        assertFalse(alert.isShowing)

        DialogUtils.showInfo(activity, "info")
        assertEquals("info", text(R.id.tv_message).text.toString())
        // showInfo takes no callback, so confirming only dismisses.
        text(R.id.tv_confirm).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        DialogUtils.showConfirm(activity, "confirm") { clicks += "confirm" }
        assertEquals("确定", text(R.id.tv_confirm).text.toString())
        text(R.id.tv_confirm).performClick()

        val dialog = DialogUtils.showDialogWithCancel(activity, "T", "m", "OK") { clicks += "ok" }
        // Set after the dialog is shown, yet it still runs because CancelButtonListener reads the
        // field at click time; the OK callback is never triggered, so the list ends with cancel.
        dialog.cancelAction = object : y3.CancelAction() {
            override fun run() { clicks += "cancel" }
        }
        assertEquals("OK", text(R.id.tv_confirm).text.toString())
        assertEquals(View.VISIBLE, text(R.id.tv_cancel).visibility)
        text(R.id.tv_cancel).performClick()
        assertFalse(dialog.alertDialog.isShowing)
        assertEquals(listOf("alert", "confirm", "cancel"), clicks)
    }

    @Test
    fun promptReportsItsAnswerAndClearsCurrent() {
        val answers = mutableListOf<Boolean>()
        for (button in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            val prompt = PromptDialog(activity, "?") { answers += it }
            prompt.show()
            assertSame(prompt, PromptDialog.current)
            prompt.dialog.getButton(button).performClick()
            // current is only expected to be cleared once the main looper has run its pending
            // work, so it is idled before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(PromptDialog.current)
            assertFalse(prompt.dialog.isShowing)
        }
        // Positive reports true and negative false, in the loop's order.
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun loadingDialogStaysAndWindowsHold() {
        val loading = ShareUtils.showLoadingDialog(activity)
        // Back does not close the loading dialog.
        loading.onBackPressed()
        assertTrue(loading.isShowing)

        assertFalse(ShareUtils.isDoubleClick())
        assertTrue(ShareUtils.isDoubleClick())
        // Moving the last click 701 ms into the past puts the next click outside the double-click
        // window.
        ShareUtils.lastClickTime -= 701
        assertFalse(ShareUtils.isDoubleClick())

        ShareUtils.showToast("a")
        ShareUtils.showToast("b")
        // The second toast falls inside the first one's window and is dropped.
        assertEquals(1, ShadowToast.shownToastCount())
        // Moving the timestamp back 4001 ms reopens the window, so c appears.
        ShareUtils.lastToastTime -= 4001
        ShareUtils.showToast("c")
        assertEquals("c", ShadowToast.getTextOfLatestToast())

        ShareUtils.copyToClipboard(activity, "word")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("word", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
