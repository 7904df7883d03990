package com.seldelix.photopicker;

/**
 * The photo picker's settings.
 */
public final class PhotoPicker {
    /**
     * The photo picker's image loader; the application registers it on start.
     */
    public static ImageLoader imageLoader;
}
