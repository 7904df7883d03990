package com.brivorio.app.ui

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.lifecycle.Observer
import com.brivorio.app.R
import com.brivorio.app.data.ShareInfo
import com.brivorio.app.tool.ShareUtils
import java.text.DateFormat
import java.util.Date

/**
 * Shows the observed share: its images in the grid, its text with routed links, and its time.
 */
class ShareObserver(private val activity: ShareInfoActivity, private val dateFormat: DateFormat) :
    Observer<ShareInfo?> {
    override fun onChanged(value: ShareInfo?) {
        activity.shareInfo = value
        value ?: return
        activity.adapter.paths.clear()
        activity.adapter.paths.addAll(value.getImageList())
        activity.adapter.notifyDataSetChanged()
        val textView = activity.findViewById<TextView>(R.id.tv_text)
        textView.text = ShareUtils.linkifyHtml((value.txt ?: "").replace("\n", "<br>"))
        textView.movementMethod = LinkMovementMethod.getInstance()
        activity.findViewById<TextView>(R.id.tv_time).text = dateFormat.format(Date(value.createTime))
    }
}
