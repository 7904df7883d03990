/*
 * Shows a full-screen pager of PhotoModel items. The companion start method packs the list, start
 * page and two flags into the Intent. onCreate reads them back and fills PreviewAdapter, swapping
 * in MediaQuery.albumImages when showPhotoAlbum is set, then registers the page listener and jumps
 * to the start page. Each page loads either a resource id or a path through
 * PhotoPicker.imageLoader, and shows a play icon only for local content whose MIME subtype is mp4.
 * The binding field is assigned in onCreate, so hideTopBar and the adapter's holders depend on
 * onCreate having run.
 */
package com.seldelix.photopicker

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.brivorio.app.R
import databinding.ActivityImagePreviewBinding
import viewbinding.ItemImagePreviewBinding
import com.brivorio.app.tool.DialogClickListener
import com.brivorio.app.ui.ClickHandler
import com.calranor.kutils.tools.DensityUtil
import com.github.chrisbanes.photoview.PhotoView

class ImagePreviewActivity : BaseActivity() {
    companion object {
        /**
         * A null list is stored as a null extra, which onCreate turns into an empty list, so the
         * screen opens with no pages instead of failing.
         */
        fun start(
            context: Context, position: Int = 0, list: ArrayList<PhotoModel>? = null,
            showPhotoAlbum: Boolean = false, showFinishBtn: Boolean = false
        ) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putParcelableArrayListExtra("photoModels", list)
            intent.putExtra("position", position)
            intent.putExtra("showPhotoAlbum", showPhotoAlbum)
            intent.putExtra("showFinishBtn", showFinishBtn)
            if (context is Activity) {
                // The request code is used only when an Activity can receive a result; other
                // contexts just start it.
                context.startActivityForResult(intent, ImageListActivity.REQUEST_PREVIEW)
                // The fade transition is only set on the activity path, and finish() uses the same
                // pair of animations.
                context.overridePendingTransition(R.animator.activity_alpha_enter, R.animator.activity_alpha_exit)
            } else {
                context.startActivity(intent)
            }
        }
    }

    @JvmField
    var showPhotoAlbum = false
    @JvmField
    var showFinishBtn = false

    lateinit var binding: ActivityImagePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout extends under the status bar, which is why the title bar gets a top margin
        // below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            // On Android P and later, content may also draw into a display cutout on the short
            // edges.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 标题栏
        val params = binding.llTitleAction.layoutParams as FrameLayout.LayoutParams
        // If the platform dimension is not found, the id is 0 and the title bar keeps its layout
        // margin.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            params.topMargin = resources.getDimensionPixelSize(resourceId)
        }

        showPhotoAlbum = intent.getBooleanExtra("showPhotoAlbum", false)
        showFinishBtn = intent.getBooleanExtra("showFinishBtn", false)
        val photoModelList = intent.getParcelableArrayListExtra<PhotoModel>("photoModels") ?: arrayListOf()

        val position = intent.getIntExtra("position", 0)
        binding.viewPager.apply {
            adapter = PreviewAdapter()
            (adapter as PreviewAdapter).apply {
                // Album mode discards whatever list was passed and leaves the finish button as the
                // layout defines it.
                if (showPhotoAlbum) {
                    photoModelList.clear()
                    photoModelList.addAll(MediaQuery.albumImages)
                } else {
                    // The if-expression runs its side effects before producing GONE: with no
                    // finish button, the top bar animates away and the current-item text is shown
                    // instead.
                    binding.tvFinish.visibility = if (!showFinishBtn) {
                        hideTopBar()
                        binding.tvCurrentItem.visibility = View.VISIBLE
                        View.GONE
                    } else View.VISIBLE
                }

                // The adapter's own list is cleared and refilled, so repeated filling never
                // duplicates pages.
                items.clear()
                items.addAll(photoModelList)
                notifyDataSetChanged()
            }
        }
        //viewPageChangeListener
        val itemCount = binding.viewPager.adapter?.itemCount ?: 0
        val viewPageChangeListener = PreviewPageChangeListener(this, itemCount)
        // 添加viewPager的滑动监听
        binding.viewPager.registerOnPageChangeCallback(viewPageChangeListener)
        // The callback is registered first, so it is told about the jump to the start page;
        // passing false skips the smooth scroll.
        binding.viewPager.setCurrentItem(position, false)
        binding.ivClose.setOnClickListener(ImagePreviewClickListener(this, 0))
        binding.tvFinish.setOnClickListener(DialogClickListener(this, 6))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.animator.activity_alpha_enter, R.animator.activity_alpha_exit)
    }

    fun hideTopBar() {
        // The bar fades out while sliding up 45dp. Only when the animation ends is it set to GONE
        // and the status bar hidden in sticky immersive mode. A cancelled animation does nothing,
        // so the bar can stay part-way.
        binding.llTitleAction.animate()
            .alpha(0f)
            .translationY(-DensityUtil.dp2px(45f).toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.llTitleAction.visibility = View.GONE
                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    /**
     * Declared as an inner class so that bound pages can pass the enclosing activity to their
     * click listeners.
     */
    inner class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        internal val items = arrayListOf<PhotoModel>()

        inner class PreviewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding: ItemImagePreviewBinding

            // The views are bound by hand: iv_video_play is looked up first, and photo_view only
            // if iv_video_play exists. missingId tracks which lookup failed, so the exception
            // names the first absent view. The root must be a FrameLayout, or the cast below
            // throws.
            init {
                var missingId = R.id.iv_video_play
                val ivVideoPlay = view.findViewById<ImageView?>(R.id.iv_video_play)
                var photoView: PhotoView? = null
                if (ivVideoPlay != null) {
                    missingId = R.id.photo_view
                    photoView = view.findViewById<PhotoView?>(R.id.photo_view)
                }
                if (ivVideoPlay == null || photoView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                binding = ItemImagePreviewBinding(view as FrameLayout, ivVideoPlay, photoView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_preview, parent, false)
            return PreviewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as PreviewHolder
            val item = items[position]

            // A non-zero resId takes priority over path, and resource images never get a play
            // icon.
            if (item.resId != 0) {
                PhotoPicker.imageLoader?.displayResource(holder.itemView.context, item.resId, holder.binding.photoView)
                holder.binding.ivVideoPlay.visibility = View.GONE
            } else {
                PhotoPicker.imageLoader?.displayUrl(holder.itemView.context, item.path, holder.binding.photoView)
                //播放
                if (!item.path.startsWith("http")) {
                    val contentResolver = holder.itemView.context.contentResolver
                    val imageUri: Uri = Uri.parse(item.path)
                    var imageType = "jpg"
                    try {
                        imageType = contentResolver.getType(imageUri)?.run {
                            if (isNullOrEmpty()) "jpg" else substringAfter("/")
                        } ?: "jpg"
                        if (imageType == "jpeg") imageType = "jpg"
                    } catch (e: RuntimeException) {
                    }
                    holder.binding.ivVideoPlay.visibility = if (imageType == "mp4") View.VISIBLE else View.GONE
                    // The listener is attached to every local item, even when the icon is GONE and
                    // cannot be tapped.
                    holder.binding.ivVideoPlay.setOnClickListener(ClickHandler(holder, item, 2))
                } else {
                    holder.binding.ivVideoPlay.visibility = View.GONE
                }
            }
            holder.binding.photoView.setOnClickListener(ImagePreviewClickListener(this@ImagePreviewActivity, 1))
        }
    }
}
