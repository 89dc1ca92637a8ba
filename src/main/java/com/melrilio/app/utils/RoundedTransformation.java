/*
 * A Glide bitmap transformation that rounds image corners with a fixed 6 dp radius, converted to
 * pixels through SizeUtils. Because every instance rounds the same way, equals treats all
 * instances as equal and hashCode returns a constant. The disk cache key comes from the ID string,
 * so Glide can reuse cached results across instances.
 */
package com.melrilio.app.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedTransformation extends BitmapTransformation {
    private static final String ID =
            "com.onemore.goodproduct.utils.image.RoundedTransformation.1";
    private static final int VERSION = 1;

    public RoundedTransformation() {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The target width and height are ignored, and the radius is converted from dp on each
        // call.
        return TransformationUtils.roundedCorners(pool, toTransform, SizeUtils.dp2px(6f));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RoundedTransformation;
    }

    @Override
    public int hashCode() {
        return 1577432621;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes the ID bytes in Glide's key charset; changing ID changes the cache key, so
        // earlier cached results stop matching.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
