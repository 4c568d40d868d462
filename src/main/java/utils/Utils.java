/*
 * Static helpers over Android APIs for empty checks, toasts, package info, the formatted current
 * time and asset streams. The package and asset lookups return null instead of throwing.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Framework helpers.
 */
public class Utils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Shows msg; flag true for a short toast, false for a long one.
     */
    public static void Toast(Context context, String msg, boolean flag) {
        Toast.makeText(context, msg, flag ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra details. NameNotFoundException can only come from the
            // app's own package name, and it gives null here.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getCurrentTime(String pattern) {
        // Uses the default locale and time zone. An invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Opens an asset; null when it cannot be read.
     */
    public static InputStream getInputStream(String assetName, Context context) {
        try {
            // The caller owns the returned stream and must close it.
            return context.getAssets().open(assetName);
        } catch (IOException e) {
            return null;
        }
    }
}
