/*
 * Checks the message screens and the background poll against the test server. orderFor() makes one
 * message per order on the server, and list() lays out the message list so its rows exist; each
 * test waits for the screens' requests before asserting. The first test follows the home icon to
 * the list and the detail, then confirms the read receipt cleared the user's pending messages. The
 * others cover empty lists and the TimerBroadcast poll that posts a notification and sets the home
 * badge.
 */
package com.ems.teamsun.tc;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.MessageActivity;
import com.ems.teamsun.tc.activity_tc.MessageDetailActivity;
import com.ems.teamsun.tc.broadcast.TimerBroadcast;
import com.ems.teamsun.tc.utils.SharedUtils;
import com.ems.teamsun.tc.view.NumImageView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the list, a message's detail with its read receipt, and the background poll.
 */
public class MessagesTest extends AppTest {

    /** An order of the user's whose creation makes one message for them; returns its number. */
    private static String orderFor(String user) {
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        // The order number at response.data.orderNo is what the message row and the detail are
        // expected to show.
        return server.handle("shgv.cgs.driver.info.create", body)
                .getAsJsonObject("response").getAsJsonObject("data").get("orderNo").getAsString();
    }

    private static RecyclerView list(MessageActivity messages) {
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.msg_rv);
        // Measure specs of 0 mean UNSPECIFIED with size 0, letting the list size to its content
        // before the 480 by 1600 layout attaches rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void listThenDetailSendsReadReceipt() {
        loggedIn("13822220001");
        String orderNo = orderFor("13822220001");
        MainActivity main = home();
        main.getCurrFragment().getMainView().findViewById(R.id.message_iv).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // MessageActivity from that intent itself; the detail screen below is built the same way.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        waitFor(() -> list(messages).getAdapter().getItemCount() == 1);
        RecyclerView list = list(messages);
        assertEquals(orderNo, ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_order_no)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals(orderNo, ((TextView) shown.findViewById(R.id.orderNo)).getText().toString());
        assertEquals("13822220001", ((TextView) shown.findViewById(R.id.uniqueId)).getText().toString());
        JsonObject query = new JsonObject();
        query.addProperty("uniqueId", "13822220001");
        // Opening the detail is expected to send the read receipt, after which the server's
        // heartbeat search for this user returns an empty data array; waitFor polls until that
        // happens.
        waitFor(() -> server.handle("shgv.cgs.heartbeat.search", query).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void listStaysEmptyWithoutUserOrMessages() {
        // With no user logged in the list is empty at once, without waiting.
        MessageActivity nobody = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(0, list(nobody).getAdapter().getItemCount());
        loggedIn("13822220002");
        MessageActivity none = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // For a logged-in user with no messages, waiting until the screen is still open and the
        // latest dialog is closed makes sure the reply has been handled before zero rows are
        // checked.
        waitFor(() -> !none.isFinishing() && dialogGone());
        assertEquals(0, list(none).getAdapter().getItemCount());
    }

    private static boolean dialogGone() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // No dialog ever shown counts as gone, as does one that has been dismissed.
        return d == null || !d.isShowing();
    }

    @Test
    public void pollRaisesNotificationAndBadge() throws Exception {
        MainActivity main = home();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a user the poll posts nothing under notification id 0; idling the looper lets
        // any posted work run before the check.
        new TimerBroadcast().onReceive(main, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(0));

        loggedIn("13822220003");
        orderFor("13822220003");
        orderFor("13822220003");
        new TimerBroadcast().onReceive(main, new Intent());
        waitFor(() -> shadowOf(manager).getNotification(0) != null);
        // Two orders give two messages, so the text carries the count 2 and MainActivity's count
        // matches it.
        assertEquals("您有2条新消息", shadowOf(shadowOf(manager).getNotification(0)).getContentText().toString());
        assertEquals(2, main.getNum());
        ((android.widget.RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        ((android.widget.RadioButton) main.findViewById(R.id.rb_home)).setChecked(true);
        // Switching to the mine tab and back to home shows the home fragment again, so after the
        // looper runs the switch the badge read next belongs to the fragment now shown.
        shadowOf(Looper.getMainLooper()).idle();
        NumImageView badge = (NumImageView) main.getCurrFragment().getMainView().findViewById(R.id.message_iv);
        // The badge's count is held in NumImageView's private field num, read here by reflection.
        java.lang.reflect.Field num = NumImageView.class.getDeclaredField("num");
        num.setAccessible(true);
        assertEquals(2, num.getInt(badge));
    }
}
