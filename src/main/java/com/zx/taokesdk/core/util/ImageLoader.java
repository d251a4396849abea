/*
 * Subclasses define how a Banner page is filled from an image path; createImageView gives a
 * default centre-cropping view and can be overridden.
 */
package com.zx.taokesdk.core.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one picture of a Banner into its page.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
