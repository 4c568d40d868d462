package utils;

/**
 * Framework settings of this app.
 */
public class Const {
    /** This app's code on the server (see garlara.model.Enums.AppName). */
    public static String appName = "10";
}
