/*
 * Base class for request results: built with an Activity, it shows a loading dialog, and its
 * report methods run the overridable onError or handleData on the UI thread before dismissing that
 * dialog. Built without one, they run on the calling thread and no dialog exists.
 */
package com.brivorio.app.data

import android.app.Activity
import com.brivorio.app.tool.ProgressDialog

open class DataCallback(val activity: Activity? = null) {
    private var progressDialog: ProgressDialog? = null

    init {
        activity?.run {
            runOnUiThread {
                progressDialog = progressDialog ?: ProgressDialog(activity, "加载中...")
                progressDialog?.getWindow()?.setDimAmount(0.3f)
                progressDialog?.show()
            }
        }
    }

    open fun onError(message: String) {
    }

    fun reportError(message: String) {
        activity?.runOnUiThread {
            onError(message)
            progressDialog?.dismiss()
        } ?: onError(message)
    }

    fun reportData(data: Any? = null) {
        activity?.runOnUiThread {
            handleData(data)
            progressDialog?.dismiss()
        } ?: handleData(data)
    }

    open fun handleData(data: Any? = null) {
        // The default throws, so any subclass that can receive data must override handleData.
        throw NullPointerException()
    }
}

/**
 * A DataCallback for requests that answer no data: a sent request reports code 0, a failure -1.
 */
fun codeCallback(activity: Activity, report: (Int) -> Unit) = object : DataCallback(activity) {
    override fun handleData(data: Any?) = report(0)

    override fun onError(message: String) = report(-1)
}
