/*
 * Walks the login screens against the shared StandInServer: MainActivity sending a logged-out user
 * to LoginActivity, the phone and code checks with the countdown, the update dialog, and logging
 * out from AboutActivity. Each step reads what the app shows through Robolectric shadows, and
 * lastToastTime is zeroed before any toast that could fall in the previous one's window.
 */
package com.brivorio.app.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brivorio.app.data.AppData
import com.brivorio.app.R
import com.brivorio.app.TestSupport
import com.brivorio.app.data.Net
import com.brivorio.app.tool.ShareUtils
import com.brivorio.backend.StandInServer
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The start, login, update check and log-out, against the web service stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        TestSupport.reset()
        server = TestSupport.server()
    }

    @After
    fun tearDown() {
        // The server is shared across test classes, so the newer version set below must not leak.
        server.latestVersionCode = 10
    }

    @Test
    fun startRedirectsToLoginAndLoginLandsOnMain() {
        val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(start.isFinishing)
        val toLogin = shadowOf(start).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        val b = login.binding

        // Ten digits starting with 2 fail the phone check: a toast and no dialog.
        b.phoneInput.setText("2380013800")
        b.btnVerify.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        ShareUtils.lastToastTime = 0
        val phone = "13800138000"
        b.phoneInput.setText(phone)
        b.btnVerify.performClick()
        // A second quick click shows no second dialog.
        b.btnVerify.performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        TestSupport.waitFor { !b.btnVerify.isEnabled }
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        assertTrue(b.btnVerify.text.matches(Regex("\\d+s")))
        // Advancing the looper's clock 61 s runs the countdown out, restoring the enabled state
        // and the original label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(b.btnVerify.isEnabled)
        assertEquals("获取验证码", b.btnVerify.text.toString())

        ShareUtils.lastToastTime = 0
        b.codeInput.setText("wrong")
        b.btnLogin.performClick()
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        b.codeInput.setText(server.codeFor(phone))
        b.btnLogin.performClick()
        TestSupport.waitFor { login.isFinishing }
        val toMain = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The user is reloaded from storage after reset, which shows the phone was saved; the new
        // MainActivity then stays open.
        TestSupport.reset()
        assertEquals(phone, AppData.user().phone)
        assertFalse(Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get().isFinishing)
    }

    @Test
    fun updateCheckOffersOnlyANewerVersion() {
        // A non-empty token counts as logged in, so MainActivity stays and runs its update check
        // at start.
        AppData.user().token = "t"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        @Suppress("UNCHECKED_CAST")
        val client = Net::class.java.getDeclaredField("client\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<OkHttpClient>
        TestSupport.waitFor { client.value.dispatcher.runningCallsCount() == 0 }
        // Idling then delivers the callback; the same version shows no dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        server.latestVersionCode = 11
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitFor { ShadowDialog.getLatestDialog() != null }
        // Confirming the update dialog opens the download URL with an ACTION_VIEW intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(server.downloadUrl, view.dataString)
    }

    @Test
    fun aboutLogsOut() {
        AppData.user().apply { phone = "13800138000"; token = "t"; save() }
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val shown = about.findViewById<TextView>(R.id.tv_phone)
        assertEquals("13800138000", shown.text.toString())
        about.findViewById<View>(R.id.btn_logout).performClick()
        // Logging out asks for confirmation first; confirming updates the shown label at once.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("未登录", shown.text.toString())
        TestSupport.reset()
        assertFalse(AppData.user().isLoggedIn())
        // After reloading, the user is logged out but the phone number is still saved.
        assertEquals("13800138000", AppData.user().phone)
    }
}
