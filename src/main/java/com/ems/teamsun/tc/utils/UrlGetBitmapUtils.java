package com.ems.teamsun.tc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image over HTTP; call it off the main thread.
 */
public class UrlGetBitmapUtils {

    /**
     * Null when the image cannot be fetched or decoded.
     */
    public static Bitmap returnBitMap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                InputStream in = connection.getInputStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    return bitmap;
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
