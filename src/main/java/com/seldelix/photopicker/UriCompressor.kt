package com.seldelix.photopicker

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log

import com.calranor.kutils.tools.AppGlobals
import com.zxy.tiny.Tiny

import app.helper.UriPathUtils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 压缩图片
 */
internal class UriCompressor(
    private val callback: (List<String>) -> Unit,
    private val list: List<Uri>
) {
    /**
     * Paths come out in input order, one per Uri. If any Uri cannot be resolved, the callback gets
     * an empty list instead of a partial one.
     */
    suspend operator fun invoke() {
        // The work runs on IO, and the callback runs after returning to the caller's dispatcher.
        val paths = withContext(Dispatchers.IO) {
            var result: ArrayList<String> = arrayListOf()
            for (uri in list) {
                //处理压缩
                val source = Tiny.getInstance().source(uri)
                val sourceData: Any? = source.b
                val tiny = source.a
                var compressOptions = Tiny.BitmapCompressOptions()
                // ALPHA_8 and ARGB_4444 become ARGB_8888, while RGB_565 and other configs are
                // kept. Null falls back to com.zxy.tiny.core.b_2.a.
                val config: Bitmap.Config =
                    when (val outConfig: Bitmap.Config? = compressOptions.config) {
                        Bitmap.Config.ALPHA_8,
                        Bitmap.Config.ARGB_4444,
                        Bitmap.Config.ARGB_8888 -> Bitmap.Config.ARGB_8888
                        Bitmap.Config.RGB_565 -> Bitmap.Config.RGB_565
                        else -> outConfig
                    } ?: com.zxy.tiny.core.b_2.a
                compressOptions.config = config

                val compressor = com.zxy.tiny.core.c()
                compressor.b = sourceData
                compressor.a = tiny
                compressor.c = compressOptions
                val tinyResult = compressor.k()

                //若压缩成功则使用压缩后的图片
                if (tinyResult.success) {
                    result.add(tinyResult.outfile)
                } else {
                    // A direct file path is tried only below Q. From Q on, it stays empty.
                    var path: String? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) UriPathUtils.getPathFromUri(uri) else ""
                    if (!path.isNullOrEmpty()) {
                        result.add(path)
                        continue
                    }
                    if (UriPathUtils.isImageContentUri(uri)) {
                        //本应用提供的Uri直接使用其路径
                        if (uri.toString().contains(AppGlobals.getApplication().packageName)) {
                            path = uri.path
                            if (path != null) {
                                if (path.isEmpty()) {
                                    result = arrayListOf()
                                    break
                                }
                                result.add(path)
                                continue
                            }
                        }
                    }
                    //将Uri转为对应的文件
                    var copiedPath = ""
                    val cacheDir = ImagePickerUtil.getImageCacheDir()
                    if (cacheDir.isNotEmpty()) {
                        try {
                            val contentResolver = AppGlobals.getApplication().contentResolver
                            val input = contentResolver.openInputStream(uri)
                            if (input != null) {
                                val ext = ImagePickerUtil.getFileExtension(contentResolver, uri)
                                // The copy is named "sxb" plus the current milliseconds and the
                                // MIME extension, e.g. "sxb123.png".
                                val file = File(cacheDir + File.separator + "sxb" + System.currentTimeMillis() + "." + ext)
                                if (ImagePickerUtil.copyStream(input, FileOutputStream(file))) {
                                    copiedPath = file.absolutePath
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("PhotoPicker", "UriToFile 文件复制失败，${e.message}")
                            e.printStackTrace()
                        }
                    }
                    if (copiedPath.isNotEmpty()) {
                        result.add(copiedPath)
                        continue
                    }
                    // Every fallback failed, so the results collected so far are dropped.
                    result = arrayListOf()
                    break
                }
            }
            result
        }

        //回调
        callback(paths)
    }
}
