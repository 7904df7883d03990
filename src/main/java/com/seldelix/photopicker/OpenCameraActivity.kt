/*
 * Runs a full-screen CameraX screen that takes one photo, shows it for confirmation and returns
 * the saved file path to the caller. onCreate builds the view binding and starts the orientation
 * listener. Once the preview view is attached, it wires the buttons and obtains the camera
 * provider, and bindCamera then binds a Preview and an ImageCapture to this activity's lifecycle.
 * A shutter click writes the photo to a cache file on an IO thread, loads it into previewBitmap
 * and switches to preview mode on the main thread. savePhoto then stores that bitmap and finishes
 * with the path.
 */
package com.seldelix.photopicker

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brivorio.app.R
import com.brivorio.app.tool.DialogClickListener
import androidx.appcompat.app.AppCompatActivity
import app.video.OpenCameraBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The activity is its own coroutine scope backed by MainScope, so a plain launch runs on the main
 * thread, and cancel() in onDestroy stops any job still running.
 */
class OpenCameraActivity : AppCompatActivity(), CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    companion object {
        const val MODE_DEFAULT=0
    }
    /**
     * Written only by savePhoto; an empty value is the failure case there.
     */
    var savedPath: String = ""
    /**
     * Starts at MODE_DEFAULT; the shutter click sets it to 1 before the capture request is sent.
     */
    @JvmField var captureState = MODE_DEFAULT

    /**
     * Read by bindCamera to build the selector and by the shutter click to decide mirroring, so a
     * change only reaches the preview after bindCamera runs again.
     */
    @JvmField var lensFacing = CameraSelector.LENS_FACING_BACK
    // 相机use cases:
    private var preview: Preview? = null
    /**
     * Null until bindCamera runs, and the shutter click does nothing while it is null.
     */
    @JvmField var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Assigned on the main executor when the provider future completes, just before the first
     * bindCamera.
     */
    @JvmField var cameraProvider: ProcessCameraProvider? = null
    private var orientationListener: CaptureOrientationListener? = null
    lateinit var binding: OpenCameraBinding

    /**
     * Assigned from the capture callback's IO thread, read on the main thread by setPreviewMode
     * and savePhoto, and recycled by setPreviewMode(false) and onDestroy.
     */
    @JvmField var previewBitmap: Bitmap? = null

    /**
     * Switches between live mode (viewfinder, shutter and switch buttons) and review mode
     * (captured bitmap, cancel and ok buttons); false recycles the held bitmap.
     */
    fun setPreviewMode(previewMode: Boolean) {
        var bitmap=this.previewBitmap
        if (previewMode) {
            // With no bitmap, the photo view is not shown, but the buttons below are still
            // swapped.
            if (bitmap!=null){
                binding.ivPhotoPreview.visibility=View.VISIBLE
                PhotoPicker.imageLoader?.displayBitmap(this,bitmap,binding.ivPhotoPreview){
                    // The viewfinder is hidden only when the image loader calls this lambda, so
                    // the live preview stays visible until the bitmap is displayed.
                    binding.viewFinder.visibility=View.INVISIBLE
                }

            }
        } else {
            bitmap?.recycle()
            binding.viewFinder.visibility=View.VISIBLE
            binding.ivPhotoPreview.visibility=View.GONE
        }

        // Each button scales in or out through animateVisibility, and hidden ones end INVISIBLE,
        // not GONE.
        animateVisibility(binding.tvStart, !previewMode)
        animateVisibility(binding.ivSwitchCamera, !previewMode)
        animateVisibility(binding.ivCancel, previewMode)
        animateVisibility(binding.ivOk, previewMode)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 28 and up, content may extend into the short-edge display cutout, matching the
        // fullscreen flags set in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Inflated with no parent, and the binding below is assembled by hand from the found
        // views.
        val view = layoutInflater.inflate(R.layout.activity_open_camera, null, false)
        // Every view of the layout is required; a missing one fails like generated view binding
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        requireView<View>(R.id.bg_view)
         binding= OpenCameraBinding(
             view as ConstraintLayout,
             requireView<ImageView>(R.id.iv_cancel),
             requireView<ImageView>(R.id.iv_close),
             requireView<ImageView>(R.id.iv_ok),
             requireView<ImageView>(R.id.iv_photo_preview),
             requireView<ImageView>(R.id.iv_switch_camera),
             requireView<FrameLayout>(R.id.tv_start),
             requireView<PreviewView>(R.id.viewFinder)
         )
        setContentView(view)
        // Enabled here and disabled in onDestroy.
        orientationListener = CaptureOrientationListener(this)
        orientationListener?.enable()
        binding.viewFinder.let {
            // post runs after the view is attached, when viewFinder.display is non-null;
            // bindCamera reads its rotation.
            it.post {
                setListener()
                val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
                // The listener runs on the main executor, so bindCamera runs on the main thread,
                // and get() returns at once because the future is already complete.
                cameraProviderFuture.addListener({
                    cameraProvider = cameraProviderFuture.get()
                    bindCamera()
                }, ContextCompat.getMainExecutor(this))
            }
        }
    }

    private fun setListener() {
        // 拍照
        binding.tvStart.setOnClickListener {
            captureState=1
            imageCapture?.let { imageCapture ->
                val file = ImagePickerUtil.getImageCacheFile("")
                val metadata = ImageCapture.Metadata()

                // Mirror image when using the front camera
                metadata.isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT

                val outputOptions = ImageCapture.OutputFileOptions.Builder(
                        file
                )
                        .setMetadata(metadata)
                        .build()

                // The save callbacks run on an IO thread, which is why the UI update below is
                // relaunched on Dispatchers.Main.
                val executor = Dispatchers.IO.asExecutor()
                imageCapture.takePicture(outputOptions,executor,object :ImageCapture.OnImageSavedCallback{
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            // The bitmap is decoded on the IO thread before switching to the main
                            // thread.
                            previewBitmap= ImagePickerUtil.loadRotateBitmap(file,0)
                            launch(Dispatchers.Main){
                                setPreviewMode(true)
                                // After the click set it to 1, this puts it back to MODE_DEFAULT
                                // (1 becomes 0).
                                captureState= if(captureState == MODE_DEFAULT) 1 else MODE_DEFAULT
                            }
                        }

                        // A failed capture is only logged; the screen stays in live mode with no
                        // message.
                        override fun onError(exception: ImageCaptureException) {
                            Log.e("PhotoPicker", "图片捕获失败", exception)
                        }

                    })

            }

        }

        // 取消
        binding.ivCancel.setOnClickListener(CameraModeClickListener(this, 1))

        // 确定
        binding.ivOk.setOnClickListener(CameraCaptureClickListener(this, 1))

        // 关闭
        binding.ivClose.setOnClickListener(DialogClickListener(this, 7))

        // 切换摄像头
        binding.ivSwitchCamera.setOnClickListener(CameraModeClickListener(this, 0))

    }

    /**
     * The confirm button's save. previewBitmap!! throws if no photo has been captured yet. An
     * empty savedPath counts as a failed save, and the confirm button is enabled again. On success
     * the path is returned in the "data" extra.
     */
    fun savePhoto() = launch {
        savedPath=ImagePickerUtil.addBitmapToPrivate(previewBitmap!!,ImagePickerUtil.getImageCacheDir(),"")
        if (savedPath.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("data", savedPath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            binding.ivOk.isEnabled = true
            Toast.makeText(this@OpenCameraActivity, "图片保存失败", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Builds both use cases with the same rotation and 4:3 ratio so the captured photo matches the
     * preview framing, then replaces whatever was bound before.
     */
    fun bindCamera(){
        // Rotation is taken once at bind time; later device rotation does not change it unless
        // bindCamera runs again.
        val rotation = binding.viewFinder.display.rotation
        preview = Preview.Builder()
                .setTargetRotation(rotation)
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .build()
        //拍照相关
        imageCapture = ImageCapture.Builder()
                .setTargetRotation(rotation)
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()
        // 预览时摄像头选择器
        val cameraSelector=CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()
        try {
            // Must unbind the use-cases before rebinding them.
            cameraProvider?.unbindAll()

            // If cameraProvider is still null, nothing is bound and camera stays null.
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview,imageCapture)
            // The surface is attached after binding, so the preview starts showing frames from the
            // newly bound camera.
            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        } catch (e: Exception) {
            Log.e("PhotoPicker", "bindCameraCase 失败", e)
            Toast.makeText(this,"初始化摄像头失败",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For showing, the view is made VISIBLE first so the scale-up can be seen; for hiding, it
     * scales to 0 and the listener sets INVISIBLE when the animation ends.
     */
    private fun animateVisibility(view: View, visible: Boolean) {
        if (visible) {
            view.visibility = View.VISIBLE
        }
        val value = if (visible) 1f else 0f
        view.animate()
                .scaleX(value)
                .scaleY(value)
                .setListener(VisibilityAnimatorListener(visible, view))
                .start()
    }

    /**
     * The custom transition is applied after super.finish() for every way the screen closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.animator.activity_alpha_enter, R.animator.activity_slide_exit_bottom)
    }

    /**
     * Releases the bitmap and the orientation listener before super.onDestroy, then cancels the
     * coroutine scope so a pending UI update or savePhoto job stops.
     */
    override fun onDestroy() {
        previewBitmap?.recycle()
        previewBitmap = null
        orientationListener?.disable()
        orientationListener = null
        super.onDestroy()
        cancel()
    }

    /**
     * The immersive fullscreen flags are set again on every resume.
     */
    override fun onResume() {
        super.onResume()
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Acts only when an animation ends: a hide sets INVISIBLE, so the view keeps its layout space,
     * and a show changes nothing.
     */
    class VisibilityAnimatorListener(private val visible: Boolean, private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            if (!visible) {
                view.visibility = View.INVISIBLE
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }
}
