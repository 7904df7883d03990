// Stand-in for the app's web service, which can't be had. Runs on okhttp's MockWebServer bound to
// 127.0.0.1 and answers the app's endpoints from in-memory state (SMS codes by phone, phones by
// token). User info never grants a permission. JSON via org.json, so it runs inside Robolectric.
package com.brivorio.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    private static final String BASE = "/localCarBusinessIntranet/main/";

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> phonesByToken = new ConcurrentHashMap<>();
    private volatile int port;

    /** Version offered by checkUpdate.json; 10 = nothing newer than the app. */
    public volatile int latestVersionCode = 10;
    /** Download URL offered by checkUpdate.json; null until start() sets url() + "/download/app.apk". */
    public volatile String downloadUrl;


    /** Starts on 127.0.0.1 (port 0 = any free port) and returns url(). */
    public String start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return handle(request);
                } catch (JSONException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        this.port = server.getPort();
        if (downloadUrl == null) downloadUrl = url() + "/download/app.apk";
        return url();
    }

    public String start() throws IOException { return start(0); }

    /** Base URL without trailing slash, e.g. "http://127.0.0.1:PORT". */
    public String url() { return "http://127.0.0.1:" + port; }

    public void shutdown() throws IOException { server.shutdown(); }

    /** The last code issued for this phone, or null. */
    public String codeFor(String phone) { return codes.get(phone); }

    private MockResponse handle(RecordedRequest req) throws JSONException {
        HttpUrl url = req.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        String method = req.getMethod();
        boolean get = "GET".equals(method), post = "POST".equals(method);
        if (get && path.equals(BASE + "getCode.json")) {
            String phone = url.queryParameter("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return envelope(false, null, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(phone, code);
            return envelope(true, null, "");
        }
        if (post && path.equals(BASE + "login.json")) {
            Map<String, String> form = parseForm(req.getBody().readUtf8());
            String phone = form.get("phone"), code = form.get("code");
            String expected = phone == null ? null : codes.get(phone);
            if (expected == null || !expected.equals(code)) return envelope(false, null, "验证码错误");
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte b : bytes) token.append(String.format("%02x", b & 0xff));
            phonesByToken.put(token.toString(), phone);
            return envelope(true, new JSONObject().put("token", token.toString()), "");
        }
        if (get && path.equals(BASE + "checkBusinessRegisterPhone.json")) {
            String token = req.getHeader("token");
            String phone = token == null ? null : phonesByToken.get(token);
            if (phone == null) return envelope(false, null, "登录已失效");
            JSONObject info = new JSONObject().put("phone", phone)
                    .put("permissions", new JSONArray()).put("endTime", 0L);
            return envelope(true, info, "");
        }
        if ((get || post) && path.equals(BASE + "checkUpdate.json")) {
            JSONObject app = new JSONObject().put("versionCode", latestVersionCode)
                    .put("downloadUrl", downloadUrl == null ? "" : downloadUrl);
            return json(new JSONObject().put("cxhapp", app));
        }
        return new MockResponse().setResponseCode(404);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // malformed pair: skipped
            }
        }
        return out;
    }

    private static MockResponse envelope(boolean success, Object datas, String errMsg) throws JSONException {
        JSONObject o = new JSONObject().put("success", success);
        if (datas != null) o.put("datas", datas);
        return json(o.put("errMsg", errMsg));
    }

    private static MockResponse json(JSONObject o) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }
}
