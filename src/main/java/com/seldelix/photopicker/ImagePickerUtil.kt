/*
 * Builds MediaStore metadata for saving JPEG images into the shared Pictures folder, writes
 * bitmaps and copied streams to files the app owns, and resolves an image cache directory with a
 * fallback to the app cache. It also decodes and rotates image files and maps a content type to a
 * file extension. Uri compression is passed to UriCompressor. The only shared state is the
 * application context from AppGlobals, used for the storage folders.
 */
package com.seldelix.photopicker

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import com.calranor.kutils.tools.AppGlobals

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImagePickerUtil {
    /**
     * 创建保存图片的信息
     */
    @JvmStatic
    fun createContentValues(displayName: String, directory: String): ContentValues {
        // The extension and MIME type are always JPEG, whatever the caller's image really holds.
        val mImageType = "jpg"//后缀的图片格式
        // 设置文件参数到ContentValues中
        val values = ContentValues()
        // 设置文件名
        var fileName = if (displayName.isEmpty()) "sxb${System.currentTimeMillis()}" else displayName
        // An empty displayName becomes "sxb" plus the current milliseconds; "photo" becomes
        // "photo.jpg".
        fileName = "$fileName.$mImageType"
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        // 设置文件类型
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // 设置文件创建时间，秒值(当前时间转为秒)
        val time = System.currentTimeMillis() / 1000
        // Integer division drops the milliseconds, so 12345 ms gives 12; both dates get the same
        // second value, stored as text.
        values.put(MediaStore.Images.Media.DATE_ADDED, time.toString())
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time.toString())

        // From Android Q, RELATIVE_PATH picks the folder: directory "App" gives "Pictures/App",
        // and an empty directory gives "Pictures".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置文件盘符确定的路径如sdcard/Pictures/directory
            var folder = if (directory.isNotEmpty()) File.separator + directory else ""
            folder = "${Environment.DIRECTORY_PICTURES}$folder"
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        } else {
            // Before Q, DATA holds the full absolute path, e.g.
            // "<external>/Pictures/App/photo.jpg", so the folder must exist on disk first.
            var folder = if (directory.isNotEmpty()) "$directory${File.separator}" else ""
            folder =
                "${Environment.getExternalStorageDirectory().path}/${Environment.DIRECTORY_PICTURES}/$folder"
            if (directory.isNotEmpty()) {
                val dir = File(folder)
                // mkdir makes only the last folder level.
                if (!dir.exists()) dir.mkdir()//新建文件夹
            }
            folder = "$folder$fileName"
            values.put(MediaStore.MediaColumns.DATA, folder)//保存图片完整的路径
        }
        return values
    }

    /**
     * 保存Bitmap到私有文件
     * @param bitmap
     * @param filePath 文件路径
     * @param displayName 不用带后缀
     */
    suspend fun addBitmapToPrivate(
        bitmap: Bitmap, filePath: String, displayName: String
    ): String = withContext(Dispatchers.IO) {
        try {
            val fileName = if (displayName.isEmpty()) "sxb${System.currentTimeMillis()}" else displayName
            // filePath must name an existing directory; the name gets ".jpg" appended, with the
            // same "sxb" fallback as above.
            val file = File(filePath + File.separator + fileName + ".jpg")
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            return@withContext file.absolutePath
        } catch (e: Exception) {
            Log.e("PhotoPicker", "保存图片到私有文件夹失败，${e.message}")
            e.printStackTrace()
        }
        // An empty string tells the caller that saving failed; the error is only logged.
        return@withContext ""
    }

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream): Boolean {
        var result = false
        try {
            val buffer = ByteArray(1024)
            var n: Int
            // read returns -1 at end of stream, which ends the loop; n is the count of bytes
            // filled on each pass.
            while (input.read(buffer).also { n = it } >= 0) {
                output.write(buffer, 0, n)
                output.flush()
            }
            result = true
        } catch (e: Exception) {
            Log.e("PhotoPicker", "文件复制失败，${e.message}")
        } finally {
            // Both streams are closed here, so the caller must not use them after this call.
            input.close()
            output.close()
            return result
        }
    }

    /**
     * 获取图片缓存目录
     */
    fun getImageCacheDir(): String {
        // getExternalFilesDir returns null when external storage is unavailable; the empty string
        // then lets getImageCacheFile fall back to the app cache dir.
        val extImageFile = AppGlobals.getApplication().getExternalFilesDir("image") ?: return ""
        if (!extImageFile.exists()) {
            extImageFile.mkdir()
        }
        return extImageFile.absolutePath
    }

    /**
     * A new file in the image cache dir (the app's cache dir when there is none). An empty name
     * becomes "sxb" plus the current milliseconds; ".jpg" is appended.
     */
    @JvmStatic
    fun getImageCacheFile(name: String): File {
        val dir = getImageCacheDir().ifEmpty { AppGlobals.getApplication().cacheDir.absolutePath }
        val fileName = if (name.isEmpty()) "sxb${System.currentTimeMillis()}" else name
        return File(dir, "$fileName.jpg")
    }

    /**
     * Decodes the file and turns it clockwise by degrees. Null when the file cannot be decoded.
     */
    @JvmStatic
    fun loadRotateBitmap(file: File, degrees: Int): Bitmap? {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        // Any multiple of 360, including 0 and -360, returns the decoded bitmap unrotated.
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        // The true flag turns on filtering for smoother rotated pixels; createBitmap can return
        // its input, so the source is recycled only when a new bitmap was made.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated != bitmap) bitmap.recycle()
        return rotated
    }

    /**
     * Compresses each Uri into a file the app owns (see UriCompressor). callback
     * gets the paths in input order, or an empty list when any Uri fails; it runs on the caller's
     * dispatcher.
     */
    suspend fun compressImage(list: List<Uri>, callback: (List<String>) -> Unit) =
        UriCompressor(callback, list)()

    /**
     * Compresses one Uri; callback gets its path, or "" on failure.
     */
    suspend fun compressImage(uri: Uri, callback: (String) -> Unit) =
        UriCompressor(FirstPathCallback(callback), listOf(uri))()

    /**
     * "image/png" gives "png", while "image/jpeg", a null type and an empty type all give "jpg"; a
     * RuntimeException from getType also leaves "jpg".
     */
    fun getFileExtension(resolver: ContentResolver, uri: Uri): String {
        var ext = "jpg"
        try {
            val mimeType = resolver.getType(uri)
            val type = if (mimeType.isNullOrEmpty()) "jpg" else mimeType.substringAfter("/")
            if (type != "jpeg") ext = type
        } catch (e: RuntimeException) {
        }
        return ext
    }
}
