/*
 * Reads image rows from MediaStore through MediaQuery on the IO dispatcher and turns them into
 * album covers or a photo list for one album. getPhotoCover groups rows by bucket display name,
 * uses each bucket's first row as its cover and adds an "all photos" entry at the front.
 * getPhotoData builds the list for one bucket and also stores it in MediaQuery.albumImages. Both
 * close their cursor.
 */
package com.seldelix.photopicker

import android.content.ContentResolver
import android.content.ContentUris
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PhotoRepository {

    /**
     * 加载所有相册的封面
     */
    suspend fun getPhotoCover(contentResolver: ContentResolver): ArrayList<PhotoCoverModel> = withContext(Dispatchers.IO) {
        // A HashMap, so after the leading entry albums come out in hash order, not query order.
        val coverByBucket = HashMap<String, PhotoCoverModel>()
        val photoCoverModels=ArrayList<PhotoCoverModel>()
        //所有图片
        var allCoverPath = ""
        //所有图片的最大数量
        var count = 0
        val cursor = MediaQuery.queryImages(contentResolver,"",true)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Counts every row, including those folded into an existing bucket, so it ends as
                // the total image count.
                count++
                var name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                if (name == null) {
                    // Rows with no bucket name are grouped under "sdcard".
                    name = "sdcard"
                }
                // Rows Camera, Camera, Download give Camera a count of 2, Download 1, and count 3.
                if (coverByBucket.containsKey(name)) {
                    coverByBucket[name]?.let { it.photoCount++ }
                    continue
                }
                val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                val path = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString()
                // The map is empty only before the first insert, so the "all" cover is the first
                // row's URI.
                if (coverByBucket.isEmpty()) {
                    allCoverPath = path
                }
                coverByBucket[name] = PhotoCoverModel(path, translateName(name), name, 1)
            }
            cursor.close()
        }

        for (entry in coverByBucket.entries) {
            photoCoverModels.add(entry.value)
        }
        // With no rows, this entry has an empty cover path and a count of 0; its empty bucket name
        // marks it apart from real albums.
        photoCoverModels.add(0, PhotoCoverModel(allCoverPath, "最近照片", "", count))
        photoCoverModels
    }

    /**
     * 从手机或相机中获取全部的图片
     */
    suspend fun  getPhotoData(contentResolver: ContentResolver,bucketDisplayName: String): ArrayList<PhotoModel> = withContext(Dispatchers.IO) {
        val photoModels= ArrayList<PhotoModel>()
        val cursor=MediaQuery.queryImages(contentResolver,bucketDisplayName,false)
        cursor?.let {
            while(it.moveToNext()){
                val id=it.getLong(it.getColumnIndex(MediaStore.Images.Media._ID))
                val uri=ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,id)
                val path=uri.toString()
                photoModels.add(PhotoModel(path,uri,8))
            }
            cursor.close()
        }
        // Replaced on every call, so it holds the most recently loaded album.
        MediaQuery.albumImages = photoModels
        photoModels
    }


    /**
     * 把一些相册的名字进行特定的转变
     */
    private fun translateName(name: String): String {
        // Matching is exact and case-sensitive; any other name is shown unchanged.
        when (name) {
            "Camera" -> {
                return "相机"
            }
            "WeiXin" -> {
                return "微信"
            }
            "Download" -> {
                return "下载"
            }
            "Screenshots" -> {
                return "截屏"
            }
            "sxbcar" -> {
                return "示例应用"
            }
            else -> {
                return name
            }
        }
    }
}
