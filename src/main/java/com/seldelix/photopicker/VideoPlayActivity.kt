/*
 * Plays the video named by the "url" intent extra in full screen, with an optional tinted
 * thumbnail from "imageUrl", a seek bar, time labels and controls that hide themselves. The
 * activity registers itself as the VideoView's prepared, completion and error listener and as the
 * seek bar's listener, so onPrepared sizes the bar and then starts playback through startPlayback.
 * A Handler loop on message 0 copies the playing position into the bar and the start label.
 * Pending hides run as coroutines in the activity's MainScope, and cancelChildren on that scope is
 * how they are called off.
 */
package com.seldelix.photopicker

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import base.BaseActivity
import app.video.VideoPlayerViews
import com.brivorio.app.R
import com.brivorio.app.ui.ClickHandler

class VideoPlayActivity : BaseActivity(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, CoroutineScope by MainScope() {

    private var resumePosition = 0
    /**
     * Each message 0 updates the bar and label and then reposts itself 500 ms later, so the loop
     * keeps running until removeMessages(0) clears it or the handler is nulled.
     */
    private var progressHandler: Handler? = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0 && binding.videoView != null) {
                binding.seekBar.progress = binding.videoView.currentPosition
                binding.tvStartTime.text = formatTime(binding.seekBar.progress.toLong())
                sendMessageDelayed(obtainMessage(0), 500)
            }
        }
    }
    /**
     * The format is chosen by length and read in UTC so no zone offset shifts it. For example,
     * 65000 gives "01:05" and 3725000 gives "01:02:05".
     */
    private fun formatTime(currentPosition: Long): String {
        val date = Date(currentPosition)
        val pattern = if (currentPosition < 3600 * 1000) "mm:ss" else "HH:mm:ss"
        val sdf = SimpleDateFormat(pattern, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(date)
    }

    /**
     * The duration in milliseconds becomes the bar's max, so bar progress and VideoView positions
     * share one scale. A null player leaves both the bar and the end label at zero.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        binding.progressBar.visibility = View.GONE
        binding.trThumbView.visibility = View.GONE
        binding.ivPlay.visibility = View.GONE
        val duration = mediaPlayer?.duration ?: 0
        binding.seekBar.max = duration
        binding.seekBar.progress = 0
        binding.tvEndTime.text = formatTime(duration.toLong())
        startPlayback()
    }

    /**
     * The play button, thumbnail and controls come back. Sending one immediate tick lets the bar
     * and label show the final position.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        if (binding.videoView.canPause()) {
            binding.videoView.pause()
        }
        binding.ivPlay.visibility = View.VISIBLE
        binding.trThumbView.visibility = View.VISIBLE
        showControls()
        progressHandler?.run {
            removeMessages(0)
            sendMessage(obtainMessage(0))
        }
    }

    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        binding.progressBar.visibility = View.GONE
        return false
    }

    override fun onSeekComplete(mediaPlayer: MediaPlayer?) {

    }

    /**
     * Only user drags seek the video. After seeking, the position is read back into the bar and
     * label, and a tick is queued 500 ms later.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            binding.videoView.seekTo(progress)
            binding.tvStartTime.text = formatTime(progress.toLong())
            binding.videoView.let {
                binding.seekBar.progress = binding.videoView.currentPosition
                binding.tvStartTime.text = formatTime(binding.seekBar.progress.toLong())
                val msgs = progressHandler?.obtainMessage(0)
                if (msgs != null) {
                    progressHandler?.sendMessageDelayed(msgs, 500)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Calls off any pending hide so the controls stay visible while the user drags.
        coroutineContext.cancelChildren()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        scheduleHideControls()
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerViews.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Either extra may be absent. An empty url leaves the VideoView without a source.
        val videoUrl = intent.getStringExtra("url")
        val imageUrl = intent.getStringExtra("imageUrl")
        if (!TextUtils.isEmpty(videoUrl)) {
            binding.videoView.setVideoURI(Uri.parse(videoUrl))
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.trThumbView.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.p_black_overlay
                )
            )
            imageUrl?.run {
                // image loader configured for the picker, if any
                val loader = PhotoPicker.imageLoader
                loader?.displayUrl(this@VideoPlayActivity, imageUrl, binding.trThumbView)
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(this)
        binding.videoView.setOnPreparedListener(this)
        binding.videoView.setOnCompletionListener(this)
        binding.videoView.setOnErrorListener(this)
        binding.flMask.setOnClickListener(ClickHandler(binding, this, 3))
        binding.ivClose.setOnClickListener(AccessibilityClickListener(binding, this, 0))
        binding.ivPlay.setOnClickListener {
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
                binding.ivPlay.visibility = View.VISIBLE
            } else {
                binding.ivPlay.visibility = View.GONE
                startPlayback()
            }
        }

    }

    /**
     * The position is saved only while playing, because a paused video leaves resumePosition at 0
     * and onResume then does nothing.
     */
    override fun onPause() {
        if (binding.videoView.isPlaying) {
            resumePosition = binding.videoView.currentPosition
        }
        binding.videoView.stopPlayback()
        super.onPause()
    }

    override fun onResume() {
        // Resetting to 0 after the seek keeps a later resume from seeking back to the same spot
        // again.
        if (resumePosition > 0) {
            binding.videoView.start()
            binding.videoView.seekTo(resumePosition)
            resumePosition = 0
            binding.progressBar.visibility = View.VISIBLE
            showControls()
        }
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing message 0 and nulling the handler ends the tick loop, so it no longer touches
        // the views after destroy.
        progressHandler?.run {
            removeMessages(0)
        }
        progressHandler = null
        binding.videoView.setOnErrorListener(null)
        binding.videoView.setOnPreparedListener(null)
        binding.videoView.setOnCompletionListener(null)
        coroutineContext.cancelChildren()
    }

    // Hides the controls three seconds after playback or seeking.
    fun scheduleHideControls() {
        // The three-second delay runs under the IO dispatcher, and hideControls runs back on Main.
        // Cancelling this job during the delay skips the hide.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(3000)
            }
            hideControls()
        }
    }

    fun showControls() {
        binding.llController.visibility = View.VISIBLE
        binding.ivClose.visibility = View.VISIBLE
    }

    fun hideControls() {
        binding.llController.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        // Cancels any other hide jobs still waiting, so a later schedule starts a fresh
        // three-second count.
        coroutineContext.cancelChildren()
    }

    fun startPlayback() {
        progressHandler?.run {
            removeMessages(0)
            // obtainMessage() with no argument has what equal to 0, so this restarts the tick loop
            // at once.
            sendMessage(obtainMessage())
        }
        binding.videoView.start()
        binding.videoView.requestFocus()
        scheduleHideControls()
    }

    override fun onBackPressed() {
        // The thumbnail replaces the video before the activity finishes.
        binding.videoView.setVisibility(View.GONE)
        binding.trThumbView.setVisibility(View.VISIBLE)
        super.onBackPressed()
    }

    /**
     * Assigned in onCreate before any listener is registered, so every callback can read it.
     */
    private lateinit var binding: VideoPlayerViews

}
