/*
 * Keeps a grid checkbox and the shared selection in MediaQuery.imagesLiveData in step, counting
 * only user presses; setChecked calls made in code are ignored through isPressed. Checking adds a
 * new PhotoModel built from the path and uri, unless the cap is reached. In that case a toast
 * shows and the box is unchecked again. Unchecking removes a matching model. Both paths update the
 * cell's overlay.
 */
package com.seldelix.photopicker;

import android.widget.CompoundButton;
import android.widget.Toast;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageInfoAdapter adapter;
    public final ImageInfoAdapter.ImageInfoViewHolder holder;
    public final PhotoModel photoModel;

    public SelectionChangeListener(ImageInfoAdapter adapter, ImageInfoAdapter.ImageInfoViewHolder holder, PhotoModel photoModel) {
        this.adapter = adapter;
        this.holder = holder;
        this.photoModel = photoModel;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImageInfoAdapter imageInfoAdapter = this.adapter;
        ImageInfoAdapter.ImageInfoViewHolder imageInfoViewHolder = this.holder;
        PhotoModel photoModel = this.photoModel;
        Intrinsics.checkNotNullParameter(imageInfoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(imageInfoViewHolder, "this$1");
        Intrinsics.checkNotNullParameter(photoModel, "$photoModel");
        if (compoundButton.isPressed()) {
            if (isChecked) {
                // The cap uses equality on the current selection size, so with maxCount 9 and 9
                // photos already selected, the tenth check is refused.
                if (MediaQuery.INSTANCE.getImages().size() == imageInfoAdapter.maxCount) {
                    Toast.makeText(imageInfoAdapter.context, new StringBuilder("\u6700\u591a\u53ef\u4ee5\u9009\u62e9").append(imageInfoAdapter.maxCount).append("\u5f20\u56fe\u7247").toString(), 0).show();
                    // Reverts the box to match the refused selection, and photoModel.checked is
                    // left as it was.
                    imageInfoViewHolder.binding.checkbox.setChecked(false);
                    return;
                }
                photoModel.checked = true;
                // When no list has been posted yet, a new one is created, and setValue then
                // publishes the changed or new list to observers.
                ArrayList list = MediaQuery.imagesLiveData.getValue();
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(new PhotoModel(photoModel.path, photoModel.uri, 8));
                MediaQuery.imagesLiveData.setValue(list);
                ImageInfoAdapter.ImageInfoViewHolder.updateSelectionOverlay(imageInfoViewHolder, imageInfoAdapter, true);
                return;
            }
            photoModel.checked = false;
            if (MediaQuery.imagesLiveData.getValue() != null) {
                boolean removed = false;
                ArrayList list2 = MediaQuery.imagesLiveData.getValue();
                if (list2 != null) {
                    // Removal depends on PhotoModel equality matching a model built with the same
                    // path, uri and 8 as the one added on check.
                    removed = list2.remove(new PhotoModel(photoModel.path, photoModel.uri, 8));
                }
                // setValue is only called when an element was actually removed, so observers are
                // not notified when an uncheck finds nothing to remove.
                if (removed) {
                    MediaQuery.imagesLiveData.setValue(list2);
                }
            }
            ImageInfoAdapter.ImageInfoViewHolder.updateSelectionOverlay(imageInfoViewHolder, imageInfoAdapter, false);
        }
    }
}
