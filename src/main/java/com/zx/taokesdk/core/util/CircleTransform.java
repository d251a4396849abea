/*
 * A Glide bitmap transformation: circleCrop makes a round picture of the output size, then, for a
 * positive width, a stroke ring is drawn on that same bitmap. key() names the width and colour and
 * feeds the disk-cache key, equals and hashCode, so transforms with equal settings share cached
 * results.
 */
package com.zx.taokesdk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the picture to a circle and draws a ring of the given width and colour around it.
 */
public class CircleTransform extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    public CircleTransform(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth <= 0) {
            return circle;
        }
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so shrinking the radius by half the width keeps the
        // ring inside the bitmap: at 100 px and width 4 the path radius is 48 and the ring covers
        // 46 to 50.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    private String key() {
        return "CircleTransform" + borderWidth + "_" + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform && key().equals(((CircleTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
