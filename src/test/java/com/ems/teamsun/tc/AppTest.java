package com.ems.teamsun.tc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.utils.SharedUtils;
import com.google.gson.JsonObject;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the replacement server runs on loopback for the whole class and the
 * app's requests go to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("http.keepAlive", "false");
        server = ReplacementServer.start(0);
        System.setProperty("ems.server.url", server.url());
        System.setProperty("zhima.gateway.url", server.zhimaUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the screens the test opened, as leaving them would: their fragments leave the bus, so
     * none of them answers an event of a later test.
     */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens screen with intent (null: none), set up and resumed; it is closed after the test. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The support FileProvider keeps the file roots it resolved in a static cache, and each test
     * gets new app directories: forget the last test's before each test.
     */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The home screen, as launched after the first start. */
    protected static MainActivity home() {
        SharedUtils.saveData(RuntimeEnvironment.getApplication(), "first_lounch", false);
        return open(MainActivity.class, null);
    }

    /** The screen that from started last, which must be of class expected, set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Sets what the billing stand-in answers: "9000" paid, "4000" unpaid. */
    protected static void billing(String status) throws Exception {
        java.lang.reflect.Field f = Class.forName("com.alipay.sdk.app.PayTask").getDeclaredField("resultStatus");
        f.setAccessible(true);
        f.set(null, status);
    }

    /** Registers a user straight on the server, as an earlier registration would have. */
    protected static void registerOnServer(String phone, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("Userid", phone);
        body.addProperty("Usertype", "SH");
        String code = server.handle("com.ems.p.phonemessage", body).get("validateCode").getAsString();
        body.addProperty("Password", password);
        body.addProperty("Verifycode", code);
        body.addProperty("Name", "");
        assertEquals("1", server.handle("com.ems.p.userregedit", body).get("success").getAsString());
    }

    /** Logs in through the login screen; returns it (finishing when the login worked). */
    protected static Activity logIn(String phone, String password) {
        Activity login = open(UserLoginActivity.class, null);
        ((android.widget.EditText) login.findViewById(R.id.login_et_user_name)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.login_et_user_pw)).setText(password);
        login.findViewById(R.id.login_but).performClick();
        return login;
    }

    /** A registered user, logged in. */
    protected static void loggedIn(String phone) {
        registerOnServer(phone, "pw");
        waitFor(logIn(phone, "pw")::isFinishing);
    }

    /** Runs the main looper until condition holds (the app's requests run on worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Taps the entry of the home screen's service grid that shows name. */
    protected static void tapHomeEntry(MainActivity main, String name) {
        android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.tc_ManagerGV);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (texts(grid.getAdapter().getView(i, null, grid)).contains(name)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        fail("no home entry " + name);
    }

    /** Picks the named items, list by list, in the options picker on show, and confirms. */
    protected static void pick(String... names) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), views);
        int level = 0;
        for (View v : views) {
            if (v instanceof android.widget.NumberPicker && level < names.length) {
                android.widget.NumberPicker picker = (android.widget.NumberPicker) v;
                int index = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(names[level]);
                if (index < 0) {
                    fail("no " + names[level] + " to pick");
                }
                int old = picker.getValue();
                picker.setValue(index);
                android.widget.NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
                if (listener != null) {
                    listener.onValueChange(picker, old, index);
                }
                level++;
            }
        }
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    private static void all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of every shown TextView under view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A small JPEG of one colour. */
    protected static byte[] jpeg(int color) {
        return jpeg(color, "");
    }

    /** A small JPEG of one colour, with text (if any) after its end marker (the OCR stand-in reads it). */
    protected static byte[] jpeg(int color, String text) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        byte[] text8 = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.write(text8, 0, text8.length);
        return out.toByteArray();
    }

    protected static android.graphics.Bitmap bitmap(int color) {
        byte[] bytes = jpeg(color);
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Takes a photo of one colour: taps the view, the camera writes a JPEG and returns. */
    protected static void photo(com.ems.teamsun.tc.activity_tc.BaseActivity activity, View button, int color) throws Exception {
        button.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(activity.getImgFile())) {
            out.write(jpeg(color));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    protected static void photo(com.ems.teamsun.tc.activity_tc.BaseActivity activity, int viewId, int color) throws Exception {
        photo(activity, activity.findViewById(viewId), color);
    }

    /** What the ID-card step hands on: the card's fields and both sides' photos, no face photo. */
    protected static com.ems.teamsun.tc.model.CarManagerBase idCard(String address) {
        com.ems.teamsun.tc.model.CarManagerBase base = new com.ems.teamsun.tc.model.CarManagerBase();
        base.setIdentityImgZ(bitmap(android.graphics.Color.RED));
        base.setIdentityImgF(bitmap(android.graphics.Color.BLUE));
        base.setIdentityName("张三");
        base.setIdentityNo("310101199001011234");
        base.setIdentitySex("男");
        base.setIdentityBirth("1990-01-01");
        base.setIdentityAddress(address);
        base.setIdentityStartPeriod("2015-01-01");
        base.setIdentityEndPeriod("2035-01-01");
        return base;
    }

    /** The first TextView under root showing text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of class cls under root, or null. */
    protected static <T extends View> T ofClass(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = ofClass(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
