/*
 * Holds one album cover: the path of its cover image, a display name, an original name and the
 * number of photos. equals and hashCode both use all four fields, so two covers built from the
 * same values match. The no-argument constructor gives empty strings and a count of 0.
 */
package com.seldelix.photopicker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class PhotoCoverModel {
    public String coverPath;
    public String displayName;
    public String originalName;
    public int photoCount;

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
        if (!Objects.equals(this.coverPath, photoCoverModel.coverPath)) {
            return false;
        }
        if (!Objects.equals(this.displayName, photoCoverModel.displayName)) {
            return false;
        }
        if (!Objects.equals(this.originalName, photoCoverModel.originalName)) {
            return false;
        }
        return this.photoCount == photoCoverModel.photoCount;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31, so covers that differ only in photoCount,
        // such as 3 and 4, get hashes 1 apart.
        int result = this.coverPath.hashCode() * 31;
        result = (this.displayName.hashCode() + result) * 31;
        return (this.originalName.hashCode() + result) * 31 + this.photoCount;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PhotoCoverModel(coverPath=");
        builder.append(this.coverPath);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", originalName=");
        builder.append(this.originalName);
        builder.append(", photoCount=");
        return builder.append(this.photoCount).append(')').toString();
    }

    /**
     * Null strings are rejected here, and hashCode relies on this because it calls hashCode on
     * each string without a null check.
     */
    public PhotoCoverModel(String coverPath, String displayName, String originalName, int photoCount) {
        Intrinsics.checkNotNullParameter(coverPath, "coverPath");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(originalName, "originalName");
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.originalName = originalName;
        this.photoCount = photoCount;
    }
}
