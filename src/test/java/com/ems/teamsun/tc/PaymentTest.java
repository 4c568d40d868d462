/*
 * Checks payment of unpaid orders. Orders are created directly with server.handle, My orders is
 * reached through the mine tab and switched to its wait-pay tab, and a row's pay button is tapped.
 * The billing answer set with billing decides the outcome: the order stays at status "1" with a
 * dialog, or it becomes "2" and PayAttention opens. The last test calls PayUtils directly for each
 * payType in BUSINESSES. The @After hook puts billing back to "4000" after every test, so a test
 * that sets "9000" needs no reset of its own.
 */
package com.ems.teamsun.tc;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.MyOrderActivity;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_cg.PayAttention;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.adapter.Wait_payAdapter;
import com.ems.teamsun.tc.utils.PayUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payment: an unpaid order paid from My orders, with the billing stand-in answering unpaid (its
 * default) or, set here by the test, paid; the business pay task each payType runs.
 */
public class PaymentTest extends AppTest {

    @After
    public void unpaidAgain() throws Exception {
        // Runs after every test, failed ones too.
        billing("4000");
    }

    /** Each payType with the create and detail methods of its business. */
    private static final String[][] BUSINESSES = {
            {"1", "shgv.cgs.replacelicenseplate.create", "shgv.cgs.replacelicenseplate.detail"},
            {"2", "shgv.cgs.changelicenseplate.create", "shgv.cgs.changelicenseplate.detail"},
            {"3", "shgv.cgs.replacequalifymark.create", "shgv.cgs.replacequalifymark.detail"},
            {"4", "shgv.cgs.replacecarlicense.create", "shgv.cgs.replacecarlicense.detail"},
            {"5", "shgv.cgs.changecarlicense.create", "shgv.cgs.changecarlicense.detail"},
            {"6", "shgv.cgs.driver.loss.create", "shgv.cgs.driver.loss.detail"},
            {"7", "shgv.cgs.driver.damage.create", "shgv.cgs.driver.damage.detail"},
            {"8", "shgv.cgs.driver.expiration.create", "shgv.cgs.driver.expiration.detail"},
            {"9", "shgv.cgs.driver.overage.create", "shgv.cgs.driver.overage.detail"},
            {"10", "shgv.cgs.car.templicense.create", "shgv.cgs.car.templicense.detail"},
            {"11", "shgv.cgs.driver.rollin.create", "shgv.cgs.driver.rollin.detail"},
            {"12", "shgv.cgs.driver.delay.create", "shgv.cgs.driver.delay.detail"},
            {"13", "shgv.cgs.driver.delay.check.create", "shgv.cgs.driver.delay.check.detail"},
            {"14", "shgv.cgs.driver.delay.body.create", "shgv.cgs.driver.delay.body.detail"},
            {"15", "shgv.cgs.driver.info.create", "shgv.cgs.driver.info.detail"},
            {"16", "shgv.cgs.driver.safe.create", "shgv.cgs.driver.safe.detail"},
            {"17", "xjgv.cgs.driver.cancellation.create", "xjgv.cgs.driver.cancellation.detail"},
            {"18", "shgv.cgs.driver.licensefee.create", "shgv.cgs.driver.licensefee.detail"},
            {"sixYear", "shgv.cgs.qualifymark.order.create", "shgv.cgs.qualifymark.order.search"}};

    /** An unpaid order of the user's, created as a business run would have; returns its number. */
    private static String unpaidOrder(String createMethod, String user) {
        // The receiver fields are those the create methods take; the order belongs to the given
        // user.
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        body.addProperty("paymentType", "1"); // the retest subject, read by the exam-fee business alone
        body.addProperty("receiveDistCode", "310101");
        body.addProperty("receiveLinker", "张三");
        body.addProperty("receiveMobilePhone", user);
        body.addProperty("receiveAdrs", "中山路1号");
        // server.handle returns the full envelope; the number sits at response.data.orderNo.
        return server.handle(createMethod, body)
                .getAsJsonObject("response").getAsJsonObject("data").get("orderNo").getAsString();
    }

    private static JsonObject order(String detailMethod, String orderNo) {
        // Reads an order back through its business's detail method and returns the envelope's
        // response.data.
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        return server.handle(detailMethod, body).getAsJsonObject("response").getAsJsonObject("data");
    }

    /** My orders, opened from the mine tab, on its wait-pay tab. */
    private static MyOrderActivity waitPayTab() {
        // The mine tab must be checked and the looper idled before its order entry can be found
        // and tapped.
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_user_order).performClick();
        OrderTypeActivity types = next(main, OrderTypeActivity.class);
        // ll_my_order on the type menu opens the full My orders screen.
        types.findViewById(R.id.ll_my_order).performClick();
        MyOrderActivity orders = next(types, MyOrderActivity.class);
        ((ViewGroup) orders.findViewById(R.id.order_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return orders;
    }

    /** The wait-pay list, laid out, once it shows rows orders. */
    private static RecyclerView waitPayList(MyOrderActivity orders, int rows) {
        // The pager keeps several pages as children, so each one's RecyclerView is searched for
        // the Wait_payAdapter with the expected row count; the one-element array carries the match
        // out of the lambda.
        ViewPager pager = (ViewPager) orders.findViewById(R.id.order_vp);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = (RecyclerView) pager.getChildAt(i).findViewById(R.id.rv_order);
                if (rv.getAdapter() instanceof Wait_payAdapter && rv.getAdapter().getItemCount() == rows) {
                    list[0] = rv;
                    return true;
                }
            }
            return false;
        });
        // A RecyclerView creates row views only when laid out, so this measure and layout let
        // callers use getChildAt.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 480, 1600);
        return list[0];
    }

    private static boolean dialogShows(String message) {
        // Only the latest dialog is checked, so an earlier dialog with the same message does not
        // count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(message);
    }

    @Test
    public void unpaidAnswerLeavesOrderUnpaid() {
        loggedIn("13833330001");
        String orderNo = unpaidOrder("shgv.cgs.replacelicenseplate.create", "13833330001");
        MyOrderActivity orders = waitPayTab();
        RecyclerView list = waitPayList(orders, 1);
        // The single row shows the order just created.
        assertEquals(orderNo, ((TextView) list.getChildAt(0).findViewById(R.id.tv__pay_num)).getText().toString());
        list.getChildAt(0).findViewById(R.id.fk_tv_fk).performClick();
        waitFor(() -> dialogShows("本次支付没有完成，订单仍为待付款状态，请稍后重新支付。"));
        assertEquals("1", order("shgv.cgs.replacelicenseplate.detail", orderNo).get("status").getAsString());
        // With the unpaid answer no screen is started.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void paidAnswerRecordsPaymentAndShowsAttention() throws Exception {
        loggedIn("13833330002");
        String orderNo = unpaidOrder("shgv.cgs.replacelicenseplate.create", "13833330002");
        MyOrderActivity orders = waitPayTab();
        RecyclerView list = waitPayList(orders, 1);
        billing("9000");
        list.getChildAt(0).findViewById(R.id.fk_tv_fk).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        PayAttention attention = next(orders, PayAttention.class);
        JsonObject paid = order("shgv.cgs.replacelicenseplate.detail", orderNo);
        assertEquals("2", paid.get("status").getAsString());
        // The fee is recorded on the server and then shown on PayAttention with the currency
        // suffix.
        assertEquals("110.0", paid.get("payFee").getAsString());
        assertTrue(texts(attention).contains(orderNo));
        assertTrue(texts(attention).contains("110.0元"));
        // The paid order leaves the wait-pay list.
        waitPayList(orders, 0);
        // Opened from My orders, back on PayAttention finishes it without starting another screen.
        attention.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(attention.isFinishing());
        assertNull(shadowOf(attention).getNextStartedActivity());
    }

    /**
     * Each payType runs its business's pay task against the server, as the signing screens call
     * PayUtils (no "come": back from PayAttention goes to the business menu); an unknown payType
     * is refused before any payment.
     */
    @Test
    public void eachPayTypePaysItsBusiness() throws Exception {
        loggedIn("13833330003");
        MainActivity main = home();
        billing("9000");
        for (String[] business : BUSINESSES) {
            String orderNo = unpaidOrder(business[1], "13833330003");
            JsonObject unpaid = order(business[2], orderNo);
            // The amount is the double sum of the two fees, turned to text by string
            // concatenation.
            String money = (unpaid.get("costFee").getAsDouble() + unpaid.get("postFee").getAsDouble()) + "";
            new PayUtils(main, money, orderNo, business[0]).doPay();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(business[0], PayAttention.class.getName(),
                    shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
            assertEquals(business[0], "2", order(business[2], orderNo).get("status").getAsString());
            PayAttention attention = next(main, PayAttention.class);
            // The identity test picks the first business only; its back press must open
            // CarManagerSelectActivity.
            if (business == BUSINESSES[0]) {
                attention.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                next(attention, CarManagerSelectActivity.class);
            }
        }

        // "19" is in no row of BUSINESSES, so PayUtils must refuse it with a toast, start nothing
        // and leave the order at "1".
        String orderNo = unpaidOrder(BUSINESSES[0][1], "13833330003");
        new PayUtils(main, "110.0", orderNo, "19").doPay();
        // The idle lets the toast post before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该业务暂不支持在线支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("1", order(BUSINESSES[0][2], orderNo).get("status").getAsString());
    }
}
