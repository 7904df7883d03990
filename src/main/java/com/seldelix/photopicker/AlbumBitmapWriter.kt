package com.seldelix.photopicker

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

private class AlbumBitmapWriter(
    private val displayName: String,
    private val directory: String,
    private val resolver: ContentResolver,
    private val bitmap: Bitmap,
    private val savePNG: Boolean
) {
    /**
     * Returns the new content Uri only once the bitmap has been written. A failed insert, a
     * missing stream or any exception gives null.
     */
    operator fun invoke(): Uri? {
        var contentUri: Uri? = null
        try {
            val values = ImagePickerUtil.createContentValues(displayName, directory)
            // insert returns null when MediaStore rejects the row.
            contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            contentUri ?: return null
            resolver.openOutputStream(contentUri)?.use {
                bitmap.compress(
                    if (savePNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                    100,
                    it
                )
                return contentUri
            }
        } catch (e: Exception) {
            Log.e("PhotoPicker", "图片保存失败，${e.message}")
        }
        // A row that was inserted but not written is taken out again.
        contentUri?.let { resolver.delete(it, null, null) }
        return null
    }
}
