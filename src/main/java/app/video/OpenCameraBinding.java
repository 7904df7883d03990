package app.video;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of R.layout.activity_open_camera.
 */
public final class OpenCameraBinding {
    public final ConstraintLayout root;
    public final ImageView ivCancel;
    public final ImageView ivClose;
    public final ImageView ivOk;
    public final ImageView ivPhotoPreview;
    public final ImageView ivSwitchCamera;
    public final FrameLayout tvStart;
    public final PreviewView viewFinder;

    public OpenCameraBinding(ConstraintLayout root, ImageView ivCancel, ImageView ivClose, ImageView ivOk,
            ImageView ivPhotoPreview, ImageView ivSwitchCamera, FrameLayout tvStart, PreviewView viewFinder) {
        this.root = root;
        this.ivCancel = ivCancel;
        this.ivClose = ivClose;
        this.ivOk = ivOk;
        this.ivPhotoPreview = ivPhotoPreview;
        this.ivSwitchCamera = ivSwitchCamera;
        this.tvStart = tvStart;
        this.viewFinder = viewFinder;
    }
}
