package com.ems.teamsun.tc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image decoding.
 */
public class ImageUtils {

    /**
     * Decodes the image that starts at offset in data; null when it is not an image.
     */
    public static Bitmap getBitmap(byte[] data, int offset) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, offset, data.length - offset);
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return getBitmap(bytes, 0);
    }
}
