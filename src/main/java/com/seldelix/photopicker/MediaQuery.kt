/*
 * Builds and runs a MediaStore query for JPEG, PNG and HEIC images on external storage, newest
 * first by date_modified. A non-empty bucketName adds a fourth argument that limits the rows to
 * that album.
 */
package com.seldelix.photopicker

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

internal object MediaQuery {

    @JvmField
    var imagesLiveData = MutableLiveData<ArrayList<PhotoModel>>()
    val images: ArrayList<PhotoModel>
        get() = imagesLiveData.value ?: arrayListOf()
    @JvmField
    var albumImages = arrayListOf<PhotoModel>()

    fun queryImages(resolver: ContentResolver, bucketName: String, bucketNameIsEmpty: Boolean): Cursor? {
        val args = mutableListOf("image/jpeg", "image/png", "image/heic")
        val selection: String
        if (bucketName.isNotEmpty()) {
            selection = "(mime_type=? or mime_type=? or mime_type=?) AND bucket_display_name=?"
            args.add(bucketName)
        } else {
            selection = "(mime_type=? or mime_type=? or mime_type=?)"
        }
        val projections = mutableListOf("_id", "date_modified")
        // The projection always holds _id and date_modified. The flag alone decides whether
        // bucket_display_name is added, since it is not tied to bucketName.
        if (bucketNameIsEmpty) {
            projections.add("bucket_display_name")
        }
        return resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections.toTypedArray<String>(), selection,
            args.toTypedArray<String>(), "date_modified desc "
        )
    }

}
