/*
 * Points the app at a freshly started ReplacementServer through two system properties, then hands
 * the launcher activity to follow, which keeps building each activity a screen starts until one
 * starts nothing. The optional tap goes through find and click and is followed the same way. print
 * and the PNG both read the final activity's decor view.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ems.teamsun.tc.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test: starts the replacement server, launches the
 * manifest's launcher activity, follows it to the screen it opens, optionally taps a text on that
 * screen (-Dstart.open=...), then prints the texts shown and writes a PNG of the screen
 * (-Dstart.png, default target/screen.png). -Dstart.guide=done starts as after the first launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        // These are set before the launcher is built, so anything the app reads from them at
        // start-up sees this server.
        System.setProperty("ems.server.url", server.url());
        System.setProperty("zhima.gateway.url", server.zhimaUrl());
        System.out.println("replacement server: " + server.url());
        if ("done".equals(System.getProperty("start.guide"))) {
            // Storing first_lounch as false makes the start behave as after an earlier launch.
            SharedUtils.saveData(RuntimeEnvironment.getApplication(), "first_lounch", false);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that answers MAIN with the LAUNCHER category in this package is used;
        // with none, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity activity = follow(Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get());
        String open = System.getProperty("start.open");
        if (open != null && !open.isEmpty()) {
            View target = find(activity.getWindow().getDecorView(), open);
            if (target == null) {
                throw new IllegalArgumentException("no text \"" + open + "\" on the screen");
            }
            click(target);
            activity = follow(activity);
        }
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        server.stop();
    }

    /** Lets the screen settle and goes on to each activity it starts. */
    private static Activity follow(Activity activity) throws Exception {
        // Fifty rounds of 20 ms looper time plus 20 ms real sleep give posted work and background
        // threads about a second to finish before looking for a started activity.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // getNextStartedActivity removes the intent it returns; an intent without a component ends
        // the chain on the current screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return activity;
        }
        return follow(Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }

    private static View find(View view, String text) {
        // Unlike the search in ReviseTest, hidden views and everything under them are skipped, so
        // the tap can only hit text on show.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, its nearest clickable parent, or the grid or list row it stands in. */
    private static void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // A view standing in a grid or list row is clicked through its AdapterView at its
            // position, not through its own click; if no ancestor is clickable, nothing is
            // clicked.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped and every line uses the same indent, so the output is a flat
        // list in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
