/*
 * Reads the update reply and reports either a download URL through reportData or a reason through
 * reportError. It handles status codes, blank bodies and exceptions as ApiResponseCallback does,
 * but expects an object under "cxhapp" instead of a success envelope.
 */
package com.brivorio.app.data

import com.calranor.kutils.logHelper.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class UpdateCheckCallback(private val callback: DataCallback) : Callback {
    override fun onResponse(call: Call, response: Response) {
        if (response.code in 200..299) {
            try {
                val responseText = response.body?.string()
                Logger.debug(responseText)
                if (responseText.isNullOrBlank()) {
                    callback.reportError("服务器未返回数据")
                } else {
                    val updateObj = JSONObject(responseText).optJSONObject("cxhapp")
                    if (null == updateObj) {
                        callback.reportError("没有新版本")
                    } else {
                        val versionCode = updateObj.optInt("versionCode")
                        val downloadUrl = updateObj.optString("downloadUrl")
                        // optInt gives 0 and optString gives "" for missing keys, so an entry
                        // without a version or URL, or with versionCode 10 or less, counts as no
                        // update; versionCode 11 with a URL is reported.
                        if (downloadUrl.isNullOrBlank() || versionCode <= 10) {
                            callback.reportError("没有新版本哦")
                        } else {
                            callback.reportData(downloadUrl)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.error(e)
                callback.reportError("数据解析异常，" + (e.message ?: e::class.simpleName!!))
            }
        } else {
            response.close()
            callback.reportError("出现错误：${response.code}" + ", ${response.message}")
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        callback.reportError(e.message ?: e::class.simpleName!!)
    }
}
