/*
 * Stand-in for the LitePal library's entry class (org.litepal.LitePal), which could not be had.
 * Written from this app's callers only: the application calls initialize(Context) once, and
 * org.litepal.crud.DataSupport reads and writes through getDatabase().
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class LitePal {

    private static final String DEFAULT_DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;

    /**
     * Keeps the application context. A database opened for an earlier context is closed, so the
     * next access opens the one of this context.
     */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * The database of the context given to initialize(), opened on first use. Its file name is the
     * {@code <dbname value="..."/>} of an {@code assets/litepal.xml} when there is one, else
     * "litepal.db".
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(readDbName(context), Context.MODE_PRIVATE, null);
        }
        return database;
    }

    private static String readDbName(Context ctx) {
        InputStream in = null;
        try {
            in = ctx.getAssets().open("litepal.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    String value = parser.getAttributeValue(null, "value");
                    if (value != null && value.trim().length() > 0) {
                        value = value.trim();
                        return value.endsWith(".db") ? value : value + ".db";
                    }
                }
            }
        } catch (Exception e) {
            // No readable litepal.xml: the default name is used.
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return DEFAULT_DB_NAME;
    }
}
