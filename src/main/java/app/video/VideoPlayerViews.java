package app.video;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Holds view references only. Nothing is checked for null, so code using these fields must allow
 * for null.
 */
public final class VideoPlayerViews {
	public final FrameLayout rootLayout;
	public final ImageView thumbnail;
	public final ImageView playButton;
	public final LinearLayout controls;
	public final ProgressBar progressBar;
	public final SeekBar seekBar;
	public final ImageView fullscreenButton;
	public final TextView currentTimeView;
	public final TextView durationView;
	public final VideoView videoView;

	// The first layout parameter is accepted but not stored.
	public VideoPlayerViews(FrameLayout rootLayout, FrameLayout tempQuadLayout,
	                        ImageView thumbnail, ImageView playButton,
	                        LinearLayout controls, ProgressBar progressBar,
	                        SeekBar seekBar, ImageView fullscreenButton,
	                        TextView currentTimeView, TextView durationView,
	                        VideoView videoView) {
		// rootLayout takes the second layout argument. Swapping the two layouts at a call site
		// changes which view every use of rootLayout acts on.
		this.rootLayout = tempQuadLayout;
		this.thumbnail = thumbnail;
		this.playButton = playButton;
		this.controls = controls;
		this.progressBar = progressBar;
		this.seekBar = seekBar;
		this.fullscreenButton = fullscreenButton;
		this.currentTimeView = currentTimeView;
		this.durationView = durationView;
		this.videoView = videoView;
	}
}
