/*
 * Exercises Net and the saved User over real HTTP: the shared StandInServer for the login round
 * trip and the update check, and a MockWebServer that scripts malformed replies. Every call is
 * observed through report, which turns the DataCallback's data or error into one string, so each
 * outcome is a single assertEquals.
 */
package com.brivorio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brivorio.app.TestSupport;
import com.brivorio.app.tool.ShareUtils;
import com.brivorio.app.ui.LoginActivity;
import com.brivorio.backend.StandInServer;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user and the web service calls, against the stand-in and a scripted server. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.reset();
    }

    /** Sends a request with a callback that has no activity and returns what it reported. */
    private static String report(Consumer<DataCallback> send) throws InterruptedException {
        // The callback may fire on an OkHttp thread, so results cross over through a blocking
        // queue; data is prefixed with "data " to tell it apart from an error message, and a
        // missing callback gives null after five seconds.
        BlockingQueue<String> out = new LinkedBlockingQueue<>();
        send.accept(new DataCallback() {
            @Override
            public void handleData(Object data) {
                out.add("data " + data);
            }

            @Override
            public void onError(String message) {
                out.add(message);
            }
        });
        return out.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void loginRoundTrip() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity.Binding views = login.getBinding();
        String phone = "13912345678";
        views.getPhoneInput().setText(phone);
        views.getBtnVerify().performClick();
        // The verify button is disabled once the code has been sent, which signals that the server
        // now holds a code for this phone.
        TestSupport.waitFor(() -> !views.getBtnVerify().isEnabled());
        assertFalse(views.getBtnVerify().isEnabled());

        // Clearing the toast timestamp keeps the earlier toast's window from suppressing the
        // wrong-code toast awaited below.
        ShareUtils.lastToastTime = 0;
        views.getCodeInput().setText("wrong");
        views.getBtnLogin().performClick();
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppData.user().isLoggedIn());

        views.getCodeInput().setText(server.codeFor(phone));
        views.getBtnLogin().performClick();
        TestSupport.waitFor(login::isFinishing);
        User user = AppData.user();
        assertEquals(phone, user.phone);
        assertTrue(user.isLoggedIn());
        assertEquals(phone, new JSONObject(user.getInfo()).getString("phone"));
        assertFalse(user.hasPermission());

        // After reset, AppData.user() reloads from storage: a new instance equal to the signed-in
        // one, which shows the login was saved.
        TestSupport.reset();
        assertNotSame(user, AppData.user());
        assertEquals(user, AppData.user());

        AppData.user().token = "";
        AppData.user().save();
        TestSupport.reset();
        assertFalse(AppData.user().isLoggedIn());
        // Logged out, no token is sent, so the service no longer knows the user.
        assertEquals("登录已失效", report(Net.INSTANCE::checkRegisterPhone));
    }

    @Test
    public void envelopeErrors() throws Exception {
        MockWebServer scripted = new MockWebServer();
        scripted.start();
        String path = "/localCarBusinessIntranet/main/getCode.json";
        try {
            // The test relies on Net using the changed net.baseUrl for the next request; the
            // trailing slash is cut because path already begins with one.
            System.setProperty("net.baseUrl", scripted.url("").toString().replaceAll("/$", ""));
            scripted.enqueue(new MockResponse().setBody(""));
            // An empty body yields the no-data message; this call, with true as its last argument,
            // is checked to arrive as a POST.
            assertEquals("服务器未返回数据", report(cb -> Net.INSTANCE.request(path, Collections.emptyMap(), cb, true)));
            assertEquals("POST", scripted.takeRequest().getMethod());
            scripted.enqueue(new MockResponse().setBody("{\"success\":false,\"errMsg\":\"refused\"}"));
            assertEquals("refused", report(cb -> Net.INSTANCE.request(path, Collections.emptyMap(), cb, false)));
            scripted.enqueue(new MockResponse().setResponseCode(500));
            // A failing HTTP status is reported with its code and reason phrase, here 500 and
            // Server Error.
            assertEquals("出现错误：500, Server Error", report(cb -> Net.INSTANCE.request(path, Collections.emptyMap(), cb, false)));
            scripted.enqueue(new MockResponse().setBody("<html>"));
            assertTrue(report(cb -> Net.INSTANCE.request(path, Collections.emptyMap(), cb, false)).startsWith("数据解析异常，"));
            // An empty datas array is reported as empty user data and leaves the user's info
            // blank.
            scripted.enqueue(new MockResponse().setBody("{\"success\":true,\"datas\":[]}"));
            assertEquals("用户数据空", report(Net.INSTANCE::checkRegisterPhone));
            assertEquals("", AppData.user().getInfo());
            scripted.enqueue(new MockResponse().setBody("{}"));
            // An empty object gives a shorter no-update message than the server's same-version
            // reply checked in updateCheck.
            assertEquals("没有新版本", report(Net.INSTANCE::checkUpdate));
        } finally {
            // Restoring the shared server's URL keeps later tests off the scripted server, which
            // is shut down next.
            System.setProperty("net.baseUrl", server.url());
            scripted.shutdown();
        }
    }

    @Test
    public void updateCheck() throws Exception {
        assertEquals("没有新版本哦", report(Net.INSTANCE::checkUpdate));
        // The server starts at version 10, reported as no update; 11 is newer, so the download URL
        // arrives as data, and the finally block restores 10 for other tests sharing the server.
        server.latestVersionCode = 11;
        try {
            assertEquals("data " + server.downloadUrl, report(Net.INSTANCE::checkUpdate));
        } finally {
            server.latestVersionCode = 10;
        }
    }
}
