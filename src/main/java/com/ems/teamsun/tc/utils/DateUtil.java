package com.ems.teamsun.tc.utils;

import java.util.Calendar;

/**
 * Date arithmetic.
 */
public class DateUtil {

    /**
     * The day days after calendar's, as a new Calendar; calendar itself is left as it is.
     */
    public static Calendar getAfterDay(Calendar calendar, int days) {
        Calendar after = (Calendar) calendar.clone();
        after.add(Calendar.DAY_OF_MONTH, days);
        return after;
    }
}
