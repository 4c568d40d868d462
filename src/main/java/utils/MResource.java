/*
 * Resolves resource IDs at run time from their names, using Resources.getIdentifier against the
 * app's own package, so layouts, views and strings can be reached without the generated R class.
 * An unknown name gives 0.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Finds the framework's resources by name.
 */
public class MResource {

    public static View getLayoutXmlView(Context context, String fileName) {
        // "main.xml" becomes "main". The view is inflated with no parent, so no parent layout
        // params are applied to its root.
        return LayoutInflater.from(context).inflate(getLayoutId(context, fileName.replace(".xml", "")), null);
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getStringId(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    private static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
