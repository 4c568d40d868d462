/*
 * Tests the address book, send orders and the labour-union entries under Robolectric against
 * AppTest's in-process server. Contacts are seeded with contactOnServer and read back with
 * contactsOnServer, so each check can compare what the screens show with what the server stored.
 * Lists are measured and laid out by hand with list before their rows are read, and pullDown plays
 * a finger's pull-to-refresh. Results between screens, dialogs and toasts are handled through
 * Robolectric shadows: started activities are taken with next, and results are handed back by hand
 * in choose.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_tc.ApplyOrderActivity;
import com.ems.teamsun.tc.activity_tc.ApplyOrderDetailActivity;
import com.ems.teamsun.tc.activity_tc.ApplyOrderListActivity;
import com.ems.teamsun.tc.activity_tc.ComPersonEditActivity;
import com.ems.teamsun.tc.activity_tc.ComPersonListActivity;
import com.ems.teamsun.tc.activity_tc.LaborUnionActivity;
import com.ems.teamsun.tc.activity_tc.LaborUnionQueryActivity;
import com.ems.teamsun.tc.activity_tc.LaborUnionapproveActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contacts, send orders and the labour union: the address book, adding, editing and deleting a
 * contact, a send order with its list and detail, the union check, the membership application
 * and the member's details.
 */
public class ContactsTest extends AppTest {

    /** The senders' (type "1") or receivers' ("2") address book, opened from the mine tab. */
    private static ComPersonListActivity addressBook(int row) {
        // The argument is the id of the mine-tab entry to click, which decides whether the
        // senders' or receivers' book opens.
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return next(main, ComPersonListActivity.class);
    }

    /** A contact of user's book, stored as an earlier visit to the editor would have. */
    private static void contactOnServer(String user, String type, String name, String phone) {
        // Stores one contact under the user's mobile number with a fixed Shanghai district and
        // street; the test stops unless the server answers success "1".
        JsonObject body = new JsonObject();
        body.addProperty("mobile", user);
        body.addProperty("userType", type);
        body.addProperty("userName", name);
        body.addProperty("userTel", phone);
        body.addProperty("prov", "上海市");
        body.addProperty("city", "上海市");
        body.addProperty("county", "黄浦区");
        body.addProperty("address", "南京东路1号");
        assertEquals("1", server.handle("com.ems.p.saveUserAddress", body).get("success").getAsString());
    }

    /**
     * Returns every contact the user has, senders and receivers together, in the array under
     * response.
     */
    private static JsonArray contactsOnServer(String user) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", user);
        return server.handle("com.ems.p.queryUserAddress", body).getAsJsonArray("response");
    }

    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        // The list is laid out at 480 by 1600 so it creates row views; before that getChildAt has
        // nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static int count(Activity screen, int id) {
        // Counts the adapter's items, which needs no layout.
        return ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Pulls the list's screen down until it refreshes, as a finger would. */
    private static void pullDown(Activity screen) {
        // The finger goes down at y 10 and moves in 20-pixel steps to y 1000, 50 moves, then lifts
        // there; event times rise with y so the drag looks continuous.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.srl_default_refresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 1000, 0));
        // The gesture must leave the layout refreshing before its listener is called by hand.
        assertTrue(refresh.isRefreshing());
        // The listener runs when the spinner's animation ends, which takes a drawn window; the
        // headless window draws nothing, so the test plays that last step.
        try {
            // The listener sits in a private field; any reflection failure becomes an assertion
            // failure.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addressBookListsAddsAndRefreshes() {
        loggedIn("13844440001");
        // A receiver is stored first so that the senders' book must leave it out: the count waits
        // for exactly one sender.
        contactOnServer("13844440001", "2", "收件人甲", "13900000001");
        ComPersonListActivity senders = addressBook(R.id.mine_user_person_send);
        shadowOf(senders).clickMenuItem(R.id.com_person_add);
        ComPersonEditActivity add = next(senders, ComPersonEditActivity.class);
        // The editor opened from the add menu hides the edit-only buttons.
        assertFalse(add.findViewById(R.id.ll_edit).isShown());
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13900000002");
        add.findViewById(R.id.tv_range).performClick();
        pick("江苏省", "南京市", "玄武区");
        // The range field shows province, city and county joined with no separator.
        assertEquals("江苏省南京市玄武区", text(add, R.id.tv_range));
        type(add, R.id.et_address, "中山路1号");
        add.findViewById(R.id.btn_add).performClick();
        waitFor(add::isFinishing);
        assertEquals("联系人添加成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> count(senders, R.id.recyclerview) == 1);
        View row = list(senders, R.id.recyclerview).getChildAt(0);
        assertEquals(Arrays.asList("李四", "13900000002", "中山路1号"), texts(row));
        // Index 1 because the receiver stored before is at index 0; the new contact is a sender
        // ("1") with the county code of the picked district.
        JsonObject stored = contactsOnServer("13844440001").get(1).getAsJsonObject();
        assertEquals("李四", stored.get("userName").getAsString());
        assertEquals("1", stored.get("userType").getAsString());
        assertEquals("320102", stored.get("countyCode").getAsString());

        // This contact is added on the server only, so only the pull-down refresh can bring it
        // into the list.
        contactOnServer("13844440001", "1", "王五", "13900000003");
        pullDown(senders);
        waitFor(() -> count(senders, R.id.recyclerview) == 2);
    }

    @Test
    public void editThenDeleteAContact() {
        loggedIn("13844440002");
        contactOnServer("13844440002", "2", "赵六", "13900000004");
        ComPersonListActivity receivers = addressBook(R.id.mine_user_person_receiver);
        waitFor(() -> count(receivers, R.id.recyclerview) == 1);
        list(receivers, R.id.recyclerview).getChildAt(0).performClick();
        ComPersonEditActivity edit = next(receivers, ComPersonEditActivity.class);
        assertEquals("赵六", text(edit, R.id.et_name));
        // The stored province, city and county come back joined in the range field.
        assertEquals("上海市上海市黄浦区", text(edit, R.id.tv_range));
        type(edit, R.id.et_phone, "13900000005");
        edit.findViewById(R.id.but_save).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> texts(list(receivers, R.id.recyclerview)).contains("13900000005"));
        // Saving edits the contact rather than adding one, so the server still holds one.
        assertEquals(1, contactsOnServer("13844440002").size());

        list(receivers, R.id.recyclerview).getChildAt(0).performClick();
        ComPersonEditActivity delete = next(receivers, ComPersonEditActivity.class);
        delete.findViewById(R.id.but_delect).performClick();
        // Cancelling the confirmation keeps the editor open; only the ok button deletes and
        // finishes it.
        confirm("cancelButton");
        assertFalse(delete.isFinishing());
        delete.findViewById(R.id.but_delect).performClick();
        confirm("okButton");
        waitFor(delete::isFinishing);
        waitFor(() -> count(receivers, R.id.recyclerview) == 0);
        assertEquals(0, contactsOnServer("13844440002").size());
    }

    private static void confirm(String button) {
        ((Button) ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag(button)).performClick();
    }

    @Test
    public void editorNeedsNameAndPhoneAndBookNeedsUser() {
        // Without a logged-in user the address-book entry opens the login screen instead.
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_user_person_send).performClick();
        next(main, UserLoginActivity.class);

        loggedIn("13844440003");
        // The editor is opened straight with its extras: type "1" and add mode.
        ComPersonEditActivity add = open(ComPersonEditActivity.class,
                new Intent().putExtra("BUNDLE_USER_TYPE", "1").putExtra("BUNDLE_IS_EDIT", false));
        add.findViewById(R.id.btn_add).performClick();
        // The add button checks name, then phone, then region, each with its own toast, and stores
        // nothing until all three are given.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "李四");
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000002");
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        assertEquals(0, contactsOnServer("13844440003").size());
    }

    /** Picks a contact of the book the order screen opened in choice mode. */
    private static void choose(ApplyOrderActivity order, int row, String type) {
        order.findViewById(row).performClick();
        // The row opens the book for a result, with the book's type as an extra.
        Intent open = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(type, open.getStringExtra("BUNDLE_USER_TYPE"));
        // The book is opened from that same intent; picking a row finishes it with a result, which
        // the test hands back to the order screen by hand.
        ComPersonListActivity book = open(ComPersonListActivity.class, open);
        waitFor(() -> count(book, R.id.recyclerview) == 1);
        list(book, R.id.recyclerview).getChildAt(0).performClick();
        assertTrue(book.isFinishing());
        shadowOf(order).receiveResult(open, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
    }

    private static void pickTomorrow(ApplyOrderActivity order) {
        // The date dialog is set to tomorrow and confirmed; the time dialog only appears once the
        // looper has run, and is set to 10:30.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        order.findViewById(R.id.tv_send_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendOrderFromContactsThenListAndDetail() {
        loggedIn("13844440004");
        contactOnServer("13844440004", "1", "张三", "13900000006");
        contactOnServer("13844440004", "2", "王五", "13900000007");
        MainActivity main = home();
        tapHomeEntry(main, "寄件下单");
        ApplyOrderActivity order = next(main, ApplyOrderActivity.class);
        // The guild line is hidden for an ordinary send order.
        assertFalse(order.findViewById(R.id.tv_guild).isShown());
        // Submit checks, in order, the sender, the pickup time and the weight.
        order.findViewById(R.id.but_apply).performClick();
        assertEquals("请选择寄件人", ShadowToast.getTextOfLatestToast());
        choose(order, R.id.ll_send_person, "1");
        choose(order, R.id.ll_receive_person, "2");
        // The receiver line starts with name and phone separated by two spaces.
        assertTrue(text(order, R.id.tv_receive_person).startsWith("王五  13900000007"));
        order.findViewById(R.id.but_apply).performClick();
        assertEquals("请选择预约揽收时间", ShadowToast.getTextOfLatestToast());
        pickTomorrow(order);
        order.findViewById(R.id.but_apply).performClick();
        assertEquals("请输入正确的重量", ShadowToast.getTextOfLatestToast());
        type(order, R.id.et_weight, "1.5");
        order.findViewById(R.id.but_apply).performClick();
        // A valid order finishes the order screen and opens the order list, which holds the new
        // order.
        waitFor(order::isFinishing);
        ApplyOrderListActivity orders = next(order, ApplyOrderListActivity.class);
        waitFor(() -> count(orders, R.id.rv_apply_order) == 1);

        // The record entry on home opens the same list type separately.
        tapHomeEntry(main, "寄件记录");
        ApplyOrderListActivity fromHome = next(main, ApplyOrderListActivity.class);
        waitFor(() -> count(fromHome, R.id.rv_apply_order) == 1);
        list(fromHome, R.id.rv_apply_order).getChildAt(0).performClick();
        ApplyOrderDetailActivity detail = next(fromHome, ApplyOrderDetailActivity.class);
        // All texts of the detail screen are joined so one check covers both parties, the full
        // sender address and the state 已下单.
        String shown = String.join("\n", texts(detail));
        assertTrue(shown, shown.contains("张三") && shown.contains("13900000006") && shown.contains("上海市上海市黄浦区南京东路1号"));
        assertTrue(shown, shown.contains("王五") && shown.contains("已下单"));
    }

    @Test
    public void unionEntriesNeedUser() {
        // Logged out, the union send entry shows the login warning and opens login, while the
        // other two open their own screen, which finishes at once and opens login.
        MainActivity main = home();
        tapHomeEntry(main, "工会会员寄件");
        assertEquals(main.getString(R.string.login_warning), ShadowToast.getTextOfLatestToast());
        next(main, UserLoginActivity.class);
        tapHomeEntry(main, "工会会员验证");
        LaborUnionapproveActivity check = next(main, LaborUnionapproveActivity.class);
        assertTrue(check.isFinishing());
        next(check, UserLoginActivity.class);
        tapHomeEntry(main, "工会信息");
        LaborUnionQueryActivity info = next(main, LaborUnionQueryActivity.class);
        assertTrue(info.isFinishing());
        next(info, UserLoginActivity.class);
    }

    @Test
    public void unionEntryAsksNonMemberToApply() {
        // A user with no membership record is sent from the union send entry to the application
        // screen and nowhere else.
        loggedIn("13844440005");
        MainActivity main = home();
        tapHomeEntry(main, "工会会员寄件");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LaborUnionActivity apply = next(main, LaborUnionActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Nine digits are refused with a prompt for a full ten-digit number.
        type(apply, R.id.labar_number, "123456789");
        type(apply, R.id.labar_name, "张三");
        apply.findViewById(R.id.labar_sure).performClick();
        assertEquals("请输入完整10位会员编号", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.labar_number, "12345678901");
        // Typing eleven digits leaves ten in the field, so the field itself caps the length.
        assertEquals("1234567890", text(apply, R.id.labar_number));
        type(apply, R.id.labar_addres, "上海市黄浦区南京东路1号");
        type(apply, R.id.labar_phone, "13844440005");
        type(apply, R.id.labar_compey, "邮政工会");
        type(apply, R.id.labar_job, "投递员");
        apply.findViewById(R.id.labar_sure).performClick();
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        // A completed application opens the send order with the guild flag set to true.
        assertTrue(shadowOf(apply).getNextStartedActivity().getBooleanExtra(ApplyOrderActivity.BUNDLE_IS_GUILD, false));

        tapHomeEntry(main, "工会信息");
        LaborUnionQueryActivity info = next(main, LaborUnionQueryActivity.class);
        // The union info screen loads the stored application, so the test waits for the member
        // number before checking the other fields.
        waitFor(() -> "1234567890".equals(text(info, R.id.labar_number2)));
        assertEquals(Arrays.asList("张三", "上海市黄浦区南京东路1号", "13844440005", "邮政工会", "投递员"),
                Arrays.asList(text(info, R.id.labar_name2), text(info, R.id.labar_addres2),
                        text(info, R.id.labar_phone2), text(info, R.id.labar_compey2), text(info, R.id.labar_job2)));
    }

    @Test
    public void unionCheckSendsMemberToOneGuildOrder() {
        loggedIn("13844440006");
        // Seeds a membership with a ten-digit number for this user, so the union check finds one.
        JsonObject member = new JsonObject();
        member.addProperty("appCode", "13844440006");
        member.addProperty("name", "张三");
        member.addProperty("vipNum", "1234567890");
        server.handle("com.ems.p.infoPerfect", member);

        MainActivity main = home();
        tapHomeEntry(main, "工会会员验证");
        LaborUnionapproveActivity check = next(main, LaborUnionapproveActivity.class);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        ApplyOrderActivity order = next(check, ApplyOrderActivity.class);
        // The check opens a guild order from its own screen, and home starts nothing else.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(order.findViewById(R.id.tv_guild).isShown());

        tapHomeEntry(main, "工会会员寄件");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(next(main, ApplyOrderActivity.class).findViewById(R.id.tv_guild).isShown());
        // From home the union send entry goes straight to a guild order, and the check screen
        // opens no second one.
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
