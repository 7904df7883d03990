package com.brivorio.app.data

import com.calranor.kutils.logHelper.Logger
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Every call shares one client, created on first use.
 */
object Net {
    private val client by lazy { OkHttpClient() }
    // The setting "net.baseUrl" points runs and tests at another server.
    private val baseUrl get() = System.getProperty("net.baseUrl", "https://service.example")

    fun checkRegisterPhone(callback: DataCallback) {
        // post = false sends this as a GET, so the phone goes into the query string.
        request(
            "/localCarBusinessIntranet/main/checkBusinessRegisterPhone.json",
            mapOf("phone" to AppData.user().phone),
            Net.UserDataCallback(callback),
            post = false
        )
    }

    /**
     * Stores the returned user JSON with AppData.user() and saves it, then reports success with no data.
     */
    private class UserDataCallback(private val delegate: DataCallback) : DataCallback() {
        override fun onError(message: String) {
            delegate.reportError(message)
        }

        override fun handleData(data: Any?) {
            // A null, a JSONArray or a primitive in "datas" is reported as an error, and nothing
            // is saved.
            if (data !is JSONObject) {
                delegate.reportError("用户数据空")
                return
            }
            AppData.user().run {
                info = data.toString()
                save()
            }
            delegate.reportData(null)
        }
    }

    /**
     * Asks for the update document; UpdateCheckCallback reports a newer version's download URL.
     */
    fun checkUpdate(callback: DataCallback) {
        val request = Request.Builder().url("$baseUrl/localCarBusinessIntranet/main/checkUpdate.json").build()
        client.newCall(request).enqueue(UpdateCheckCallback(callback))
    }

    /**
     * post true posts params as a body; false appends them to the URL as a query.
     */
    fun request(
        path: String,
        params: Map<String, Any?> = emptyMap(),
        callback: DataCallback? = null,
        post: Boolean = true
    ) {
        Logger.debug(path)
        val builder = Request.Builder()
        val user = AppData.user()
        // The token header is sent only when isLoggedIn(); deviceType is always sent.
        if (user.isLoggedIn()) builder.header("token", user.token)
        builder.header("deviceType", "2")
        if (post) {//POST
            builder.url(baseUrl + path)
            if (params.isNotEmpty()) {
                // a "file" entry switches the body from form-encoded to multipart
                val requestBody: RequestBody = if (params.containsKey("file")) {
                    val multipartBuilder = MultipartBody.Builder()
                    params.forEach { e ->
                        if (e.value != null) {
                            // Every part is added as text from toString(), including the "file"
                            // entry.
                            multipartBuilder.addFormDataPart(e.key, e.value.toString())
                        }
                    }
                    multipartBuilder.build()
                } else {
                    val formBuilder = FormBody.Builder()
                    params.forEach { e -> if (e.value != null) {
                        formBuilder.add(e.key, e.value.toString())
                    } }
                    formBuilder.build()
                }
                builder.method("POST", requestBody)
            } else builder.method("POST", FormBody.Builder().build())
        } else {//GET
            var url = baseUrl + path
            if (params.isNotEmpty())
                // Unlike POST, null values are kept here and appear as the text "null". Keys and
                // values are URL-encoded, so "+86 138" arrives as it was given.
                url += "?" + params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode("${it.value}", "UTF-8") }
            builder.url(url)
            builder.method("GET", null)
        }
        // The request runs asynchronously, and the callback runs on an OkHttp thread.
        client.newCall(builder.build()).enqueue(ApiResponseCallback(callback))
    }
}
