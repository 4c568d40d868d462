/*
 * Drives the vehicle and driving-licence contact changes and the face sign end to end under
 * Robolectric, against the in-process server that AppTest holds in server. Each of the three flow
 * tests gets to the information screen through infoScreen, fills the contact form, signs and
 * submits with signAndSubmit, then checks the stored order with theOrder and uploadedAll and
 * closes the success notice. The order-detail tests skip the flow: they create an order with the
 * business's create method, may change it with admin, then open it from My orders with myOrders,
 * row and detailFrom. The helpers read Robolectric's latest dialog and toast, so each must run
 * right after the click that opened them.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_cg.CarLinkerSearchActivity;
import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.ChangeCarSignActivity;
import com.ems.teamsun.tc.activity_cg.ChangeDriveInfoActivity;
import com.ems.teamsun.tc.activity_cg.ChangeDriveSignActivity;
import com.ems.teamsun.tc.activity_cg.DrivingChangeSearchActivity;
import com.ems.teamsun.tc.activity_cg.FaceSignActivity;
import com.ems.teamsun.tc.activity_cg.HintActivity;
import com.ems.teamsun.tc.activity_cg.MyOrderActivity;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_cg.VisaViewSearchActivity;
import com.ems.teamsun.tc.activity_cg.ZfbQueryActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.adapter.Order_AllAdapter;
import com.ems.teamsun.tc.adapter.Order_cancelAdapter;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import braverel.SignatureView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contact-detail changes (机动车 / 驾驶证联系方式变更) and face sign (面签), with their order details.
 */
public class ChangesTest extends AppTest {


    /** A logged-in user whose Alipay identity the server already holds (an earlier authorisation). */
    private static void userWithIdentity(String phone) {
        // The grant is made for a user who is already logged in, and the test stops here unless
        // the server answers success "1", before the identity query that depends on it.
        loggedIn(phone);
        JsonObject grant = new JsonObject();
        grant.addProperty("userName", phone);
        grant.addProperty("certName", "张三");
        grant.addProperty("certNo", "310101199001011234");
        grant.addProperty("isCertified", "T");
        assertEquals("1", server.handle("shgv.cgs.alipay.grant.create", grant).get("success").getAsString());
    }

    /**
     * From the home screen's business grid (position) through the identity query and the business
     * list (entry named name) to the business's notice screen.
     */
    private static CarManagerNoticeActivity notice(int position, String name) {
        MainActivity main = home();
        GridView grid = (GridView) main.findViewById(R.id.gv_home);
        // No real cell view is passed; the position also serves as the item id.
        grid.performItemClick(null, position, position);
        ZfbQueryActivity query = next(main, ZfbQueryActivity.class);
        // The query screen starts the business list only once its server call answers, so the test
        // polls for a started activity before next takes it.
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        CarManagerSelectActivity select = next(query, CarManagerSelectActivity.class);
        ListView sections = (ListView) select.findViewById(R.id.listview_right);
        // Every section row but the last is inflated straight from the adapter with no recycled
        // view, since the list is never laid out; each row carries its own grid of entries.
        for (int s = 0; s < sections.getAdapter().getCount() - 1; s++) {
            View row = sections.getAdapter().getView(s, null, sections);
            GridView entries = (GridView) row.findViewById(R.id.gv_right);
            for (int i = 0; i < entries.getAdapter().getCount(); i++) {
                View cell = entries.getAdapter().getView(i, null, entries);
                // Entries are matched on their exact title text, and the first match across the
                // sections is the one clicked.
                if (name.equals(((TextView) cell.findViewById(R.id.tc_item_title)).getText().toString())) {
                    entries.performItemClick(null, i, i);
                    return next(select, CarManagerNoticeActivity.class);
                }
            }
        }
        // Reached only when no searched section lists an entry with that title.
        throw new AssertionError("no entry " + name);
    }

    /** Fills the contact form: phone, the first district of the picker, the street and the post code. */
    private static void contact(Activity info, String phone, String mail) {
        ((EditText) info.findViewById(R.id.et_phone)).setText(phone);
        // Clicking the address field opens the district picker; confirming it without scrolling
        // keeps the district it first shows.
        info.findViewById(R.id.et_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        ((EditText) info.findViewById(R.id.et_address_detial)).setText("人民大道200号");
        ((EditText) info.findViewById(R.id.et_mail)).setText(mail);
    }

    /** Signs on the pad and confirms. */
    private static void sign(Activity screen) {
        // The agreement view opens the signature pad as a dialog, which the next line fetches.
        screen.findViewById(R.id.agreement_view).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        View root = pad.getWindow().getDecorView();
        // The headless dialog is never drawn, so its decor view is measured and laid out by hand
        // (exactly 480 wide, at most 800 high) to give the pad a size before it gets touches.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        SignatureView signature = ofClass(root, SignatureView.class);
        long t = SystemClock.uptimeMillis();
        // One stroke: down at (20,20), a move to (120,60) 10 ms later, and up there at 20 ms, all
        // sharing the same down time t.
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
        withText(root, "确定").performClick();
        // Idling the main looper runs whatever the confirm button posted before the caller checks
        // the sign screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user's orders on the server, newest first. */
    private static JsonArray orders(String user) {
        // Reads the orders straight from the server rather than through the app's list screen.
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        return server.handle("shgv.cgs.qualifymark.order.list", body)
                .getAsJsonObject("response").getAsJsonArray("data");
    }

    /**
     * Asks one business's search method for an order number and returns the data object of its
     * response.
     */
    private static JsonObject detail(String method, String orderNo) {
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        return server.handle(method, body).getAsJsonObject("response").getAsJsonObject("data");
    }

    /**
     * The material check answers success "1" when the server holds a file with that number.
     */
    private static boolean uploaded(String fileNo) {
        JsonObject body = new JsonObject();
        body.addProperty("fileNo", fileNo);
        return "1".equals(server.handle("shgv.cgs.material.checkimg", body).get("success").getAsString());
    }

    /**
     * The business's information screen, reached from home for a new user: the face check behind
     * the notice's 同意 needs the Alipay app and the Zhima service, so the test hands on what the
     * ID-card step after it would (CarManagerNoticeActivity.startNext).
     */
    private static ChangeDriveInfoActivity infoScreen(String user, int position, String entry) {
        // The identity grant has to exist before notice runs, because the flow passes through the
        // identity query.
        userWithIdentity(user);
        CarManagerNoticeActivity notice = notice(position, entry);
        // startNext is called with an ID-card record whose address is the given one, as the
        // ID-card step would pass it.
        notice.startNext(idCard("上海市黄浦区中山东一路1号"));
        return next(notice, ChangeDriveInfoActivity.class);
    }

    /** Signs, ticks both agreements and submits. */
    private static void signAndSubmit(Activity signScreen) {
        // The signature comes first; rb1 and rb2 are the two agreement boxes that the submit
        // button checks.
        sign(signScreen);
        ((CheckBox) signScreen.findViewById(R.id.rb1)).setChecked(true);
        ((CheckBox) signScreen.findViewById(R.id.rb2)).setChecked(true);
        signScreen.findViewById(R.id.btn_upload).performClick();
    }

    /** The one order the user has, once the server holds it, as its detail method answers it. */
    private static JsonObject theOrder(String user, String typeName, String detailMethod) {
        // Submitting and uploading are asynchronous, so this polls the server until the user has
        // exactly one order.
        waitFor(() -> orders(user).size() == 1);
        JsonObject row = orders(user).get(0).getAsJsonObject();
        assertEquals(typeName, row.get("orderTypeName").getAsString());
        return detail(detailMethod, row.get("orderNo").getAsString());
    }

    /**
     * Each slot names a field of the order that holds a file number; the poll returns false at the
     * first file the server does not yet hold and true only when all are there.
     */
    private static void uploadedAll(JsonObject order, String... slots) {
        waitFor(() -> {
            for (String slot : slots) {
                if (!uploaded(order.get(slot).getAsString())) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The success notice shows; its button closes the business's screens. */
    private static void succeeded(Activity info, Activity screen) {
        // Waits until the latest dialog is showing and contains the business-success message;
        // withText gives null when no view has that text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(R.string.dialog_msg_bus_succ)) != null);
        // The dialog's confirm button is found by its okButton tag rather than its text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("okButton").performClick();
        // Confirming the success notice has to finish both the sign screen and the information
        // screen behind it.
        assertTrue(screen.isFinishing());
        assertTrue(info.isFinishing());
    }

    @Test
    public void carContactChangeRunsFromHome() throws Exception {
        // Grid position 2 leads to the list that holds the vehicle contact-change entry.
        ChangeDriveInfoActivity info = infoScreen("13833330001", 2, "机动车联系方式变更");
        // Only the front of the ID card is photographed here; the green colour just gives the
        // picture content.
        photo(info, info.findViewById(R.id.identity_img_z), Color.GREEN);
        contact(info, "13912345678", "200001");
        info.findViewById(R.id.btn_nextStep).performClick();
        ChangeCarSignActivity signScreen = next(info, ChangeCarSignActivity.class);
        signAndSubmit(signScreen);
        // The order must carry this business's type name, and its detail is read with the vehicle
        // contact-change search.
        JsonObject order = theOrder("13833330001", "变更机动车联系方式业务", "shgv.cgs.change.carlinker.search");
        assertEquals("13912345678", order.get("mobilePhone").getAsString());
        assertEquals("200001", order.get("mailBox").getAsString());
        // The province is the first space-separated word the address field shows after the picker,
        // and the server's district name must start with it.
        String province = text(info, R.id.et_address).split(" ")[0];
        assertTrue(order.get("receiveDistName").getAsString(), order.get("receiveDistName").getAsString().startsWith(province));
        assertEquals("人民大道200号", order.get("receiveAdrs").getAsString());
        assertEquals("张三", order.get("idCardName").getAsString());
        // A vehicle change stores four files: the vehicle licence, the signature and both sides of
        // the ID card.
        uploadedAll(order, "carLicense", "clientSignature", "idCardBefore", "idCardBack");
        succeeded(info, signScreen);
    }

    @Test
    public void driveContactChangeRunsFromHome() throws Exception {
        // Grid position 0 leads to the list with the driving-licence entry; the post code is left
        // empty.
        ChangeDriveInfoActivity info = infoScreen("13833330002", 0, "驾驶证联系方式变更");
        photo(info, info.findViewById(R.id.identity_img_z), Color.GREEN);
        contact(info, "13912345679", "");
        info.findViewById(R.id.btn_nextStep).performClick();
        ChangeDriveSignActivity signScreen = next(info, ChangeDriveSignActivity.class);
        signAndSubmit(signScreen);
        JsonObject order = theOrder("13833330002", "变更驾驶证联系方式业务", "shgv.cgs.change.drivelinker.search");
        assertEquals("13912345679", order.get("mobilePhone").getAsString());
        uploadedAll(order, "driveLicense", "clientSignature", "idCardBefore", "idCardBack");
        succeeded(info, signScreen);
    }

    @Test
    public void faceSignRunsFromHome() {
        // The face-sign flow takes no photo on the information screen before going on.
        ChangeDriveInfoActivity info = infoScreen("13833330003", 1, "面签");
        contact(info, "13912345670", "");
        info.findViewById(R.id.btn_nextStep).performClick();
        FaceSignActivity signScreen = next(info, FaceSignActivity.class);
        signAndSubmit(signScreen);
        JsonObject order = theOrder("13833330003", "面签业务", "shgv.cgs.visaview.material.search");
        assertEquals("13912345670", order.get("mobilePhone").getAsString());
        assertEquals("310101199001011234", order.get("idCardNo").getAsString());
        // Face sign stores no licence file, only the signature and both ID-card sides.
        uploadedAll(order, "clientSignature", "idCardBefore", "idCardBack");
        succeeded(info, signScreen);
    }

    /** An order of the user's created on the server with the business's create method; its number. */
    private static String orderOnServer(String user, String createMethod) {
        // Builds the body the app would send at submit time, with fixed ID-card, contact and
        // receiving-address fields, and returns the new order's number from the response data.
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        body.addProperty("idCardName", "李四");
        body.addProperty("idCardNo", "310101198502021111");
        body.addProperty("idCardSex", "0");
        body.addProperty("idCardBirthDate", "1985-02-02");
        body.addProperty("idCardExpiryStart", "2016-03-03");
        body.addProperty("idCardExpiryEnd", "2036-03-03");
        body.addProperty("mobilePhone", "13700001111");
        body.addProperty("mailBox", "200002");
        body.addProperty("receiveDistCode", "310101");
        body.addProperty("receiveAdrs", "南京东路1号");
        return server.handle(createMethod, body).getAsJsonObject("response").getAsJsonObject("data")
                .get("orderNo").getAsString();
    }

    /**
     * Sets one field of the order on the server, for states the app cannot reach by itself; the
     * test stops here unless the answer is success "1".
     */
    private static void admin(String orderNo, String key, String value) {
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty(key, value);
        assertEquals("1", server.handle("admin.set", body).get("success").getAsString());
    }

    /** My orders, opened from the mine tab, showing the tab at index page. */
    private static MyOrderActivity myOrders(int page) {
        // Path to the list: the mine tab, its order entry, the order-type screen, then My orders.
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        // Idling lets the tab switch take effect, so getCurrFragment returns the mine page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.getCurrFragment().getMainView().findViewById(R.id.mine_user_order).performClick();
        OrderTypeActivity types = next(main, OrderTypeActivity.class);
        types.findViewById(R.id.ll_my_order).performClick();
        MyOrderActivity orders = next(types, MyOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.order_vp)).setCurrentItem(page);
        // Idling after changing the page lets the chosen page build its list and start loading.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return orders;
    }

    /** The shown row of the list (the one with the given adapter) that holds the text, or null. */
    private static View rowNow(MyOrderActivity orders, Class<?> adapter, String text) {
        // Only the pages the pager currently holds as children are searched, and only lists whose
        // adapter is of the given class count.
        ViewPager pager = (ViewPager) orders.findViewById(R.id.order_vp);
        for (int p = 0; p < pager.getChildCount(); p++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(p).findViewById(R.id.rv_order);
            if (list == null || !adapter.isInstance(list.getAdapter())) {
                continue;
            }
            // Laying the list out at 480 by 1600 makes it create row views; unlaid, it has no
            // children to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static View row(MyOrderActivity orders, Class<?> adapter, String text) {
        // Polls until the row appears, then looks it up once more to return it.
        waitFor(() -> rowNow(orders, adapter, text) != null);
        return rowNow(orders, adapter, text);
    }

    /** The detail screen the list row opens once its search answers. */
    private static <T extends Activity> T detailFrom(MyOrderActivity orders, View clicked, Class<T> expected) {
        // The row first asks the server for the order, and starts the detail screen only when that
        // answers, so the test polls for it.
        clicked.performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        return next(orders, expected);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void carContactOrderDetailRefusesReviseAndCancels() {
        loggedIn("13833330004");
        // A freshly created order shows the state 订单创建 with the fields orderOnServer sent.
        String no = orderOnServer("13833330004", "shgv.cgs.change.carlinker.create");
        MyOrderActivity orders = myOrders(0);
        View row = row(orders, Order_AllAdapter.class, no);
        CarLinkerSearchActivity shown = detailFrom(orders, row.findViewById(R.id.ll_item_other), CarLinkerSearchActivity.class);
        assertEquals("订单创建", text(shown, R.id.carlinker_search_state));
        assertEquals(no, text(shown, R.id.carlinker_search_orderno));
        assertEquals("李四", text(shown, R.id.carlinker_search_name));
        assertEquals("13700001111", text(shown, R.id.carlinker_search_phoneno));
        assertEquals("200002", text(shown, R.id.carlinker_search_mailbox));
        // Revising is refused with a toast for an order in this state, and no screen is started.
        shown.findViewById(R.id.carlinker_search_revise).performClick();
        assertEquals("该订单不需要修改", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shown).peekNextStartedActivity());
        shown.findViewById(R.id.carlinker_search_cancel).performClick();
        // Cancelling calls the server and finishes the detail screen once it answers.
        waitFor(shown::isFinishing);
        JsonObject order = detail("shgv.cgs.change.carlinker.search", no);
        // On the server the order now has status "3" and cancel status CANCEL_APPLY, and the list
        // row, refreshed later, shows 撤销申请.
        assertEquals("3", order.get("status").getAsString());
        assertEquals("CANCEL_APPLY", order.get("cancelStatus").getAsString());
        waitFor(() -> withText(rowNow(orders, Order_AllAdapter.class, no), "撤销申请") != null);
    }

    @Test
    public void returnedDriveContactOrderOpensItsRevision() {
        loggedIn("13833330005");
        String no = orderOnServer("13833330005", "shgv.cgs.change.drivelinker.create");
        // AUDIT_RETREAT makes the detail show 初审打回修改, which lets revise open the editing screen.
        admin(no, "auditStatus", "AUDIT_RETREAT");
        MyOrderActivity orders = myOrders(0);
        View row = row(orders, Order_AllAdapter.class, no);
        DrivingChangeSearchActivity shown = detailFrom(orders, row.findViewById(R.id.ll_item_other), DrivingChangeSearchActivity.class);
        assertEquals("初审打回修改", text(shown, R.id.drivingchange_search_state));
        assertEquals("310101198502021111", text(shown, R.id.drivingchange_search_idno));
        shown.findViewById(R.id.drivingchange_search_revise).performClick();
        ReceiveResidenceActivity revise = next(shown, ReceiveResidenceActivity.class);
        // The editing screen learns which business it edits from the type extra, and shows the
        // order's name and ID number.
        assertEquals("变更驾驶证修改", revise.getIntent().getStringExtra("type"));
        assertTrue(texts(revise).containsAll(java.util.Arrays.asList("李四", "310101198502021111")));
    }

    @Test
    public void withdrawnFaceSignOrderShowsFromCancelledTabWithoutActions() {
        loggedIn("13833330006");
        // Withdrawing through the face-sign cancel method puts the order under the cancelled tab
        // at index 3, which uses its own adapter and row layout with the click area ll_cancel.
        String no = orderOnServer("13833330006", "shgv.cgs.visaview.order.create");
        JsonObject cancel = new JsonObject();
        cancel.addProperty("orderNo", no);
        cancel.addProperty("auditRmks", "撤销申请");
        server.handle("shgv.cgs.visaview.cancel", cancel);
        MyOrderActivity orders = myOrders(3);
        View row = row(orders, Order_cancelAdapter.class, no);
        VisaViewSearchActivity shown = detailFrom(orders, row.findViewById(R.id.ll_cancel), VisaViewSearchActivity.class);
        assertEquals("撤销申请", text(shown, R.id.visaview_search_state));
        assertEquals(no, text(shown, R.id.visaview_search_orderno));
        assertEquals("李四", text(shown, R.id.visaview_search_name));
        assertEquals("南京东路1号", text(shown, R.id.visaview_search_receive_adrs));
        // A withdrawn order offers neither revise nor cancel; both buttons are gone.
        assertEquals(View.GONE, shown.findViewById(R.id.visaview_search_revise).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.visaview_search_cancel).getVisibility());
    }

    @Test
    public void infoScreenWantsPhoneAddressAndStreet() {
        ChangeDriveInfoActivity info = infoScreen("13833330007", 2, "机动车联系方式变更");
        ((EditText) info.findViewById(R.id.et_phone)).setText("1391234567");
        info.findViewById(R.id.btn_nextStep).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_phone)).setText("13912345678");
        info.findViewById(R.id.btn_nextStep).performClick();
        assertEquals("请选择邮寄地址", ShadowToast.getTextOfLatestToast());
        // After the picker is confirmed only the street is missing, so the third prompt asks for
        // it.
        info.findViewById(R.id.et_address).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        info.findViewById(R.id.btn_nextStep).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks starts the sign screen.
        assertNull(shadowOf(info).peekNextStartedActivity());
    }

    @Test
    public void signScreenWantsBothAgreementsAndASignature() {
        ChangeDriveInfoActivity info = infoScreen("13833330008", 2, "机动车联系方式变更");
        contact(info, "13912345678", "");
        info.findViewById(R.id.btn_nextStep).performClick();
        ChangeCarSignActivity signScreen = next(info, ChangeCarSignActivity.class);
        ((CheckBox) signScreen.findViewById(R.id.rb1)).setChecked(true);
        signScreen.findViewById(R.id.btn_upload).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.dialog_comfirm).performClick();
        assertFalse(agreement.isShowing());
        ((CheckBox) signScreen.findViewById(R.id.rb2)).setChecked(true);
        signScreen.findViewById(R.id.btn_upload).performClick();
        // With both agreements ticked but no signature, submit stops at a toast; after idling the
        // server still has no order for the user, so nothing was sent.
        assertEquals("请先完成签名！", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, orders("13833330008").size());

        // The first agreement's button opens the hint screen that shows the agreement text.
        signScreen.findViewById(R.id.agreement_btn1).performClick();
        HintActivity hint = next(signScreen, HintActivity.class);
        assertTrue(texts(hint).contains(hint.getString(R.string.car_manager_change_car_agreement_agree1)));
    }
}
