package utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class FileUtils {

    public static String GetFileSaveDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ems");
        dir.mkdirs();
        return dir.getPath();
    }
}
