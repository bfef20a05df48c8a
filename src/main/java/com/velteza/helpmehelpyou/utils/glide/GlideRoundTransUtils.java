/*
 * Builds a Glide transformation that center-crops to the target size and then rounds the corners,
 * using a radius converted from dp to pixels once at construction. Instances with the same pixel
 * radius compare equal and share a cache key, and different radii get distinct keys.
 */
package com.velteza.helpmehelpyou.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the image's corners by the given radius in dp.
 */
public class GlideRoundTransUtils extends BitmapTransformation {
    private static final String ID = GlideRoundTransUtils.class.getName();
    /**
     * The radius is in pixels, already scaled by GlideUtil.dip2px, and equals, hashCode and the
     * cache key all use this value rather than the dp value.
     */
    private final int radius;

    public GlideRoundTransUtils(Context context, int dp) {
        radius = GlideUtil.dip2px(context, dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth x outHeight, so the corners are rounded
        // on the edges that are actually shown.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransUtils && ((GlideRoundTransUtils) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the class name followed by the radius digits; for example, a radius of
        // 24 appends "24", so each radius gets its own cache entry.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
