package com.ems.teamsun.tc.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * App-wide window helpers.
 */
public class AppUtils {

    /**
     * 全屏: the content is laid out under a translucent status bar.
     */
    public static void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
