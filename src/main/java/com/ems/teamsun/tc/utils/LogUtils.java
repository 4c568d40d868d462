package com.ems.teamsun.tc.utils;

import android.util.Log;

import com.ems.teamsun.tc.BuildConfig;

/**
 * Debug log, written only in debug builds.
 */
public class LogUtils {

    public static void i(String tag, Object msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
