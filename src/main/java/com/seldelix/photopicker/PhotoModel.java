/*
 * Describes one photo entry: its file path, a checked flag, an optional Uri and a resource ID. It
 * can be written to a Parcel and rebuilt from one, so it can travel in Intents and Bundles.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order. Every
 * field takes part in equals and hashCode, so toggling checked changes whether two entries are
 * equal.
 */
package com.seldelix.photopicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class PhotoModel implements Parcelable {
  /**
   * Android looks up this public static field named CREATOR to rebuild entries from a Parcel.
   */
  public static final Parcelable.Creator<PhotoModel> CREATOR;
  public boolean checked;
  public String path;
  public int resId;
  public Uri uri;

  static {
    CREATOR = new Parcelable.Creator<PhotoModel>() {
      @Override
      public final PhotoModel createFromParcel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return new PhotoModel(source);
      }

      @Override
      public final PhotoModel[] newArray(int size) {
        return new PhotoModel[size];
      }
    };
  }

  public PhotoModel() {
    // Mask 15 sets bits 1 and 4, so path becomes an empty string and uri becomes null.
    this(null, null, 15);
  }

  // Bits of mask mark the arguments that take their default value
  public PhotoModel(String path, Uri uri, int mask) {
    if ((mask & 1) != 0) {
      path = "";
    }
    Intrinsics.checkNotNullParameter(path, "path");
    uri = (mask & 4) != 0 ? null : uri;
    this.path = path;
    // checked and resId start as false and 0 whatever the mask.
    this.checked = false;
    this.uri = uri;
    this.resId = 0;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PhotoModel)) {
      return false;
    }
    PhotoModel other = (PhotoModel) obj;
    if (!Objects.equals(this.path, other.path)) {
      return false;
    }
    if (this.checked != other.checked) {
      return false;
    }
    if (!Objects.equals(this.uri, other.uri)) {
      return false;
    }
    return this.resId == other.resId;
  }

  @Override
  public final int hashCode() {
    int result = (this.path.hashCode() * 31 + (this.checked ? 1 : 0)) * 31;
    return (result + (this.uri == null ? 0 : this.uri.hashCode())) * 31 + this.resId;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("PhotoModel(path=");
    builder.append(this.path);
    builder.append(", checked=");
    builder.append(this.checked);
    builder.append(", uri=");
    builder.append(this.uri);
    builder.append(", resId=");
    return builder.append(this.resId).append(')').toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "dest");
    parcel.writeString(this.path);
    parcel.writeInt(this.checked ? 1 : 0);
    parcel.writeParcelable(this.uri, 0);
    parcel.writeInt(this.resId);
  }

  public PhotoModel(Parcel parcel) {
    Intrinsics.checkNotNullParameter(parcel, "source");
    String path = parcel.readString();
    Intrinsics.checkNotNull(path);
    // Any value other than 1 reads back as false.
    boolean checked = 1 == parcel.readInt();
    // The Uri class loader is passed so that the Uri written by writeParcelable can be rebuilt.
    Uri uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
    int resId = parcel.readInt();
    this.path = path;
    this.checked = checked;
    this.uri = uri;
    this.resId = resId;
  }
}
