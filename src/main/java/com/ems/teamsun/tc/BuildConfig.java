package com.ems.teamsun.tc;

/**
 * Build settings the code reads. The three business flags switch on every branch that the code offers.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.ems.teamsun.tc";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean vetify = true;
    public static final boolean residence = true;
    public static final boolean JDType_6 = true;
}
