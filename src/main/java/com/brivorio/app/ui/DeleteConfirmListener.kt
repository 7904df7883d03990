package com.brivorio.app.ui

import android.view.View

/**
 * The confirm action of "remove this image?" on the new-share screen.
 */
class DeleteConfirmListener(private val activity: NewShareActivity, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.adapter.paths.removeAt(position)
        activity.adapter.notifyDataSetChanged()
    }
}
