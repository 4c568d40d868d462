package com.ems.teamsun.tc;

/**
 * Data-binding variable ids, as the two binding classes use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int user = 2;
    public static final String[] NAMES = {"_all", "bean", "user"};
}
