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
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitPayActivity;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders: the four lists, search, details, cancel, confirm receipt, withdraw, the result and
 * the make-up photo.
 */
public class OrdersTest extends AppTest {

    private static final String SIX = "shgv.cgs.qualifymark.order.create";
    private static final String DAMAGE = "shgv.cgs.driver.damage.create";
    private static final String OVERAGE = "shgv.cgs.driver.overage.create";
    private static final String LOSS = "shgv.cgs.driver.loss.create";
    private static final String EXPIRATION = "shgv.cgs.driver.expiration.create";
    private static final String VISA = "shgv.cgs.visaview.order.create";

    /** The screens a test opened; destroyed after it, as leaving them would, so that they leave the bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen from started last, which must be of class expected, set up and kept for closing. */
    private <T extends Activity> T open(Activity from, Class<T> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** An order of the user's, created on the server as the business's create would; returns its number. */
    private static String order(String user, String method) {
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        body.addProperty("idCardName", "张三");
        body.addProperty("idCardNo", "310101199001011234");
        body.addProperty("idCardSex", "男");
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
        return server.handle(method, body).getAsJsonObject("response").getAsJsonObject("data").get("orderNo").getAsString();
    }

    /** The back office sets the order's status and/or audit status. */
    private static void admin(String orderNo, String status, String auditStatus) {
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty("status", status);
        body.addProperty("auditStatus", auditStatus);
        assertEquals("1", server.handle("admin.set", body).get("success").getAsString());
    }

    /** An order of the user's, created and paid as the business's create and pay would. */
    private static String paid(String user, String method) {
        String orderNo = order(user, method);
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty("userName", user);
        String pay = SIX.equals(method) ? "shgv.cgs.qualifymark.yespay" : method.replace(".create", ".pay");
        assertEquals("1", server.handle(pay, body).get("success").getAsString());
        return orderNo;
    }

    private static JsonObject stored(String orderNo) {
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        return server.handle("admin.set", body).getAsJsonObject("response").getAsJsonObject("data");
    }

    /** My orders, opened from the mine tab through the order menu. */
    private MyOrderActivity myOrders() {
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.getCurrFragment().getMainView().findViewById(R.id.mine_user_order).performClick();
        OrderTypeActivity menu = open(main, OrderTypeActivity.class);
        menu.findViewById(R.id.ll_my_order).performClick();
        return open(menu, MyOrderActivity.class);
    }

    /** The list of tab page (0 全部, 1 待付款, 2 待收货, 3 撤销/退款), shown and laid out. */
    private static RecyclerView list(MyOrderActivity orders, int page) {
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
    private static List<String> numbers(MyOrderActivity orders, int page) {
        RecyclerView rv = list(orders, page);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = texts(rv.getChildAt(i));
            out.add(t.get(t.indexOf("订单号：") + 1));
        }
        return out;
    }

    /** The row of a list that shows orderNo. */
    private static View row(MyOrderActivity orders, int page, String orderNo) {
        RecyclerView rv = list(orders, page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(orderNo)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(orderNo + " not in list " + page);
    }

    /** The texts of the row showing orderNo, without the title, number and time. */
    private static List<String> buttons(MyOrderActivity orders, int page, String orderNo) {
        List<String> t = texts(row(orders, page, orderNo));
        return t.subList(t.indexOf("下单时间：") + 2, t.size());
    }

    @Test
    public void myOrdersFromMineShowsEachStatusInItsTab() {
        String user = "13833330001";
        loggedIn(user);
        String unpaid = order(user, SIX);
        String paid = paid(user, DAMAGE);
        String withdrawn = order(user, LOSS);
        admin(withdrawn, "3", "");
        String refunded = order(user, EXPIRATION);
        admin(refunded, "5", "");
        String visa = order(user, VISA);

        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 5);
        assertEquals(java.util.Arrays.asList(visa, refunded, withdrawn, paid, unpaid), numbers(orders, 0));
        assertEquals(java.util.Arrays.asList("取消", "付款"), buttons(orders, 0, unpaid));
        assertEquals(java.util.Arrays.asList("查看", "修改", "确认收货"), buttons(orders, 0, paid));
        assertEquals(java.util.Arrays.asList("撤销申请", "查看"), buttons(orders, 0, withdrawn));
        assertEquals(java.util.Arrays.asList("退款成功", "查看"), buttons(orders, 0, refunded));
        assertEquals(java.util.Arrays.asList("修改", "撤销"), buttons(orders, 0, visa));

        waitFor(() -> numbers(orders, 1).size() == 1);
        assertEquals(java.util.Arrays.asList(unpaid), numbers(orders, 1));
        waitFor(() -> numbers(orders, 2).size() == 1);
        assertEquals(java.util.Arrays.asList(paid), numbers(orders, 2));
        waitFor(() -> numbers(orders, 3).size() == 2);
        assertEquals(java.util.Arrays.asList(refunded, withdrawn), numbers(orders, 3));
    }

    @Test
    public void emptyListSaysSo() {
        loggedIn("13833330002");
        MyOrderActivity orders = myOrders();
        View empty = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.order_vp)).getAdapter())
                .getItem(0).getView().findViewById(R.id.tv_order_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list(orders, 0).getAdapter().getItemCount());
    }

    @Test
    public void searchShowsTheMatchingOrdersOfTheTab() {
        String user = "13833330003";
        loggedIn(user);
        String six = order(user, SIX);
        String damage = order(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 2);
        orders.findViewById(R.id.ll_content).performClick();
        android.widget.EditText find = (android.widget.EditText) orders.findViewById(R.id.et_find);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rl_find_next).getVisibility());
        find.setText(damage);
        assertEquals(java.util.Arrays.asList(damage), numbers(orders, 0));
        find.setText("6年免检");
        assertEquals(java.util.Arrays.asList(six), numbers(orders, 0));
        find.setText("不存在");
        assertEquals(0, numbers(orders, 0).size());
        find.setText("");
        assertEquals(2, numbers(orders, 0).size());
        list(orders, 1);
        find.setText(six);
        assertEquals(java.util.Arrays.asList(six), numbers(orders, 1));
        assertEquals(2, numbers(orders, 0).size());
    }

    @Test
    public void rowOpensTheDetailOfItsState() {
        String user = "13833330004";
        loggedIn(user);
        String six = order(user, SIX);
        String damage = paid(user, DAMAGE);
        String loss = order(user, LOSS);
        admin(loss, "4", "");
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 3);

        row(orders, 0, six).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        OrderSearchWaitPayActivity pay = open(orders, OrderSearchWaitPayActivity.class);
        List<String> shown = texts(pay);
        System.out.println(shown);
        assertTrue(shown.containsAll(java.util.Arrays.asList(six, "李四", "13900000001", "人民路1号", "王五", "13900000002")));

        row(orders, 0, damage).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity get =
                open(orders, com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity.class);
        waitFor(() -> texts(get).contains(stored(damage).get("mailNo").getAsString()) || texts(get).size() > 0);
        shown = texts(get);
        System.out.println(shown);
        assertTrue(shown.containsAll(java.util.Arrays.asList(damage, "李四", "13900000001")));

        row(orders, 0, loss).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity cancelled =
                open(orders, com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity.class);
        shown = texts(cancelled);
        System.out.println(shown);
        assertTrue(shown.containsAll(java.util.Arrays.asList(loss, "驾驶证业务-遗失补证", "李四", "13900000001", "人民路1号")));
    }

    /** The screen the list started last, of class expected, once the search it runs has answered. */
    private <T extends Activity> T opened(MyOrderActivity orders, Class<T> expected) {
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        return open(orders, expected);
    }

    @Test
    public void cancelUnpaidOrderFromWaitPayList() {
        String user = "13833330005";
        loggedIn(user);
        String six = order(user, SIX);
        String damage = order(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 1).size() == 2);
        row(orders, 1, six).findViewById(R.id.fk_tv_qx).performClick();
        waitFor(() -> "6".equals(stored(six).get("status").getAsString()));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> numbers(orders, 1).equals(java.util.Arrays.asList(damage)));
        assertEquals("1", stored(damage).get("status").getAsString());
    }

    @Test
    public void confirmReceiptOfOverageOrderShowsOneToastOnEachPath() {
        String user = "13833330006";
        loggedIn(user);
        String fromAll = paid(user, OVERAGE);
        String fromWaitGet = paid(user, OVERAGE);
        String fromDetail = paid(user, OVERAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 3);

        ShadowToast.reset();
        row(orders, 0, fromAll).findViewById(R.id.item_get_confirm).performClick();
        waitFor(() -> "7".equals(stored(fromAll).get("status").getAsString()) && ShadowToast.shownToastCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        waitFor(() -> numbers(orders, 2).size() == 2);
        ShadowToast.reset();
        row(orders, 2, fromWaitGet).findViewById(R.id.item_get_confirm).performClick();
        waitFor(() -> "7".equals(stored(fromWaitGet).get("status").getAsString()) && ShadowToast.shownToastCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        waitFor(() -> numbers(orders, 2).equals(java.util.Arrays.asList(fromDetail)));

        row(orders, 2, fromDetail).performClick();
        com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity detail =
                opened(orders, com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity.class);
        ShadowToast.reset();
        detail.findViewById(R.id.search_confim).performClick();
        waitFor(() -> "7".equals(stored(fromDetail).get("status").getAsString()) && detail.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        waitFor(() -> numbers(orders, 2).isEmpty());
    }

    @Test
    public void withdrawPaidOrderFromItsDetail() {
        String user = "13833330007";
        loggedIn(user);
        String damage = paid(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 2).size() == 1);
        row(orders, 2, damage).performClick();
        com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity detail =
                opened(orders, com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity.class);
        detail.findViewById(R.id.search_cancel).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_bt).performClick();
        assertFalse(ask.isShowing());
        waitFor(() -> "3".equals(stored(damage).get("status").getAsString()) && detail.isFinishing());
        assertEquals("用户申请撤销", stored(damage).get("auditRmks").getAsString());
        waitFor(() -> numbers(orders, 3).equals(java.util.Arrays.asList(damage)));
        assertEquals(java.util.Arrays.asList("撤销申请", "查看"), buttons(orders, 3, damage));
        assertTrue(numbers(orders, 2).isEmpty());
    }

    @Test
    public void lookAtTheResultShowsAuditAndMailTracks() {
        String user = "13833330008";
        loggedIn(user);
        String damage = paid(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 1);
        row(orders, 0, damage).findViewById(R.id.item_get_look).performClick();
        com.ems.teamsun.tc.activity_cg.Order_LookResultActivity result =
                open(orders, com.ems.teamsun.tc.activity_cg.Order_LookResultActivity.class);
        String mailNo = stored(damage).get("mailNo").getAsString();
        waitFor(() -> texts(result).contains("用户已付款，邮件号：" + mailNo));
        List<String> shown = texts(result);
        System.out.println(shown);
        assertTrue(shown.containsAll(java.util.Arrays.asList(damage, "审核轨迹", "二程邮件", "订单已提交，等待付款")));
        ViewPager pages = (ViewPager) result.findViewById(R.id.vp_look_result);
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(texts(result));
        assertTrue(texts(result).contains("订单已付款，已生成邮件号，等待寄递"));
    }

    @Test
    public void makeUpPhotoOfSixYearOrder() throws Exception {
        String user = "13833330009";
        loggedIn(user);
        String six = paid(user, SIX);
        String other = paid(user, DAMAGE);
        admin(six, "", "CONFIRM_REPLENISH");
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 2);
        assertEquals(View.GONE, row(orders, 0, other).findViewById(R.id.item_get_make_up).getVisibility());
        row(orders, 0, six).findViewById(R.id.item_get_make_up).performClick();
        com.ems.teamsun.tc.activity_cg.Order_MakeUpActivity makeUp =
                open(orders, com.ems.teamsun.tc.activity_cg.Order_MakeUpActivity.class);
        makeUp.findViewById(R.id.make_up_bt_submit).performClick();
        assertEquals("请先拍摄证件照", ShadowToast.getTextOfLatestToast());
        makeUp.findViewById(R.id.make_up_iv_photo).performClick();
        takePhoto(makeUp);
        makeUp.findViewById(R.id.make_up_bt_submit).performClick();
        waitFor(makeUp::isFinishing);
        assertEquals("APP_REPLENISH", stored(six).get("auditStatus").getAsString());
        String fileNo = stored(six).get("identityPhoto").getAsString();
        java.net.HttpURLConnection img = (java.net.HttpURLConnection) new java.net.URL(
                server.url().replace("/EMSMobileC-P/getcast", "/img/" + fileNo)).openConnection();
        assertEquals(200, img.getResponseCode());
    }

    /** Answers the camera the screen started with a small real JPEG. */
    static void takePhoto(com.ems.teamsun.tc.activity_tc.BaseActivity activity) throws Exception {
        android.content.Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(activity.getImgFile())) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void payFromTheListPaysTheOrder() throws Exception {
        String user = "13833330010";
        loggedIn(user);
        String damage = order(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 1);
        java.lang.reflect.Field f = Class.forName("com.alipay.sdk.app.PayTask").getDeclaredField("resultStatus");
        f.setAccessible(true);
        f.set(null, "9000");
        try {
            row(orders, 0, damage).findViewById(R.id.fk_tv_fk).performClick();
            waitFor(() -> "2".equals(stored(damage).get("status").getAsString()));
        } finally {
            f.set(null, "4000");
        }
        JsonObject o = stored(damage);
        assertEquals(String.format("%.2f", Double.parseDouble(o.get("costFee").getAsString())
                + Double.parseDouble(o.get("postFee").getAsString())), String.format("%.2f", Double.parseDouble(o.get("payFee").getAsString())));
        waitFor(() -> numbers(orders, 2).equals(java.util.Arrays.asList(damage)));
    }
}
