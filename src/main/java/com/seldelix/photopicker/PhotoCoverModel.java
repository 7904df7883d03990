package com.seldelix.photopicker;

import kotlinx.coroutines.c0_2;

/**
 * Value type whose equals and hashCode cover all four fields. Two covers match only when the path,
 * both names and the count agree.
 */
public final class PhotoCoverModel {
    public String coverPath;
    public String displayName;
    public String originalName;
    public int photoCount;

    /**
     * Sets every string to empty and the count to 0.
     */
    public PhotoCoverModel() {
        this("", "", "", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoCoverModel)) {
            return false;
        }
        PhotoCoverModel photoCoverModel = (PhotoCoverModel) obj;
        if (!c0_2.d(this.coverPath, photoCoverModel.coverPath)) {
            return false;
        }
        if (!c0_2.d(this.displayName, photoCoverModel.displayName)) {
            return false;
        }
        if (!c0_2.d(this.originalName, photoCoverModel.originalName)) {
            return false;
        }
        return this.photoCount == photoCoverModel.photoCount;
    }

    @Override
    public final int hashCode() {
        // Relies on the strings being non-null, as the constructor requires. The fields are
        // public, so anything assigned later must keep that rule or this throws.
        int result = this.coverPath.hashCode() * 31;
        result = (this.displayName.hashCode() + result) * 31;
        return (this.originalName.hashCode() + result) * 31 + this.photoCount;
    }

    @Override
    public final String toString() {
        StringBuilder builder = androidx.activity.j_2.h("PhotoCoverModel(coverPath=");
        builder.append(this.coverPath);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", originalName=");
        builder.append(this.originalName);
        builder.append(", photoCount=");
        return androidx.camera.camera2.internal.s_2.f(builder, this.photoCount, ')');
    }

    public PhotoCoverModel(String coverPath, String displayName, String originalName, int photoCount) {
        c0_2.j(coverPath, "coverPath");
        c0_2.j(displayName, "displayName");
        c0_2.j(originalName, "originalName");
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.originalName = originalName;
        this.photoCount = photoCount;
    }
}
