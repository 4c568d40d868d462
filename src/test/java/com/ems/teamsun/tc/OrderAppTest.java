package com.ems.teamsun.tc;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.ems.teamsun.tc.activity_cg.MyOrderActivity;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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


    /** An order of the user's, created on the server as the business's create would; returns its number. */
    static String order(String user, String method) {
        return created(user, method, new JsonObject()).get("orderNo").getAsString();
    }

    /**
     * An order of the user's created on the server from the usual fields plus extra; returns the
     * create reply's data (the order number and the file number of each photo slot).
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
        }
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : extra.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        return server.handle(method, body).getAsJsonObject("response").getAsJsonObject("data");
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
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(activity.getImgFile())) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
