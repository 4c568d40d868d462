package com.ems.teamsun.tc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.ems.teamsun.tc.activity_cg.ChangeDriveSignActivity;
import com.ems.teamsun.tc.activity_cg.MyOrderActivity;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.net.*;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order screens the order and revise tests walk: orders set up on the server as earlier
 * business runs would have left them, My orders opened from the mine tab, its lists and rows.
 */
public abstract class OrderAppTest extends AppTest {

    static final String SIX = "shgv.cgs.qualifymark.order.create";
    static final String DAMAGE = "shgv.cgs.driver.damage.create";
    static final String OVERAGE = "shgv.cgs.driver.overage.create";
    static final String LOSS = "shgv.cgs.driver.loss.create";
    static final String EXPIRATION = "shgv.cgs.driver.expiration.create";
    static final String VISA = "shgv.cgs.visaview.order.create";


    /** The app's own create task of each business, by the method it posts. */
    static final java.util.Map<String, Class<? extends BaseNetTask<?>>> CREATE = new java.util.HashMap<>();

    static {
        CREATE.put(SIX, MsgUpData.class);
        CREATE.put(DAMAGE, DriverDamageCreateNetTask.class);
        CREATE.put(OVERAGE, DriverOverageCreateNetTask.class);
        CREATE.put(LOSS, DriverLossCreateNetTask.class);
        CREATE.put(EXPIRATION, DriverExpirationCreateNetTask.class);
        CREATE.put(VISA, OrderFaceApplyNetTask.class);
        CREATE.put("shgv.cgs.change.carlinker.create", OrderChangeCarApplyNetTask.class);
        CREATE.put("shgv.cgs.change.drivelinker.create", OrderChangeCarApplyNetTask.class);
        CREATE.put("shgv.cgs.replacelicenseplate.create", ReplaceNetTask.class);
        CREATE.put("shgv.cgs.changelicenseplate.create", RenewalNeTask.class);
        CREATE.put("shgv.cgs.replacequalifymark.create", InspenctionNeTask.class);
        CREATE.put("shgv.cgs.replacecarlicense.create", ReplaceCarlicenseNeTask.class);
        CREATE.put("shgv.cgs.changecarlicense.create", ChangeCarliceselNetTask.class);
        CREATE.put("shgv.cgs.car.templicense.create", TemplicenseCreateNetTask.class);
        CREATE.put("shgv.cgs.driver.rollin.create", DriveRollinCreateNetTask.class);
        CREATE.put("shgv.cgs.driver.info.create", DriverInfoCreateNetTask.class);
        CREATE.put("shgv.cgs.driver.safe.create", DriverSafeCreateNetTask.class);
        CREATE.put("xjgv.cgs.driver.cancellation.create", CancellationCreateNetTask.class);
        CREATE.put("shgv.cgs.driver.delay.create", DriverDelayCreateNetTask.class);
        CREATE.put("shgv.cgs.driver.delay.check.create", DriverCheckCreateNetTask.class);
        CREATE.put("shgv.cgs.driver.delay.body.create", DriverBodyCreateNetTask.class);
        CREATE.put("shgv.cgs.driver.licensefee.create", SubPayCreatNetTask.class);
    }

    /** An order of the user's, created by the business's own create task; returns its number. */
    static String order(String user, String method) {
        return created(user, method, new JsonObject()).get("orderNo").getAsString();
    }

    /**
     * An order of the user's created by the business's own create task, its request filled with
     * the usual fields plus extra and a small grey photo in every picture slot, run on a live
     * screen (the drive-licence contact change posts from its signing screen); returns the create
     * reply's data (the order number and the file number of each photo slot) once the reply and
     * the photo uploads it starts have been handled.
     */
    static JsonObject created(String user, String method, JsonObject extra) {
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        body.addProperty("idCardName", "张三");
        body.addProperty("idCardNo", "310101199001011234");
        body.addProperty("idCardSex", "男");
        body.addProperty("idCardBirthDate", "1990-01-01");
        body.addProperty("idCardRegisterAdrs", "上海市黄浦区人民路1号");
        body.addProperty("idCardExpiryStart", "2015-01-01");
        body.addProperty("idCardExpiryEnd", "2035-01-01");
        body.addProperty("licensePlateType", "CAR_BLUE");
        body.addProperty("licensePlateNo", "沪A12345");
        body.addProperty("receiveLinker", "李四");
        body.addProperty("receiveDistCode", "310101");
        if (SIX.equals(method)) {
            body.addProperty("orderTypeCode", "SHCGS-QM");
            body.addProperty("receiveLinkMobile", "13900000001");
            body.addProperty("receiveAddr", "人民路1号");
            body.addProperty("sendLinker", "王五");
            body.addProperty("sendLinkMobile", "13900000002");
            body.addProperty("sendDistCode", "310104");
            body.addProperty("sendAddr", "漕溪路2号");
        } else {
            body.addProperty("receiveMobilePhone", "13900000001");
            body.addProperty("receiveAdrs", "人民路1号");
            body.addProperty("postFee", "15");
            body.addProperty("costFee", "10");
        }
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : extra.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        BaseActivity host = method.equals("shgv.cgs.change.drivelinker.create")
                ? open(ChangeDriveSignActivity.class, new android.content.Intent().putExtra("type", "变更驾驶证")) : home();
        try {
            BaseNetTask<?> task = task(method, host);
            // Which request or task setter each field of the posted body comes from.
            java.util.Map<String, Object[]> from = new java.util.HashMap<>();
            Object request = request(task);
            int marker = 700000;
            for (Object o : new Object[]{request, task}) {
                for (Method m : o.getClass().getMethods()) {
                    if (m.getName().startsWith("set") && Arrays.equals(m.getParameterTypes(), new Class<?>[]{String.class})) {
                        // A number, as some tasks post a fee field as one.
                        m.invoke(o, String.valueOf(++marker));
                        from.put(String.valueOf(marker), new Object[]{o instanceof BaseNetTask, m});
                    }
                }
            }
            JSONObject probe = new JSONObject(task.setBody(host));
            task = task(method, host);
            request = request(task);
            for (Method m : request.getClass().getMethods()) {
                if (m.getName().startsWith("set") && Arrays.equals(m.getParameterTypes(), new Class<?>[]{Bitmap.class})) {
                    Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                    photo.eraseColor(Color.GRAY);
                    m.invoke(request, photo);
                }
            }
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : body.entrySet()) {
                Object[] setter = from.get(probe.optString(e.getKey()));
                Object target = setter != null && (Boolean) setter[0] ? task : request;
                Method m = setter != null ? (Method) setter[1] : null;
                if (m == null) {
                    // A field the business does not post (its screens have no such field) stays unset.
                    String name = "set" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
                    try {
                        m = request.getClass().getMethod(name, String.class);
                    } catch (NoSuchMethodException x) {
                        if (extra.has(e.getKey())) {
                            throw x;
                        }
                        continue;
                    }
                }
                m.invoke(target, e.getValue().getAsString());
            }
            task.execute();
            BaseNetTask<?> sent = task;
            waitFor(() -> sent.getStatus() == AsyncTask.Status.FINISHED);
            // The photo uploads the reply starts run one after another on the same executor.
            java.util.concurrent.atomic.AtomicBoolean uploaded = new java.util.concurrent.atomic.AtomicBoolean();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> uploaded.set(true));
            waitFor(uploaded::get);
            Field result = BaseNetTask.class.getDeclaredField("result");
            result.setAccessible(true);
            JsonObject reply = JsonParser.parseString((String) result.get(task)).getAsJsonObject();
            JsonObject data = reply.has("response") ? reply.getAsJsonObject("response").getAsJsonObject("data")
                    : reply.getAsJsonObject("data");
            assertEquals(reply.toString(), data.get("orderNo").getAsString(),
                    stored(data.get("orderNo").getAsString()).get("orderNo").getAsString());
            return data;
        } catch (Exception e) {
            throw new AssertionError(method, e);
        }
    }

    static BaseNetTask<?> task(String method, BaseActivity host) throws Exception {
        Class<? extends BaseNetTask<?>> type = CREATE.get(method);
        try {
            return type.getConstructor(Context.class, int.class).newInstance(host, 1);
        } catch (NoSuchMethodException e) {
            return type.getConstructor(Context.class).newInstance(host);
        }
    }

    /** A new request model set on the task through its setter. */
    static Object request(BaseNetTask<?> task) throws Exception {
        for (Method m : task.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().startsWith("set") && p.length == 1 && p[0].getName().startsWith("com.ems.teamsun.tc.model.")) {
                Object request = p[0].getConstructor().newInstance();
                m.invoke(task, request);
                return request;
            }
        }
        throw new AssertionError(task.getClass() + " takes no request");
    }

    /** The back office sets the order's status and/or audit status. */
    static void admin(String orderNo, String status, String auditStatus) {
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty("status", status);
        body.addProperty("auditStatus", auditStatus);
        assertEquals("1", server.handle("admin.set", body).get("success").getAsString());
    }

    /** An order of the user's, created and paid as the business's create and pay would. */
    static String paid(String user, String method) {
        String orderNo = order(user, method);
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty("userName", user);
        String pay = SIX.equals(method) ? "shgv.cgs.qualifymark.yespay" : method.replace(".create", ".pay");
        assertEquals("1", server.handle(pay, body).get("success").getAsString());
        return orderNo;
    }

    static JsonObject stored(String orderNo) {
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        return server.handle("admin.set", body).getAsJsonObject("response").getAsJsonObject("data");
    }

    /** My orders, opened from the mine tab through the order menu. */
    static MyOrderActivity myOrders() {
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.getCurrFragment().getMainView().findViewById(R.id.mine_user_order).performClick();
        OrderTypeActivity menu = next(main, OrderTypeActivity.class);
        menu.findViewById(R.id.ll_my_order).performClick();
        return next(menu, MyOrderActivity.class);
    }

    /** The list of tab page (0 全部, 1 待付款, 2 待收货, 3 撤销/退款), shown and laid out. */
    static RecyclerView list(MyOrderActivity orders, int page) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.order_vp);
        if (pager.getCurrentItem() != page) {
            pager.setCurrentItem(page);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rv_order);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        return rv;
    }

    /** The order numbers a list shows, in order. */
    static List<String> numbers(MyOrderActivity orders, int page) {
        RecyclerView rv = list(orders, page);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = texts(rv.getChildAt(i));
            out.add(t.get(t.indexOf("订单号：") + 1));
        }
        return out;
    }

    /** The row of a list that shows orderNo. */
    static View row(MyOrderActivity orders, int page, String orderNo) {
        RecyclerView rv = list(orders, page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(orderNo)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(orderNo + " not in list " + page);
    }

    /** The texts of the row showing orderNo, without the title, number and time. */
    static List<String> buttons(MyOrderActivity orders, int page, String orderNo) {
        List<String> t = texts(row(orders, page, orderNo));
        return t.subList(t.indexOf("下单时间：") + 2, t.size());
    }

    /** The screen the list started last, of class expected, once the search it runs has answered. */
    static <T extends Activity> T opened(MyOrderActivity orders, Class<T> expected) {
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        return next(orders, expected);
    }

    /** Answers the camera the screen started with a small real JPEG. */
    static void takePhoto(com.ems.teamsun.tc.activity_tc.BaseActivity activity) throws Exception {
        android.content.Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(activity.getImgFile())) {
            out.write(jpeg(android.graphics.Color.BLUE));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
