package com.brivorio.app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivorio.app.data.AppData
import app.helper.DialogUtils
import com.brivorio.app.R
import com.brivorio.app.tool.DialogClickListener

/**
 * The signed-in phone and log-out.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.btn_logout).setOnClickListener {
            DialogUtils.showConfirm(this, "确定退出登录吗？", DialogClickListener(this, 2))
        }
        refreshView()
    }

    fun refreshView() {
        val user = AppData.user()
        findViewById<TextView>(R.id.tv_phone).text = if (user.isLoggedIn()) user.phone else "未登录"
    }
}
