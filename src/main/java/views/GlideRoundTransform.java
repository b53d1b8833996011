/*
 * Centre-crops the picture to the requested size with Glide, then rounds its corners by a pixel
 * radius fixed in the constructor. The radius is part of equals, hashCode and the disk-cache key
 * next to the ID, so transforms with different radii cache separately, while equal radii share
 * entries.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: the picture centre-cropped with all four corners rounded by radius dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "views.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public GlideRoundTransform(Context context, float radiusDp) {
        // Converts dp to pixels and rounds; 5dp at density 2.75 gives 13.75, which becomes 14px.
        this.radius = Math.round(context.getResources().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Corners are rounded after the crop, so they sit on the final outWidth by outHeight
        // bitmap.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes the radius into the ID's hash, so it stays consistent with equals.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds the radius as four big-endian bytes, so cached results for one radius never serve
        // another.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
