package com.melrilio.app.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses images into JPEG files. Nothing is written when there is no image to compress, so
 * callers can test the output file afterwards.
 */
public class ImageCompress {

    /**
     * Longest side, in pixels, that down-sampling aims for.
     */
    private static final int MAX_SIDE = 1280;
    private static final int SAMPLING_QUALITY = 90;

    private ImageCompress() {
    }

    /**
     * Writes the bitmap to outFile as a JPEG of the given quality (0 to 100) at its full size.
     */
    public static void qualityCompress(Bitmap bitmap, File outFile, int quality) throws IOException {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /**
     * Decodes srcPath at a power-of-two sample size that brings its longest side to at most
     * MAX_SIDE, and writes the result to outFile as a JPEG.
     */
    public static void samplingRateCompress(String srcPath, File outFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles until the longest side fits. For a 4000-pixel side: 4000 and 2000 exceed 1280
        // but 1000 does not, so the sample size is 4.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // An unreadable file decodes to null, so nothing is written and callers can test outFile.
        if (bitmap == null) {
            return;
        }
        try {
            qualityCompress(bitmap, outFile, SAMPLING_QUALITY);
        } finally {
            // Frees the pixels even when writing fails; the bitmap is not used after this.
            bitmap.recycle();
        }
    }
}
