package com.seldelix.photopicker

/**
 * 单图压缩
 */
internal class ImagePickerUtilCompressImage2(
    private val callback: (String) -> Unit,
) : (List<String>) -> Unit {
    /**
     * An empty list means failure and becomes "". Otherwise only the first path is passed on.
     */
    override fun invoke(newList: List<String>) {
        //回调
        callback(if (newList.isEmpty()) "" else newList[0])
    }
}
