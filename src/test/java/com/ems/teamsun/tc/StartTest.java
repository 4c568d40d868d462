/*
 * Robolectric tests that drive the app's start-up path and the main screen: the first-launch
 * guide, the home grids, the mine tab before and after a user is stored, the menu definitions, the
 * back-key exit dialog and the new-message notification. Most tests begin with startMain, which
 * marks the guide as seen, builds the guide screen, checks that it forwards at once, and then
 * builds MainActivity from the intent it forwarded. The guide test instead leaves the first-launch
 * flag unset and relies on the flag written during the test when it builds the guide a second
 * time.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;

import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.WelcomeHintActivity;
import com.ems.teamsun.tc.menu.UtilsMenu_cg;
import com.ems.teamsun.tc.menu.UtilsMenu_tc;
import com.ems.teamsun.tc.menu.model.Menu_cg;
import com.ems.teamsun.tc.menu.model.Menus_cg;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: guide, home screen, mine tab, menus, exit dialog and the new-message notification.
 */
public class StartTest extends AppTest {

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private MainActivity startMain() {
        // With the flag saved as false the guide screen finishes in setup instead of showing its
        // pager; the guide test below, which does not save it, gets the three-page pager.
        SharedUtils.saveData(context(), "first_lounch", false);
        WelcomeHintActivity welcome = Robolectric.buildActivity(WelcomeHintActivity.class).setup().get();
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the guide's own intent keeps any extras the guide put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home grid is looked up only after waitFor sees it, so the callers' findViewById
        // calls find it.
        waitFor(() -> main.findViewById(R.id.gv_home) != null);
        return main;
    }

    @Test
    public void launchReachesHomeWithBothGridsFilled() {
        MainActivity main = startMain();
        GridView business = (GridView) main.findViewById(R.id.gv_home);
        GridView services = (GridView) main.findViewById(R.id.tc_ManagerGV);
        // The business grid must hold exactly four entries, while the services grid only has to be
        // non-empty.
        assertEquals(4, business.getAdapter().getCount());
        assertTrue(services.getAdapter().getCount() > 0);
        assertNotNull(main.findViewById(R.id.banner));
    }

    @Test
    public void guideLeadsToMainAndIsSkippedNextTime() {
        WelcomeHintActivity welcome = Robolectric.buildActivity(WelcomeHintActivity.class).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.wel_hint_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page index 2 is the last of the three pages; idling the main looper lets the pager
        // settle on it before its last child is clicked.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A second guide built in the same test finishes at once and forwards to MainActivity, so
        // the click on the last page must have recorded that the guide was seen.
        WelcomeHintActivity again = Robolectric.buildActivity(WelcomeHintActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsLoggedOutThenLoggedIn() {
        MainActivity main = startMain();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        // Idling delivers the tab change so the mine content is on screen before the texts are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(main).contains(main.getString(R.string.label_mine_not_login)));

        User user = new User();
        user.setUserName("13800000001");
        user.setName("张三");
        user.setPhone_num("13800000001");
        // The user is saved while the mine tab is already showing; the tab is then left and
        // selected again, and after that the stored name is expected and the not-logged-in label
        // is not.
        user.save();
        ((RadioButton) main.findViewById(R.id.rb_home)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> shown = texts(main);
        assertTrue(shown.contains("张三"));
        assertFalse(shown.contains(main.getString(R.string.label_mine_not_login)));
    }

    @Test
    public void everyMenuEntryNamesAClassInTheBuild() throws Exception {
        // The entries are gathered from four menu sources, the two flat lists and every group of
        // the two grouped lists, so all of them get the same check.
        List<Menu_cg> entries = new ArrayList<>(UtilsMenu_tc.getMenu_tcs(context()));
        entries.addAll(UtilsMenu_tc.getMenu_cg_main(context()));
        for (Menus_cg group : UtilsMenu_cg.getMenus_cgs(context())) {
            entries.addAll(group.getMenus_cgs());
        }
        for (Menus_cg group : UtilsMenu_cg.getMenus_cgss(context())) {
            entries.addAll(group.getMenus_cgs());
        }
        for (Menu_cg entry : entries) {
            // Entries with no activity name, and those whose model type is "gh", are not checked.
            if (entry.getActivityname() != null && !"gh".equals(entry.getModeltype())) {
                // A name that is not a class on the test classpath makes Class.forName throw,
                // which fails the test with that name.
                Class<?> cls = Class.forName(entry.getActivityname());
                assertTrue(entry.getActivityname(), Activity.class.isAssignableFrom(cls));
                // PackageManager.getActivityInfo throws NameNotFoundException for a component the
                // manifest does not declare, so the class must also be a registered activity.
                assertNotNull(entry.getActivityname(), context().getPackageManager()
                        .getActivityInfo(new android.content.ComponentName(context(), cls), 0));
            }
        }
    }

    @Test
    public void exitDialogFinishesOnlyOnConfirm() {
        MainActivity main = startMain();
        // Each back press opens a fresh dialog, and the buttons are found by their view tags
        // inside the latest one.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((Button) ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("cancelButton")).performClick();
        assertFalse(main.isFinishing());
        // The second press follows a cancel, so the dialog it opens is the one getLatestDialog now
        // returns.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((Button) ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("okButton")).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newMessageBroadcastRaisesNotification() {
        MainActivity main = startMain();
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is checked to be empty first, so the later assertion proves the
        // broadcast posted it.
        assertNull(shadowOf(manager).getNotification(0));
        // setPackage makes the broadcast explicit to the app's own package; the count of 2 travels
        // in the extra.
        main.sendBroadcast(new Intent(MainActivity.ACTION).putExtra(MainActivity.BUNDLE_KEY_MSG_SIZE, 2)
                .setPackage(main.getPackageName()));
        // Idling the main looper delivers the broadcast to MainActivity's receiver before the
        // notification is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        // The content text carries the count from the extra, here 2.
        assertEquals("您有2条新消息", shadowOf(notification).getContentText().toString());
        assertEquals(2, main.getNum());
    }
}
