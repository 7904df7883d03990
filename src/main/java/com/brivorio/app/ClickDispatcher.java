package com.brivorio.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.brivorio.app.tool.ImageDialog;
import com.brivorio.app.tool.ShareUtils;
import com.brivorio.app.ui.DeleteConfirmListener;
import com.brivorio.app.ui.NewShareActivity;
import com.calranor.kutils.logHelper.Logger;
import com.calranor.kutils.tools.KAppHelper;
import com.seldelix.photopicker.CoverAdapter;

import app.helper.DialogUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for three targets, chosen by type. 0 means ImageGridAdapter, 1 means
 * NewShareActivity, and any other value means CoverAdapter. The target must match the type, or the
 * cast throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;

    public final Object target;

    public final int position;

    public ClickDispatcher(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                ImageGridAdapter adapter = (ImageGridAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // If no activity is returned, the click does nothing.
                    Activity activity = KAppHelper.getInstance().getTopActivity();
                    if (activity != null) {
                        String path = adapter.paths.get(this.position);
                        // A null path becomes "". That decodes to null and takes the clipboard
                        // branch.
                        Bitmap bitmap = BitmapFactory.decodeFile(path == null ? "" : path);
                        // When decoding fails, the path is copied to the clipboard so it can still
                        // be inspected.
                        if (bitmap == null) {
                            ShareUtils.copyToClipboard(activity, "获取图片失败,路径：" + path);
                        } else {
                            new ImageDialog(activity, bitmap).show();
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, including an out-of-range position, is logged and shown as a
                    // toast.
                    Logger.error(e);
                    ShareUtils.showToast("图片不存在");
                }
                return;
            case 1:
                NewShareActivity shareActivity = (NewShareActivity) this.target;
                int removedPosition = this.position;
                Intrinsics.checkNotNullParameter(shareActivity, "this$0");
                DialogUtils.showConfirm(shareActivity, "确定移除图片吗？", new DeleteConfirmListener(shareActivity, removedPosition));
                return;
            default:
                CoverAdapter coverAdapter = (CoverAdapter) this.target;
                int coverPosition = this.position;
                Intrinsics.checkNotNullParameter(coverAdapter, "this$0");
                // The selection is stored and refreshed before the callback, so the callback runs
                // after the update.
                coverAdapter.selectedPosition = coverPosition;
                coverAdapter.refresh();
                Function1 callback = coverAdapter.onCoverSelected;
                if (callback != null) {
                    callback.invoke(coverPosition);
                }
        }
    }
}
