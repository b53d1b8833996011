/*
 * Wraps Glide's circleCrop in a BitmapTransformation that holds no state. Its identity is the
 * fixed ID string: every instance is equal, hashes the same and writes the same bytes into Glide's
 * disk-cache key. A circle crop cached through one instance is therefore reused by any other.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: the picture centre-cropped into a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "views.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // There is no state to compare, so any instance equals any other.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the ID goes into the key; it must change whenever the output would differ.
        messageDigest.update(ID_BYTES);
    }
}
