package app.video;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one album cover row, R.layout.item_image_cover_info. Each field is the constructor
 * argument of the same name, stored unchecked and never reassigned.
 */
public final class VideoControlViews {
	public final ImageView ivChecked;
	public final ImageView ivCover;
	public final TextView tvCoverCount;
	public final TextView tvCoverName;

	public VideoControlViews(ImageView ivChecked, ImageView ivCover,
	                         TextView tvCoverCount, TextView tvCoverName) {
		this.ivChecked = ivChecked;
		this.ivCover = ivCover;
		this.tvCoverCount = tvCoverCount;
		this.tvCoverName = tvCoverName;
	}
}
