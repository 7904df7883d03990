package com.brivorio.app.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivorio.app.data.AppData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivorio.app.ImageGridAdapter
import com.brivorio.app.R
import com.brivorio.app.data.ShareInfo
import com.brivorio.app.tool.DialogClickListener
import com.seldelix.photopicker.ImageListActivity
import com.seldelix.photopicker.ImagePickerUtil
import kotlinx.coroutines.launch

/**
 * A new share, or with an "id" extra the edit of that share: text and images picked with the
 * photo picker, saved as files the share owns.
 */
class NewShareActivity : AppCompatActivity() {
    val adapter = ImageGridAdapter(this, 100f, 100f)
    private var editing: ShareInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_share)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        findViewById<TextView>(R.id.btn_add).setOnClickListener { ImageListActivity.start(this, 9, REQUEST_PICK) }
        findViewById<TextView>(R.id.btn_save).setOnClickListener(DialogClickListener(this, 3))
        if (intent.hasExtra("id")) {
            lifecycleScope.launch {
                editing = AppData.database().getShareDao().getById(intent.getIntExtra("id", 0))
                editing?.let {
                    findViewById<EditText>(R.id.et_text).setText(it.txt)
                    adapter.paths.addAll(it.getImageList().filter { path -> path.isNotEmpty() })
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) return
        lifecycleScope.launch {
            ImagePickerUtil.compressImage(ImageListActivity.getResult(data)) { files ->
                adapter.paths.addAll(files)
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val REQUEST_PICK = 1

        /**
         * Saves the text and the images (paths joined by ";"), then closes the screen.
         */
        @JvmStatic
        fun onConfirmClick(activity: NewShareActivity) {
            val txt = activity.findViewById<EditText>(R.id.et_text).text.toString()
            val images = activity.adapter.paths.takeIf { it.isNotEmpty() }?.joinToString(";")
            val share = activity.editing?.copy(txt = txt, images = images) ?: ShareInfo(txt = txt, images = images)
            activity.lifecycleScope.launch {
                AppData.database().getShareDao().insertAll(arrayOf(share))
                activity.finish()
            }
        }
    }
}
