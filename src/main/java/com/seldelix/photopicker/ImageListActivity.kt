package com.seldelix.photopicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.brivorio.app.R
import com.brivorio.app.tool.DialogClickListener
import kotlinx.coroutines.launch
import java.io.File

/**
 * The picker: a grid of the chosen album's images (all of them at first), the album list, the
 * camera, a preview of the selection and the confirm that hands the selection back.
 */
class ImageListActivity : BaseActivity() {
    companion object {
        /** Result extra: ArrayList<Uri> of the selected images, in the order they were checked. */
        const val EXTRA_URIS = "uris"
        private const val EXTRA_MAX_COUNT = "maxCount"
        /** ImagePreviewActivity.start asks with this request code. */
        const val REQUEST_PREVIEW = 100
        private const val REQUEST_CAMERA = 101
        private const val REQUEST_PERMISSION = 102
        private const val SPAN_COUNT = 4

        /**
         * Opens the picker for at most maxCount images. On confirm the caller's onActivityResult
         * gets requestCode, RESULT_OK and the selection (see getResult).
         */
        @JvmStatic
        fun start(activity: Activity, maxCount: Int, requestCode: Int) {
            val intent = Intent(activity, ImageListActivity::class.java)
            intent.putExtra(EXTRA_MAX_COUNT, maxCount)
            activity.startActivityForResult(intent, requestCode)
        }

        /** The Uris handed back in onActivityResult's data; empty when there are none. */
        @JvmStatic
        fun getResult(data: Intent?): ArrayList<Uri> =
            data?.getParcelableArrayListExtra<Uri>(EXTRA_URIS) ?: arrayListOf()
    }

    private var maxCount = 9
    private lateinit var imageAdapter: ImageInfoAdapter
    private lateinit var coverAdapter: CoverAdapter
    private lateinit var rvCovers: RecyclerView
    private lateinit var tvAlbum: TextView
    private lateinit var tvConfirm: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_list)
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 9).coerceAtLeast(1)
        // Each pick starts with nothing selected.
        MediaQuery.imagesLiveData.value = arrayListOf()

        imageAdapter = ImageInfoAdapter(this, maxCount, SPAN_COUNT)
        findViewById<RecyclerView>(R.id.rv_images).apply {
            layoutManager = GridLayoutManager(this@ImageListActivity, SPAN_COUNT)
            adapter = imageAdapter
        }
        coverAdapter = CoverAdapter(this) { position -> onCoverSelected(position) }
        rvCovers = findViewById(R.id.rv_covers)
        rvCovers.layoutManager = LinearLayoutManager(this)
        rvCovers.adapter = coverAdapter

        tvAlbum = findViewById(R.id.tv_album)
        tvConfirm = findViewById(R.id.tv_confirm)
        findViewById<View>(R.id.tv_cancel).setOnClickListener(ActionClickListener(this, 1))
        tvAlbum.setOnClickListener(ImageListClickListener(this, 1))
        tvConfirm.setOnClickListener(ImageListClickListener(this, 0))
        findViewById<View>(R.id.tv_preview).setOnClickListener(DialogClickListener(this, 5))
        findViewById<View>(R.id.tv_camera).setOnClickListener { openCamera() }
        MediaQuery.imagesLiveData.observe(this) { images ->
            tvConfirm.text = getString(R.string.p_confirm_count, images?.size ?: 0, maxCount)
        }

        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAlbums()
        } else {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show()
        }
    }

    /** The album list, "最近照片" (all images) first, then the grid of all images. */
    private fun loadAlbums() {
        lifecycleScope.launch {
            coverAdapter.covers = PhotoRepository.getPhotoCover(contentResolver)
            coverAdapter.selectedPosition = 0
            coverAdapter.refresh()
            loadPhotos(0)
        }
    }

    /** Shows the album at position in the grid; its bucket "" is all images. */
    private fun loadPhotos(position: Int) {
        val cover = coverAdapter.covers.getOrNull(position) ?: return
        tvAlbum.text = cover.displayName
        lifecycleScope.launch {
            imageAdapter.items = PhotoRepository.getPhotoData(contentResolver, cover.originalName)
            imageAdapter.notifyDataSetChanged()
        }
    }

    private fun onCoverSelected(position: Int) {
        rvCovers.visibility = View.GONE
        loadPhotos(position)
    }

    /** Hands the selection back to the caller and closes; with nothing selected it only says so. */
    fun confirmSelection() {
        val images = MediaQuery.images
        if (images.isEmpty()) {
            Toast.makeText(this, "您尚未选择任何图片", Toast.LENGTH_SHORT).show()
            return
        }
        val uris = ArrayList(images.map { it.uri ?: Uri.parse(it.path) })
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_URIS, uris))
        finish()
    }

    /** Shows or hides the album list. */
    fun toggleAlbumList() {
        rvCovers.visibility = if (rvCovers.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun openCamera() {
        if (MediaQuery.images.size >= maxCount) {
            Toast.makeText(this, "最多可以选择${maxCount}张图片", Toast.LENGTH_SHORT).show()
            return
        }
        startActivityForResult(Intent(this, OpenCameraActivity::class.java), REQUEST_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The preview's finish button confirms the selection.
            REQUEST_PREVIEW -> confirmSelection()
            // A photo just taken joins the selection, which is then handed back.
            REQUEST_CAMERA -> {
                val path = data?.getStringExtra("data")
                if (path.isNullOrEmpty()) return
                val uri = Uri.fromFile(File(path))
                val images = MediaQuery.images
                images.add(PhotoModel(uri.toString(), uri, 8))
                MediaQuery.imagesLiveData.value = images
                confirmSelection()
            }
        }
    }
}
