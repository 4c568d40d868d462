/*
 * Keeps static app-wide references, an application Context set by init and an Activity, whose
 * getters throw NullPointerException rather than return null. Also checks a date string, keeping
 * it only if it is exactly 10 characters and parses as yyyy-MM-dd.
 */
package com.ems.teamsun.tc.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class Utils {
    private static Activity activity;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Activity getActivitys() {
        if (activity == null) {
            throw new NullPointerException("\u8b66\u544a\uff1a\u73af\u5883\u914d\u7f6e\u9519\u8bef");

        }
        return activity;
    }
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 使用时初始化
     */
    public static void init(@NonNull Context context) {
        // The application context is stored instead of the caller's, so the static field cannot
        // keep an activity alive.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }
    /**
     * 校验时间是否为yyyy-MM-dd格式（长度为10），
     * 不是正确的时间格式则返回空串
     */
    public static String ConverToDate( String strDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            df.parse(strDate);
            // Parsing accepts a valid prefix and single-digit fields, so this length test rejects
            // inputs such as "2020-1-5" (8 characters) or "2020-01-05x" (11 characters).
            if(strDate.length() != 10)
                strDate = "";
        } catch (ParseException e) {
            strDate = "";
        }
        return strDate;
    }


}
