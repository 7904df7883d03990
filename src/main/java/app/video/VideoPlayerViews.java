/*
 * Holds the views of the video player screen built from R.layout.activity_video_play, so callers
 * reach each one through a field instead of by id lookups. The static inflate method creates the
 * view tree, finds each child by id and hands the root and the children to the constructor. The
 * constructor stores what it is given unchecked, so a view missing from the layout arrives as
 * null.
 */
package app.video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivorio.app.R;

public final class VideoPlayerViews {
	public final FrameLayout root;
	public final FrameLayout flMask;
	public final ImageView ivClose;
	public final ImageView ivPlay;
	public final LinearLayout llController;
	public final ProgressBar progressBar;
	public final SeekBar seekBar;
	public final ImageView trThumbView;
	public final TextView tvStartTime;
	public final TextView tvEndTime;
	public final VideoView videoView;

	public VideoPlayerViews(FrameLayout root, FrameLayout flMask,
	                        ImageView ivClose, ImageView ivPlay,
	                        LinearLayout llController, ProgressBar progressBar,
	                        SeekBar seekBar, ImageView trThumbView,
	                        TextView tvStartTime, TextView tvEndTime,
	                        VideoView videoView) {
		// flMask takes the second layout argument, the mask over the video.
		this.root = root;
		this.flMask = flMask;
		this.ivClose = ivClose;
		this.ivPlay = ivPlay;
		this.llController = llController;
		this.progressBar = progressBar;
		this.seekBar = seekBar;
		this.trThumbView = trThumbView;
		this.tvStartTime = tvStartTime;
		this.tvEndTime = tvEndTime;
		this.videoView = videoView;
	}

	/**
	 * A null parent leaves the root unattached, so the caller must add it to a container itself,
	 * and the root's own layout attributes are ignored.
	 */
	public static VideoPlayerViews inflate(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.activity_video_play, null, false);
		// The arguments must follow the constructor's order, since swapping ivClose with ivPlay or
		// tvStartTime with tvEndTime would still compile.
		return new VideoPlayerViews((FrameLayout) view, view.findViewById(R.id.fl_mask),
				view.findViewById(R.id.iv_close), view.findViewById(R.id.iv_play),
				view.findViewById(R.id.ll_controller), view.findViewById(R.id.progress_bar),
				view.findViewById(R.id.seek_bar), view.findViewById(R.id.tr_thumb_view),
				view.findViewById(R.id.tv_start_time), view.findViewById(R.id.tv_end_time),
				view.findViewById(R.id.video_view));
	}
}
