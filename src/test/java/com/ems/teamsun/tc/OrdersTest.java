/*
 * Drives the My orders screen end to end. Each test seeds orders on the server with the inherited
 * helpers, opens MyOrderActivity and works its tabs, rows, buttons and detail screens, then checks
 * both what is shown and the status stored on the server. Tab 0 lists every order, tab 1 the
 * unpaid ones, tab 2 the paid ones and tab 3 the withdrawn or refunded ones, as the first test's
 * expectations fix. Within this class each test logs in its own phone number. Lists and stored
 * statuses fill in asynchronously, so those checks are polled with waitFor, and toast counts are
 * read only after the main looper is idled.
 */
package com.ems.teamsun.tc;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.ems.teamsun.tc.activity_cg.MyOrderActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitPayActivity;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders: the four lists, search, details, cancel, confirm receipt, withdraw, the result and
 * the make-up photo.
 */
public class OrdersTest extends OrderAppTest {

    @Test
    public void myOrdersFromMineShowsEachStatusInItsTab() {
        String user = "13833330001";
        loggedIn(user);
        String unpaid = order(user, SIX);
        String paid = paid(user, DAMAGE);
        String withdrawn = order(user, LOSS);
        // admin moves an order straight to a status on the server; the tab-3 check below expects
        // both the "3" and the "5" order to land there.
        admin(withdrawn, "3", "");
        String refunded = order(user, EXPIRATION);
        admin(refunded, "5", "");
        String visa = order(user, VISA);

        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 5);
        // Rows run in reverse creation order: the visa order, created last, comes first and the
        // first unpaid order comes last.
        assertEquals(java.util.Arrays.asList(visa, refunded, withdrawn, paid, unpaid), numbers(orders, 0));
        // The buttons follow each row's state; the visa order is never paid yet offers edit and
        // withdraw rather than cancel and pay.
        assertEquals(java.util.Arrays.asList("取消", "付款"), buttons(orders, 0, unpaid));
        assertEquals(java.util.Arrays.asList("查看", "修改", "确认收货"), buttons(orders, 0, paid));
        assertEquals(java.util.Arrays.asList("撤销申请", "查看"), buttons(orders, 0, withdrawn));
        assertEquals(java.util.Arrays.asList("退款成功", "查看"), buttons(orders, 0, refunded));
        assertEquals(java.util.Arrays.asList("修改", "撤销"), buttons(orders, 0, visa));

        // Each tab fills on its own, so each one is awaited before its exact contents are checked.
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
        // The empty-state view belongs to the first page's fragment, so it is reached through the
        // pager adapter rather than the activity.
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
        // Tapping the content bar reveals the search row; the visibility check confirms it before
        // any typing.
        orders.findViewById(R.id.ll_content).performClick();
        android.widget.EditText find = (android.widget.EditText) orders.findViewById(R.id.et_find);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rl_find_next).getVisibility());
        find.setText(damage);
        // No waitFor is needed here, because filtering runs on each text change over rows already
        // loaded.
        assertEquals(java.util.Arrays.asList(damage), numbers(orders, 0));
        // A query matches a business name as well as an order number.
        find.setText("6年免检");
        assertEquals(java.util.Arrays.asList(six), numbers(orders, 0));
        find.setText("不存在");
        assertEquals(0, numbers(orders, 0).size());
        // An empty query brings back every row of the tab.
        find.setText("");
        assertEquals(2, numbers(orders, 0).size());
        // Tab 1's list is brought up before typing; the last check shows that tab 0 keeps both
        // rows, so a search narrows only the tab it is typed on.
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

        // The detail screen depends on the order's state: unpaid opens the wait-pay detail, paid
        // the wait-get detail, and status "4" the cancelled detail.
        row(orders, 0, six).performClick();
        OrderSearchWaitPayActivity pay = opened(orders, OrderSearchWaitPayActivity.class);
        List<String> shown = texts(pay);
        assertTrue(shown.containsAll(java.util.Arrays.asList(six, "李四", "13900000001", "人民路1号", "王五", "13900000002")));

        row(orders, 0, damage).performClick();
        com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity get =
                opened(orders, com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity.class);
        // The paid detail fills its progress text after loading, so that text is awaited before
        // the other fields are read.
        waitFor(() -> texts(get).contains("订单已付款，已生成邮件号，等待寄递"));
        shown = texts(get);
        assertTrue(shown.containsAll(java.util.Arrays.asList(damage, "李四", "13900000001")));

        row(orders, 0, loss).performClick();
        com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity cancelled =
                opened(orders, com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity.class);
        shown = texts(cancelled);
        assertTrue(shown.containsAll(java.util.Arrays.asList(loss, "驾驶证业务-遗失补证", "李四", "13900000001", "人民路1号")));

        // The status "4" order also shows in tab 3, and tapping it there opens the same cancelled
        // detail.
        waitFor(() -> numbers(orders, 3).size() == 1);
        row(orders, 3, loss).performClick();
        // The loading dialog covers the list from the tap on, so no other row can be tapped
        // before this row's result has opened its detail.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity fromTab =
                opened(orders, com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity.class);
        assertTrue(texts(fromTab).containsAll(java.util.Arrays.asList(loss, "驾驶证业务-遗失补证", "李四")));
    }

    @Test
    public void cancelUnpaidOrderFromWaitPayList() {
        String user = "13833330005";
        loggedIn(user);
        String six = order(user, SIX);
        String damage = order(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 1).size() == 2);
        // fk_tv_qx is the cancel button of a wait-pay row.
        row(orders, 1, six).findViewById(R.id.fk_tv_qx).performClick();
        waitFor(() -> "6".equals(stored(six).get("status").getAsString()));
        // Success is shown as a dialog, not a toast, so the shown dialogs are searched for the
        // cancelled message.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("订单已取消")));
        waitFor(() -> numbers(orders, 1).equals(java.util.Arrays.asList(damage)));
        // Cancelling one order leaves the other at status "1", still in tab 1.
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

        // The toast count is reset before each path, so each count covers that path alone.
        ShadowToast.reset();
        row(orders, 0, fromAll).findViewById(R.id.item_get_confirm).performClick();
        // Both the stored status "7" and a first toast are awaited; the idle that follows flushes
        // any queued second toast, so a duplicate would raise the count above 1.
        waitFor(() -> "7".equals(stored(fromAll).get("status").getAsString()) && ShadowToast.shownToastCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        waitFor(() -> numbers(orders, 2).size() == 2);
        ShadowToast.reset();
        row(orders, 2, fromWaitGet).findViewById(R.id.item_get_confirm).performClick();
        waitFor(() -> "7".equals(stored(fromWaitGet).get("status").getAsString()) && ShadowToast.shownToastCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // A confirmed order leaves the paid tab, so only the order kept for the detail path
        // remains.
        waitFor(() -> numbers(orders, 2).equals(java.util.Arrays.asList(fromDetail)));

        row(orders, 2, fromDetail).performClick();
        com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity detail =
                opened(orders, com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity.class);
        ShadowToast.reset();
        // search_confim is the detail's confirm-receipt button; the detail finishes once the
        // server has stored status "7".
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
        // The withdraw is confirmed through the dialog's button, and the dialog must close at
        // once, before the server answers.
        ask.findViewById(R.id.dialog_bt).performClick();
        assertFalse(ask.isShowing());
        waitFor(() -> "3".equals(stored(damage).get("status").getAsString()) && detail.isFinishing());
        // A withdraw from the detail stores this remark; the withdraw from the all-orders list
        // stores a different one.
        assertEquals("用户申请撤销", stored(damage).get("auditRmks").getAsString());
        waitFor(() -> numbers(orders, 3).equals(java.util.Arrays.asList(damage)));
        assertEquals(java.util.Arrays.asList("撤销申请", "查看"), buttons(orders, 3, damage));
        // The withdrawn order moves from the paid tab to tab 3 and offers only the
        // withdraw-applied label and view.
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
                next(orders, com.ems.teamsun.tc.activity_cg.Order_LookResultActivity.class);
        // The mail number exists only on the server, so the expected track line is built from the
        // stored order.
        String mailNo = stored(damage).get("mailNo").getAsString();
        waitFor(() -> texts(result).contains("用户已付款，邮件号：" + mailNo));
        List<String> shown = texts(result);
        assertTrue(shown.containsAll(java.util.Arrays.asList(damage, "审核轨迹", "二程邮件", "订单已提交，等待付款")));
        ViewPager pages = (ViewPager) result.findViewById(R.id.vp_look_result);
        // Page 1 of the result pager holds the second track; idling lets the page switch take
        // effect before its text is read.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(result).contains("订单已付款，已生成邮件号，等待寄递"));
    }

    @Test
    public void makeUpPhotoOfSixYearOrder() throws Exception {
        String user = "13833330009";
        loggedIn(user);
        String six = paid(user, SIX);
        String other = paid(user, DAMAGE);
        // Only the audit status is set here (the status argument is empty), and only this order
        // then shows the make-up button.
        admin(six, "", "CONFIRM_REPLENISH");
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 2);
        assertEquals(View.GONE, row(orders, 0, other).findViewById(R.id.item_get_make_up).getVisibility());
        row(orders, 0, six).findViewById(R.id.item_get_make_up).performClick();
        com.ems.teamsun.tc.activity_cg.Order_MakeUpActivity makeUp =
                next(orders, com.ems.teamsun.tc.activity_cg.Order_MakeUpActivity.class);
        // Submitting without a photo is refused with a toast before anything is sent.
        makeUp.findViewById(R.id.make_up_bt_submit).performClick();
        assertEquals("请先拍摄证件照", ShadowToast.getTextOfLatestToast());
        makeUp.findViewById(R.id.make_up_iv_photo).performClick();
        takePhoto(makeUp);
        makeUp.findViewById(R.id.make_up_bt_submit).performClick();
        waitFor(makeUp::isFinishing);
        // After upload the order's audit status becomes APP_REPLENISH and identityPhoto holds the
        // stored file's number.
        assertEquals("APP_REPLENISH", stored(six).get("auditStatus").getAsString());
        String fileNo = stored(six).get("identityPhoto").getAsString();
        // The image path is built by swapping the endpoint path in server.url() for /img/ and the
        // file number; a 200 answer shows the file was stored.
        java.net.HttpURLConnection img = (java.net.HttpURLConnection) new java.net.URL(
                server.url().replace("/EMSMobileC-P/getcast", "/img/" + fileNo)).openConnection();
        assertEquals(200, img.getResponseCode());
    }

    @Test
    public void payFromTheListPaysTheOrder() throws Exception {
        String user = "13833330010";
        loggedIn(user);
        String six = order(user, SIX);
        String damage = order(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 2);
        // "9000" makes payments answer paid; the finally block puts back "4000" even when an
        // assertion fails, so later tests see the unpaid answer.
        billing("9000");
        try {
            row(orders, 0, damage).findViewById(R.id.fk_tv_fk).performClick();
            waitFor(() -> "2".equals(stored(damage).get("status").getAsString()));
            waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
            assertEquals(com.ems.teamsun.tc.activity_cg.PayAttention.class.getName(),
                    shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
            // Paying one order from the list leaves the other unpaid, alone in tab 1.
            waitFor(() -> numbers(orders, 1).equals(java.util.Arrays.asList(six)));
            row(orders, 1, six).performClick();
            OrderSearchWaitPayActivity detail = opened(orders, OrderSearchWaitPayActivity.class);
            detail.findViewById(R.id.search_pay).performClick();
            waitFor(() -> "2".equals(stored(six).get("status").getAsString())
                    && shadowOf(detail).peekNextStartedActivity() != null);
            assertEquals(com.ems.teamsun.tc.activity_cg.PayAttention.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            billing("4000");
        }
        JsonObject o = stored(damage);
        // Both sides are formatted to two decimals, so rounding noise in the double sum cannot
        // fail the comparison.
        assertEquals(String.format("%.2f", Double.parseDouble(o.get("costFee").getAsString())
                + Double.parseDouble(o.get("postFee").getAsString())), String.format("%.2f", Double.parseDouble(o.get("payFee").getAsString())));
        // Both orders end in the paid tab, newest created first: damage before six.
        waitFor(() -> numbers(orders, 2).equals(java.util.Arrays.asList(damage, six)));
    }

    /** Fees of 10.1 and 20.2 are charged as 30.3, not as the double sum 30.299999999999997. */
    @Test
    public void payFromDetailChargesTheExactSumOfTheFees() throws Exception {
        String user = "13833330019";
        loggedIn(user);
        JsonObject fees = new JsonObject();
        fees.addProperty("costFee", "10.1");
        fees.addProperty("postFee", "20.2");
        String damage = created(user, DAMAGE, fees).get("orderNo").getAsString();
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 1).size() == 1);
        row(orders, 1, damage).performClick();
        OrderSearchWaitPayActivity detail = opened(orders, OrderSearchWaitPayActivity.class);
        // Billing is switched to paid only after the detail is open, just before the pay tap.
        billing("9000");
        try {
            detail.findViewById(R.id.search_pay).performClick();
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        } finally {
            billing("4000");
        }
        assertEquals("30.3", shadowOf(detail).getNextStartedActivity().getStringExtra("money"));
        waitFor(() -> "2".equals(stored(damage).get("status").getAsString()) && numbers(orders, 1).isEmpty());
    }

    @Test
    public void cancelUnpaidOrderFromItsDetail() {
        String user = "13833330011";
        loggedIn(user);
        String damage = order(user, DAMAGE);
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 1).size() == 1);
        row(orders, 1, damage).performClick();
        OrderSearchWaitPayActivity detail = opened(orders, OrderSearchWaitPayActivity.class);
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList(damage, "李四", "人民路1号")));
        detail.findViewById(R.id.search_pay_cancel).performClick();
        waitFor(() -> "6".equals(stored(damage).get("status").getAsString()) && ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("订单已取消")));
        // The detail stays open while the cancelled dialog shows; it finishes only once that
        // dialog is dismissed.
        assertFalse(detail.isFinishing());
        ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing)
                .filter(d -> texts(d.getWindow().getDecorView()).contains("订单已取消")).findFirst().get().dismiss();
        waitFor(detail::isFinishing);
        waitFor(() -> numbers(orders, 1).isEmpty());
    }

    @Test
    public void withdrawInterviewAndContactChangeOrdersFromAllList() {
        String user = "13833330012";
        loggedIn(user);
        String visa = order(user, VISA);
        // Both contact-change businesses are given by their create methods.
        String car = order(user, "shgv.cgs.change.carlinker.create");
        String drive = order(user, "shgv.cgs.change.drivelinker.create");
        MyOrderActivity orders = myOrders();
        waitFor(() -> numbers(orders, 0).size() == 3);
        for (String no : new String[]{visa, car, drive}) {
            // all_other_cancel is the withdraw button on these rows in the all-orders list.
            row(orders, 0, no).findViewById(R.id.all_other_cancel).performClick();
            waitFor(() -> "3".equals(stored(no).get("status").getAsString()));
            assertEquals("撤销申请", stored(no).get("auditRmks").getAsString());
            // The row stays in the all list; the withdraw-applied label now leads, and edit and
            // withdraw remain.
            waitFor(() -> buttons(orders, 0, no).equals(java.util.Arrays.asList("撤销申请", "修改", "撤销")));
        }
    }

    @Test
    public void expressHubOpensMyOrdersAndBothAskForLogin() {
        // This part runs before any login, so My orders from the mine tab must open the login
        // screen.
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.getCurrFragment().getMainView().findViewById(R.id.mine_user_order).performClick();
        assertEquals(com.ems.teamsun.tc.activity_tc.UserLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loggedIn("13833330013");
        MainActivity again = home();
        tapHomeEntry(again, "快递查询");
        com.ems.teamsun.tc.activity_tc.ExpressActivity hub = next(again, com.ems.teamsun.tc.activity_tc.ExpressActivity.class);
        hub.findViewById(R.id.ll_myorder).performClick();
        OrderTypeActivity menu = next(hub, OrderTypeActivity.class);
        // getNextStartedActivity takes each intent off the queue, so each loop pass checks only
        // the activity its own tap started.
        for (int id : new int[]{R.id.ll_mianqian, R.id.ll_jdc, R.id.ll_xsz, R.id.ll_my_order}) {
            menu.findViewById(id).performClick();
            assertEquals(MyOrderActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
