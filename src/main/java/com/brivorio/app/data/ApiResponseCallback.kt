/*
 * Turns an OkHttp reply into a DataCallback report: a 2xx body is read as a JSON envelope whose
 * success flag picks reportData with the datas value or reportError with errMsg. Non-2xx codes,
 * transport failures and parse exceptions all end in reportError, and with a null callback each
 * outcome is only logged or dropped.
 */
package com.brivorio.app.data

import com.calranor.kutils.logHelper.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class ApiResponseCallback(private val callback: DataCallback?) : Callback {
    override fun onResponse(call: Call, response: Response) {
        if (response.code in 200..299) {
            try {
                val responseText = response.body?.string()
                Logger.debug(responseText)
                if (responseText.isNullOrBlank()) {
                    callback?.reportError("服务器未返回数据")
                } else {
                    val jsonObj = JSONObject(responseText)
                    if (jsonObj.getBoolean("success")) {
                        // datas may hold any JSON value; when the key is absent, null is reported.
                        val data = if (jsonObj.has("datas")) jsonObj.get("datas") else null
                        callback?.reportData(data)
                    } else callback?.reportError(jsonObj.getString("errMsg"))
                }
            } catch (e: Throwable) {
                Logger.error(e)
                // A missing success or errMsg key, or a body that is not a JSON object, throws and
                // ends up here.
                callback?.reportError("数据解析异常，" + (e.message ?: e::class.simpleName!!))
            }
        } else {
            response.close()
            callback?.reportError("出现错误：${response.code}" + ", ${response.message}")
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        Logger.error(e)
        callback?.reportError(e.message ?: e::class.simpleName!!)
    }
}
