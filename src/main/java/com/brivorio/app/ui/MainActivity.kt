package com.brivorio.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivorio.app.data.AppData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.DialogUtils
import com.brivorio.app.R
import com.brivorio.app.data.DataCallback
import com.brivorio.app.data.Net
import com.brivorio.app.data.ShareInfo
import com.brivorio.app.tool.ItemViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The start: the stored shares, starred first, for a logged-in user; the login screen otherwise.
 */
class MainActivity : AppCompatActivity() {
    val shares = ArrayList<ShareInfo>()
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = shares.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ItemViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val share = shares[position]
            (holder.itemView as TextView).text = (if (share.isStar) "★ " else "") + (share.txt ?: "")
            holder.itemView.setOnClickListener {
                startActivity(Intent(this@MainActivity, ShareInfoActivity::class.java).putExtra("id", share.id))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppData.user().isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<TextView>(R.id.btn_new).setOnClickListener {
            startActivity(Intent(this, NewShareActivity::class.java))
        }
        findViewById<TextView>(R.id.btn_about).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        Net.checkUpdate(object : DataCallback() {
            override fun handleData(data: Any?) = runOnUiThread {
                DialogUtils.showConfirm(this@MainActivity, "发现新版本，是否下载？", ClickHandler(this@MainActivity, data as String, 1))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val all = withContext(Dispatchers.IO) { AppData.database().getShareDao().getAll() }
            shares.clear()
            shares.addAll(all)
            adapter.notifyDataSetChanged()
        }
    }
}
