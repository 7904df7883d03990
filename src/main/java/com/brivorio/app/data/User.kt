/*
 * Holds the signed-in account: phone, token, the raw user JSON in info and a versionCode. Helpers
 * test login, test one permission and write all four fields as JSON into shared preferences.
 */
package com.brivorio.app.data

import com.calranor.kutils.logHelper.Logger
import com.calranor.kutils.tools.PreferenceUtil
import org.json.JSONObject

class User {
    @JvmField
    var phone = ""
    @JvmField
    var token = ""
    var info = ""
    var versionCode = 10

    override fun toString(): String {
        return "User(phone='$phone', token='$token', info='$info', versionCode=$versionCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false
        if (versionCode != other.versionCode) return false
        if (phone != other.phone) return false
        if (token != other.token) return false
        return info == other.info
    }

    override fun hashCode(): Int {
        var result = phone.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + versionCode
        return result
    }

    /**
     * Net sends the token header only when this is true, so a blank or whitespace token counts as
     * logged out.
     */
    fun isLoggedIn() = token.isNotBlank()

    /**
     * Returns the endTime check for the first permission whose code matches. A blank info, no
     * permissions array, an empty array, no match or any parse error gives false. endTime is
     * compared with currentTimeMillis, so it is read as milliseconds.
     */
    fun hasPermission(): Boolean {
        if (info.isBlank()) return false
        try {
            val infoJson = JSONObject(info)
            val permissionJsonArray = infoJson.getJSONArray("permissions")
            if (permissionJsonArray.length() == 0) return false
            repeat(permissionJsonArray.length()) {
                if (permissionJsonArray.getJSONObject(it).getString("permisstionCode") == "pyqcy_pfpyq") {
                    return infoJson.getLong("endTime") > System.currentTimeMillis()
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        return false
    }

    fun save() {
        val userJson = JSONObject().apply {
            put("phone", phone)
            put("token", token)
            put("info", info)
            put("versionCode", versionCode)
        }
        PreferenceUtil.getSharedPreferences().edit().also { editor ->
            editor.putString("Key.userKey", userJson.toString())
        }.apply()
    }
}
