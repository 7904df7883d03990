/*
 * Holds one shareable item with its text, ';'-joined image paths and timestamps, plus UI-only
 * flags declared outside the constructor.
 */
package com.brivorio.app.data

data class ShareInfo(
    @JvmField
    var id: Int? = null,
    @JvmField
    val txt: String? = null,
    @JvmField
    val toQQ: Boolean = false,
    @JvmField
    var images: String? = null,
    @JvmField
    var isStar: Boolean = false,
    @JvmField
    var createTime: Long = System.currentTimeMillis(),
    @JvmField
    var lastShareTime: Long = 0,
    @JvmField
    var isCheck: Boolean = false
) {
    /**
     * Declared in the body, so copy() and toString() leave these three flags out, and copy()
     * resets them to false.
     */
    var isSelected: Boolean = false
    var isHidden: Boolean = false
    var isLocked: Boolean = false

    /**
     * Null images gives an empty list; "a.jpg;b.jpg" gives two entries, while an empty string
     * gives one empty entry.
     */
    fun getImageList(): List<String> = images?.split(";") ?: listOf()

    /**
     * Compares every constructor field plus isSelected and isHidden but not isLocked, so items
     * differing only in lock state are equal; hashCode uses the same fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShareInfo
        if (txt != other.txt) return false
        if (toQQ != other.toQQ) return false
        if (id != other.id) return false
        if (images != other.images) return false
        if (isStar != other.isStar) return false
        if (createTime != other.createTime) return false
        if (lastShareTime != other.lastShareTime) return false
        if (isCheck != other.isCheck) return false
        if (isSelected != other.isSelected) return false
        return isHidden == other.isHidden
    }

    override fun hashCode(): Int {
        var result = txt?.hashCode() ?: 0
        result = 31 * result + toQQ.hashCode()
        result = 31 * result + (id ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + isStar.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + lastShareTime.hashCode()
        result = 31 * result + isCheck.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isHidden.hashCode()
        return result
    }
}
