/*
 * Routes clicks from several screens through one View.OnClickListener, with the constructor's type
 * choosing a branch and deciding how target and extra are cast. Type 0 requests a login code for
 * the phone number on a LoginActivity, 1 opens a URL from a MainActivity, 2 starts video playback
 * for a picked item, and any other value toggles the video controls. Callers must pass target and
 * extra of the types their branch expects, because a mismatch throws ClassCastException on click.
 */
package com.brivorio.app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.brivorio.app.data.Net
import com.brivorio.app.data.codeCallback
import com.brivorio.app.tool.ShareUtils.showToast
import com.seldelix.photopicker.ImagePreviewActivity
import com.seldelix.photopicker.PhotoModel
import com.seldelix.photopicker.VideoPlayActivity
import helper.PhoneUtils
import kotlin.jvm.internal.Ref
import app.video.VideoPlayerViews

// Shared click listener; type selects which screen's handler runs
class ClickHandler(private val target: Any, private val extra: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as LoginActivity
                // The shared BooleanRef is an in-flight flag, so taps while a code request is
                // pending are ignored instead of sending a second request.
                val requestInFlight = extra as Ref.BooleanRef

                val phoneInput = activity.binding.phoneInput
                if (!PhoneUtils.isValid(
                        phoneInput.getText()
                    )
                ) {
                    showToast("请输入正确的手机号")
                } else if (!requestInFlight.element) {
                    // The flag is set before the request starts and cleared in the callback
                    // whatever the code is, so a failed request still lets the user try again.
                    requestInFlight.element = true
                    Net.request(
                        "/localCarBusinessIntranet/main/getCode.json",
                        mapOf(Pair("phone", phoneInput.getText().toString())),
                        codeCallback(activity) { code ->
                            requestInFlight.element = false
                            // Only a non-negative code disables the button and starts its timer; a
                            // code of -1 leaves the button enabled.
                            if (code >= 0) {
                                showToast("验证码已发送")
                                val btnVerify = activity.binding.btnVerify
                                btnVerify.isEnabled = false
                                hintCodeTimer(btnVerify)
                            }
                        },
                        false
                    )
                }
            }
            1 -> {
                val activity = target as MainActivity
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(extra as String)
                    )
                )
            }
            2 -> {
                val holder = target as ImagePreviewActivity.PreviewAdapter.PreviewHolder
                val item = extra as PhotoModel
                val context = holder.itemView.context
                val intent = Intent(context, VideoPlayActivity::class.java)
                intent.putExtra("url", item.path)
                intent.putExtra("imageUrl", "")
                context.startActivity(intent)
            }
            else -> {
                val views = target as VideoPlayerViews
                val player = extra as VideoPlayActivity
                // The controller layout's visibility picks the direction: if it is visible the
                // controls are hidden, otherwise they are shown and a later hide is scheduled.
                if (views.llController.visibility == View.VISIBLE) {
                    player.hideControls()
                } else {
                    player.showControls()
                    player.scheduleHideControls()
                }
            }
        }
    }
}
