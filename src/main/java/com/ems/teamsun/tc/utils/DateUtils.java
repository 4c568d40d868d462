/*
 * Formats a date with a new SimpleDateFormat on each call, in the default locale.
 */
package com.ems.teamsun.tc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting.
 */
public class DateUtils {

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
