package com.brivorio.app.data

import android.app.Activity
import com.brivorio.app.tool.ProgressDialog

/**
 * With an activity, a progress dialog appears on construction and is dismissed after the report;
 * without one, results run on the calling thread.
 */
open class DataCallback(val activity: Activity? = null) {
    private var helper: ProgressDialog? = null

    init {
        activity?.run {
            runOnUiThread {
                helper = helper ?: ProgressDialog(activity)
                helper?.getWindow()?.setDimAmount(0.3f)
                helper?.show()
            }
        }
    }

    open fun onError(message: String) {
    }

    fun reportError(message: String) {
        activity?.runOnUiThread {
            // onError runs before the dialog is dismissed.
            onError(message)
            helper?.dismiss()
        } ?: onError(message)
    }

    fun reportData(data: Any? = null) {
        activity?.runOnUiThread {
            handleData(data)
            helper?.dismiss()
        } ?: handleData(data)
    }

    open fun handleData(data: Any? = null) {
        // Subclasses that receive data must override this.
        throw NullPointerException()
    }
}
