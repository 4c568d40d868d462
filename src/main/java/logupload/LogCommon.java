/*
 * Records crashes and uploads ActionLog's files. catchCrashMessage chains a default uncaught
 * exception handler that appends to the crash log; uploadLog, on a worker thread, renames each log
 * file, sends its text with Upload.send, deletes it when that returns true, and shows the overall
 * result as a toast on the main thread.
 */
package logupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import logprint.ActionLog;

/**
 * Crash capture and upload of the local logs.
 */
public class LogCommon {

    /** The context that Upload sends with. */
    public static Context cnt;

    /**
     * Records every uncaught exception of this process, with the user and the time, in the local
     * crash log; the exception then goes on to the previous handler.
     */
    public static void catchCrashMessage(Context context, final String userName) {
        // The application context lasts as long as the process, so holding it in a static does not
        // keep an Activity alive.
        cnt = context.getApplicationContext();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                ActionLog.recordCrash(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                        + "\t" + userName + "\n" + trace);
                // With no earlier handler, nothing runs here after the record is written.
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

    /**
     * Sends the local log files in the background; those the server took are deleted. The third
     * argument is not used.
     */
    public static void uploadLog(final Context context, final String appName, Object unused,
                                 final String userName, String userName2) {
        cnt = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                File[] files = ActionLog.logDir().listFiles();
                // listFiles gives null when the folder cannot be read; that is treated as no
                // files, which ends in a success toast since ok starts true.
                for (File file : files == null ? new File[0] : files) {
                    try {
                        // A file already named .sending is left from an earlier failed upload and
                        // is resent as it is; any other, such as action.log, becomes
                        // action.log.<millis>.sending, so later records start a fresh action.log
                        // instead of landing in the text being sent.
                        File sending = file.getName().endsWith(".sending") ? file
                                : new File(file.getParentFile(), file.getName() + "." + System.currentTimeMillis() + ".sending");
                        if (sending != file && !file.renameTo(sending)) {
                            ok = false;
                            continue;
                        }
                        String content = new String(Files.readAllBytes(sending.toPath()), StandardCharsets.UTF_8);
                        if (Upload.send(cnt, appName, userName, content)) {
                            sending.delete();
                        } else {
                            ok = false;
                        }
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, success ? "日志上传成功" : "日志上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
