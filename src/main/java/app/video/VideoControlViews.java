package app.video;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Each field is the constructor argument of the same name, stored unchecked and never reassigned.
 */
public final class VideoControlViews {
	public final ImageView previousButton;
	public final ImageView nextButton;
	public final TextView titleView;
	public final TextView subtitleView;

	public VideoControlViews(ImageView previousButton, ImageView nextButton,
	                         TextView titleView, TextView subtitleView) {
		this.previousButton = previousButton;
		this.nextButton = nextButton;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
}
