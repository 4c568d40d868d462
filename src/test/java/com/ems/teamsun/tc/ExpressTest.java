/*
 * Drives the express screens end to end under Robolectric against the test server. hub() and
 * tile() open a screen from the home grid, and mailOf() and deliver() put orders and their
 * delivery straight on the server. laidOut(), count(), remarks() and text() read what a screen
 * shows. Each test sets up server state first, then clicks through the UI, using waitFor to let
 * the screen's network work finish before it asserts. A logged-out hub sends the own-mail tiles to
 * login, while tracing, postage, time and range queries need no user.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_tc.AllQueryActivity;
import com.ems.teamsun.tc.activity_tc.ExpressActivity;
import com.ems.teamsun.tc.activity_tc.MailTrailActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.PriceQueryActivity;
import com.ems.teamsun.tc.activity_tc.QueryReceiveActivity;
import com.ems.teamsun.tc.activity_tc.QuerySendActivity;
import com.ems.teamsun.tc.activity_tc.SendReceiveRangeActivity;
import com.ems.teamsun.tc.activity_tc.TimeQueryActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import device.DeviceCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Express and mail queries: the hub, my sent and received mail, tracing a mail number, postage,
 * delivery time and delivery range.
 */
public class ExpressTest extends AppTest {

    /** The express hub, opened from its entry on the home screen's service grid. */
    private static ExpressActivity hub() {
        MainActivity main = home();
        tapHomeEntry(main, "快递查询");
        return next(main, ExpressActivity.class);
    }

    /**
     * Builds a fresh home and hub on every call and clicks the tile with the given view id, so no
     * two tiles share a hub instance.
     */
    private static <T extends Activity> T tile(int id, Class<T> screen) {
        ExpressActivity hub = hub();
        hub.findViewById(id).performClick();
        return next(hub, screen);
    }

    /** A send order placed by user, straight on the server; returns its mail number. */
    private static String mailOf(String user, String receiverPhone) {
        JsonObject order = new JsonObject();
        // System.nanoTime keeps order numbers distinct across the many orders one test can place.
        order.addProperty("orderNo", "tcsh" + System.nanoTime());
        order.addProperty("userAccount", user);
        order.addProperty("senderName", "张三");
        order.addProperty("senderPhone", user);
        order.addProperty("senderProv", "上海市");
        order.addProperty("senderCity", "上海市");
        order.addProperty("senderCounty", "黄浦区");
        order.addProperty("receiverName", "王五");
        order.addProperty("receiverPhone", receiverPhone);
        order.addProperty("receiverProv", "江苏省");
        order.addProperty("receiverCity", "南京市");
        order.addProperty("receiverCounty", "玄武区");
        order.addProperty("receiverAddress", "中山路1号");
        order.addProperty("sendStartTime", "2030-01-01 10:00:00");
        JsonObject body = new JsonObject();
        body.add("order", order);
        // The mail number is read from response.data.mailNo; a reply without that path throws and
        // fails the test at setup.
        return server.handle("com.ems.p.createOrders", body).getAsJsonObject("response").getAsJsonObject("data").get("mailNo").getAsString();
    }

    private static void deliver(String mailNo) {
        JsonObject body = new JsonObject();
        body.addProperty("expressNo", mailNo);
        body.addProperty("delivered", "1");
        // Marks the mail delivered through the server's admin hook, keyed by expressNo; the
        // assertion stops the test at setup if the server answers anything but success "1", so
        // later list checks never fail for a setup reason.
        assertEquals("1", server.handle("admin.set", body).get("success").getAsString());
    }

    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        // RecyclerView attaches child rows only after a measure and layout pass, which the tests
        // must run themselves; exact 480 by 1600 pixels give room for the rows read, and
        // getChildCount counts only attached rows, not the whole adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static int count(Activity screen, int id) {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        // Before the screen's first reply the adapter can still be unset, so a null adapter counts
        // as 0 rows; the waitFor lambdas poll this.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The remarks of the traces shown, top to bottom. */
    private static List<String> remarks(Activity screen, int id) {
        // Reads the remark of each attached row in child order, which after layout is the
        // on-screen order from top to bottom.
        RecyclerView list = laidOut(screen, id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_mail_remark)).getText().toString());
        }
        return out;
    }

    /** Sets day in the date dialog the view opens. */
    private static void pickDate(Activity screen, int id, Calendar day) {
        screen.findViewById(id).performClick();
        // The latest dialog is the one this click just opened; the cast fails if the view opens
        // any other kind of dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same convention updateDate takes, so January 30 is
        // passed as month 0, day 30.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posts, so the date field is set
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void hubSendsLoggedOutUserToLogInForOwnMail() {
        for (int id : new int[]{R.id.ll_send_query, R.id.ll_receive_query, R.id.ll_myorder}) {
            // A new hub on each pass, because each redirect finishes the hub, as the isFinishing
            // check asserts.
            ExpressActivity hub = hub();
            hub.findViewById(id).performClick();
            assertEquals(hub.getString(R.string.login_warning), ShadowToast.getTextOfLatestToast());
            assertEquals(UserLoginActivity.class.getName(),
                    shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            assertTrue(hub.isFinishing());
        }
        // The trace tile, unlike the three above, opens its screen without a user.
        tile(R.id.ll_all_query, AllQueryActivity.class);
    }

    @Test
    public void sentAndReceivedMailOpenTheirTraces() {
        loggedIn("13833330001");
        String mailNo = mailOf("13833330001", "13833330002");
        QuerySendActivity sent = tile(R.id.ll_send_query, QuerySendActivity.class);
        // The sender's list should hold exactly the one mail just created, still undelivered.
        waitFor(() -> count(sent, R.id.rv_mail_list) == 1);
        View row = laidOut(sent, R.id.rv_mail_list).getChildAt(0);
        assertTrue(texts(row).containsAll(Arrays.asList("邮件号: " + mailNo, "收件人: 王五", "未妥投")));
        row.performClick();
        MailTrailActivity trail = next(sent, MailTrailActivity.class);
        assertEquals("单号: " + mailNo, text(trail, R.id.tv_mail_num));
        // Before delivery the trail has a single entry, the order placed.
        waitFor(() -> count(trail, R.id.rv_mail_result) == 1);
        assertTrue(remarks(trail, R.id.rv_mail_result).get(0).startsWith("已下单"));

        deliver(mailNo);
        // The receiver, now logged in instead, sees the same mail from the other side, showing its
        // sender's name.
        loggedIn("13833330002");
        QueryReceiveActivity got = tile(R.id.ll_receive_query, QueryReceiveActivity.class);
        waitFor(() -> count(got, R.id.rv_mail_list) == 1);
        row = laidOut(got, R.id.rv_mail_list).getChildAt(0);
        assertTrue(texts(row).containsAll(Arrays.asList("邮件号: " + mailNo, "寄件人: 张三", "已妥投")));
        row.performClick();
        MailTrailActivity delivered = next(got, MailTrailActivity.class);
        // Two entries now; this trail lists them oldest first, so the delivery sits at index 1,
        // whereas the trace screen below puts it at index 0.
        waitFor(() -> count(delivered, R.id.rv_mail_result) == 2);
        assertTrue(remarks(delivered, R.id.rv_mail_result).get(1).startsWith("已妥投"));
    }

    @Test
    public void mailListsKeepToTheirDatesAndPages() {
        loggedIn("13833330003");
        String first = mailOf("13833330003", "13833330004");
        // Eleven more make twelve, two past a first page of ten, so the more button must show,
        // then load the last two and hide.
        for (int i = 1; i < 12; i++) {
            mailOf("13833330003", "13833330004");
        }
        QuerySendActivity sent = tile(R.id.ll_send_query, QuerySendActivity.class);
        waitFor(() -> count(sent, R.id.rv_mail_list) == 10);
        assertTrue(sent.findViewById(R.id.bt_mail_more).isShown());
        sent.findViewById(R.id.bt_mail_more).performClick();
        waitFor(() -> count(sent, R.id.rv_mail_list) == 12);
        assertFalse(sent.findViewById(R.id.bt_mail_more).isShown());
        RecyclerView list = laidOut(sent, R.id.rv_mail_list);
        // Scrolls to the last of the twelve rows and lays out again so the bottom row becomes an
        // attached child; the first mail is expected there, at the end of the list.
        list.scrollToPosition(11);
        laidOut(sent, R.id.rv_mail_list);
        assertTrue(texts(list).contains("邮件号: " + first));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Start set to tomorrow while the end date stays as it was, so the query is refused as
        // start later than end.
        pickDate(sent, R.id.tv_start_date, tomorrow);
        sent.findViewById(R.id.bt_mail_query).performClick();
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        // With both dates tomorrow the range is valid but holds none of this test's mails, so the
        // list empties and the empty view shows.
        pickDate(sent, R.id.tv_end_date, tomorrow);
        sent.findViewById(R.id.bt_mail_query).performClick();
        waitFor(() -> count(sent, R.id.rv_mail_list) == 0);
        assertTrue(sent.findViewById(R.id.tv_mail_empty).isShown());
    }

    @Test
    public void traceTypedOrScannedNumberNewestFirst() {
        String mailNo = mailOf("13833330005", "13833330006");
        // Delivered, so the trace holds two entries; this screen lists them newest first.
        deliver(mailNo);
        AllQueryActivity query = tile(R.id.ll_all_query, AllQueryActivity.class);
        ((EditText) query.findViewById(R.id.et_all)).setText(mailNo);
        query.findViewById(R.id.bt_all_query).performClick();
        waitFor(() -> count(query, R.id.all_query_rv) == 2);
        List<String> shown = remarks(query, R.id.all_query_rv);
        assertTrue(shown.get(0).startsWith("已妥投"));
        assertTrue(shown.get(1).startsWith("已下单"));

        String other = mailOf("13833330005", "13833330007");
        // Clicking the scan icon and then sending the scan-result broadcast with another number
        // makes the screen fill the field with it and run the trace by itself, giving that
        // undelivered mail's single entry.
        query.findViewById(R.id.iv_all).performClick();
        query.sendBroadcast(new Intent(DeviceCommon.ACTION_SCAN_RESULT).putExtra(DeviceCommon.EXTRA_BARCODE, other));
        waitFor(() -> count(query, R.id.all_query_rv) == 1);
        assertEquals(other, text(query, R.id.et_all));
    }

    @Test
    public void traceRefusesEmptyAndUnknownNumbers() {
        AllQueryActivity query = tile(R.id.ll_all_query, AllQueryActivity.class);
        // An empty field is refused with a toast before any request.
        query.findViewById(R.id.bt_all_query).performClick();
        assertEquals("请输入要查询的邮件号", ShadowToast.getTextOfLatestToast());
        ((EditText) query.findViewById(R.id.et_all)).setText("1999999999999");
        query.findViewById(R.id.bt_all_query).performClick();
        // An unknown number gets a toast naming it, and the list gains no rows.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("1999999999999"));
        assertEquals(0, count(query, R.id.all_query_rv));
    }

    @Test
    public void postageByCitiesAndWeight() {
        PriceQueryActivity price = tile(R.id.ll_fee_query, PriceQueryActivity.class);
        // Cities are checked before weight, so the first press with nothing set gives the city
        // toast, and the later press with cities but no weight gives the weight toast.
        price.findViewById(R.id.bt_price_query).performClick();
        assertEquals("请选择寄件城市和收件城市", ShadowToast.getTextOfLatestToast());
        price.findViewById(R.id.tv_send_city).performClick();
        pick("上海市", "上海市");
        price.findViewById(R.id.tv_recv_city).performClick();
        pick("江苏省", "南京市");
        price.findViewById(R.id.bt_price_query).performClick();
        assertEquals("请输入正确的重量", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_weight)).setText("2.5");
        price.findViewById(R.id.bt_price_query).performClick();
        waitFor(() -> price.findViewById(R.id.ll_price_result).isShown());
        // The route line joins both city names and the 2.5 kg entered, and the fee for that route
        // and weight is expected to be 32.0.
        assertEquals("上海市 → 南京市  2.5千克", text(price, R.id.tv_price_route));
        assertEquals("32.0 元", text(price, R.id.tv_price_fee));
    }

    @Test
    public void deliveryTimeByCitiesAndDate() {
        TimeQueryActivity time = tile(R.id.ll_time_query, TimeQueryActivity.class);
        time.findViewById(R.id.bt_time_query).performClick();
        assertEquals("请选择寄件城市和收件城市", ShadowToast.getTextOfLatestToast());
        time.findViewById(R.id.tv_send_city).performClick();
        pick("上海市", "上海市");
        time.findViewById(R.id.tv_recv_city).performClick();
        pick("浙江省", "杭州市");
        Calendar day = Calendar.getInstance();
        // January 30 plus the 3 days shown gives February 2, so the arrival date crosses the month
        // end.
        day.set(2030, Calendar.JANUARY, 30);
        pickDate(time, R.id.tv_send_date, day);
        assertEquals("2030-01-30", text(time, R.id.tv_send_date));
        time.findViewById(R.id.bt_time_query).performClick();
        waitFor(() -> time.findViewById(R.id.ll_time_result).isShown());
        assertEquals("2030-02-02", text(time, R.id.tv_time_arrive));
        assertEquals("3天", text(time, R.id.tv_time_days));
    }

    @Test
    public void deliveryRangeOfAPickedCounty() {
        SendReceiveRangeActivity range = tile(R.id.ll_shousong_query, SendReceiveRangeActivity.class);
        // Without an area the query is refused; picking province, city and county fills the field
        // with the three names joined with no separator.
        range.findViewById(R.id.bt_range_query).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        range.findViewById(R.id.tv_range_area).performClick();
        pick("上海市", "上海市", "黄浦区");
        assertEquals("上海市上海市黄浦区", text(range, R.id.tv_range_area));
        range.findViewById(R.id.bt_range_query).performClick();
        waitFor(() -> range.findViewById(R.id.ll_range_result).isShown());
        // The picked county is expected to allow both sending and delivery.
        assertEquals("可收寄", text(range, R.id.tv_range_send));
        assertEquals("可投递", text(range, R.id.tv_range_receive));
    }
}
