package logprint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The local action log: one line a record, kept until LogCommon.uploadLog sends it.
 */
public class ActionLog {

    /** The app's cache folder on Android (java.io.tmpdir points there). */
    public static File logDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "ems_log");
        dir.mkdirs();
        return dir;
    }

    public static synchronized void recordLog(String type, String content) {
        append("action.log", type + "\t" + content + "\n");
    }

    static void append(String fileName, String text) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(logDir(), fileName), true), "UTF-8")) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void recordCrash(String text) {
        append("crash.log", text + "\n");
    }
}
