package com.seldelix.photopicker

/**
 * 单图压缩
 */
internal class FirstPathCallback(
    private val callback: (String) -> Unit,
) : (List<String>) -> Unit {
    /**
     * An empty list means failure and becomes "". Otherwise only the first path is passed on.
     */
    override fun invoke(paths: List<String>) {
        //回调
        callback(if (paths.isEmpty()) "" else paths[0])
    }
}
