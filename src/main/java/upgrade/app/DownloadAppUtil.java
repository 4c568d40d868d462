/*
 * Streams the file at url into savePath in 8 KB chunks, storing the total length and the bytes
 * written so far in AppUpgreadeCommon's static fields and passing both to ProgressDialogCommon as
 * it goes. It returns true once the stream ends; any exception returns false after calling
 * onProgressChanged(1) on the dialog, if one exists.
 */
package upgrade.app;

import dialog.ProgressDialogCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import upgrade.AppUpgreadeCommon;

/**
 * Downloads the new APK, reporting progress to the download dialog; on failure the dialog offers
 * a retry.
 */
public class DownloadAppUtil {

    public static boolean download(String url, String savePath) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // getContentLength gives -1 when the reply has no Content-Length, and that -1 then
            // becomes the dialog's maximum.
            AppUpgreadeCommon.fileLength = connection.getContentLength();
            ProgressDialogCommon.setMax(AppUpgreadeCommon.fileLength);
            File file = new File(savePath);
            // A savePath with no parent directory makes getParentFile null; the resulting
            // exception is caught below and returns false.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    // done counts the bytes written so far: a 20000-byte file reports 8192, 16384
                    // and then 20000.
                    done += n;
                    AppUpgreadeCommon.mProgressVal = done;
                    ProgressDialogCommon.setProgress(done);
                }
            } finally {
                // try-with-resources closes both streams before this finally block runs, so the
                // connection is dropped only after the file is closed.
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            if (ProgressDialogCommon.progressDialog != null) {
                ProgressDialogCommon.progressDialog.onProgressChanged(1);
            }
            return false;
        }
    }

    /**
     * Size text in MB, e.g. 5242880 gives "5.00M".
     */
    public static String byteToMB(int bytes) {
        // Dividing by 1048576 (1024 × 1024) as a float keeps the fraction, so 1572864 gives
        // "1.50M". Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.2fM", bytes / 1048576f);
    }
}
