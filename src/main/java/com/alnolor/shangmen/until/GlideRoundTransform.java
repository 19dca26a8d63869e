/*
 * Glide transformation that center-crops the bitmap to the target size and then rounds its
 * corners. The corner radius is converted from dp to pixels once, in the constructor. equals,
 * hashCode and the disk cache key all depend on ID plus that pixel radius, so transforms with
 * equal radii share cached results.
 */
package com.alnolor.shangmen.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角矩形：先居中裁剪，再切圆角（半径单位 dp）
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.alnolor.shangmen.until.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        super();
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        radius = (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = TransformationUtils.roundedCorners(pool, cropped, radius);
        // The intermediate crop goes back to the pool only when centerCrop made a new bitmap and
        // roundedCorners did not return that same bitmap.
        if (cropped != toTransform && cropped != result) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
