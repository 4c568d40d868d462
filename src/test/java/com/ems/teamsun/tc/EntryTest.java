/*
 * Robolectric tests that walk a signed-in user from the home screen through the vehicle and
 * driver-licence businesses: the real-name check against the test server, the business menu, each
 * notice screen with its Alipay face check, the ID-card scan, the agreement texts and the
 * signature pad. Helpers build on each other, since menu needs an identity on the server,
 * idCardStep needs Alipay installed before the notice opens, and scan needs the ID-card step on
 * screen. Two pieces of static state are shared: CardCamera.picture, which scan sets before each
 * shutter press, and the notices list, which closeNotices empties after every test.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.DrivingUseActivity;
import com.ems.teamsun.tc.activity_cg.HintActivity;
import com.ems.teamsun.tc.activity_cg.HintTitalActivity;
import com.ems.teamsun.tc.activity_cg.IdRecActivity;
import com.ems.teamsun.tc.activity_cg.ImageIntroduceActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedMortgageActivity;
import com.ems.teamsun.tc.activity_cg.ResidencePermitActivity;
import com.ems.teamsun.tc.activity_cg.SignReplace2Activity;
import com.ems.teamsun.tc.activity_cg.SignShiftInChangeActivity;
import com.ems.teamsun.tc.activity_cg.VehicleTypeActivity;
import com.ems.teamsun.tc.activity_cg.ZfbQueryActivity;
import com.ems.teamsun.tc.activity_tc.IdentityActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.fragment_cg.CarManagerIDcardFragment;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.UserIdentity;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braverel.SignatureView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common head of the vehicle and driver-licence businesses: the real-name check, the business
 * menu, the notice with the face check, the ID card, the agreements and the signature pad.
 * The camera of this test shows the card that {@link CardCamera#picture} holds.
 */
@Config(shadows = EntryTest.CardCamera.class)
public class EntryTest extends AppTest {

    /** The back camera, pointed at a picture: it focuses at once and its photo is that picture. */
    @Implements(Camera.class)
    public static class CardCamera extends ShadowCamera {
        /**
         * Shared by every Camera the shadow stands in for; scan sets it just before pressing the
         * shutter, and takePicture hands these bytes over unchanged.
         */
        static byte[] picture;

        /**
         * Reports a successful focus at once on the calling thread, so code that waits for focus
         * goes straight on without real hardware.
         */
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, null);
        }

        /**
         * Skips the shutter and raw callbacks and passes picture to the jpeg callback
         * synchronously with a null camera, so the photo exists as soon as the shutter click
         * returns.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }


    /**
     * Front-side card text as key=value lines; readCard appends an address line, and
     * cardThatCannotBeReadIsRefused leaves it out to show a front without an address is rejected.
     */
    private static final String FRONT = "name=张三\ncardNo=310101199001011234\nsex=男\nbirth=1990年01月01日\n";
    /**
     * Back-side validity period; idCardStartsADriverBusiness expects it saved in dash form, e.g.
     * 2015.01.01 becomes 2015-01-01 and 2035.01.01 becomes 2035-01-01.
     */
    private static final String BACK = "period=2015.01.01-2035.01.01\n";

    /** A logged-in user whose Alipay identity the server holds from an earlier authorisation. */
    private static void userWithIdentity(String phone) {
        // Logs in first so the session matches the grant's userName; the success check of "1"
        // makes a failed setup stop here instead of surfacing later as a wrong screen.
        loggedIn(phone);
        JsonObject grant = new JsonObject();
        grant.addProperty("userName", phone);
        grant.addProperty("certName", "张三");
        grant.addProperty("certNo", "310101199001011234");
        grant.addProperty("province", "上海市");
        grant.addProperty("city", "上海市");
        grant.addProperty("isCertified", "T");
        assertEquals("1", server.handle("shgv.cgs.alipay.grant.create", grant).get("success").getAsString());
    }

    /** Taps the home screen's business entry at position and returns the real-name check. */
    private static ZfbQueryActivity entry(int position) {
        // Opens the home screen and taps the grid cell; next then yields the ZfbQueryActivity that
        // the tap started.
        MainActivity main = home();
        ((GridView) main.findViewById(R.id.gv_home)).performItemClick(null, position, position);
        return next(main, ZfbQueryActivity.class);
    }

    /** The business menu, reached from the home entry 机动车业务 by a user with an identity. */
    private static CarManagerSelectActivity menu(String phone) {
        userWithIdentity(phone);
        // Position 2 of the home grid is the entry this test uses for the menu;
        // identityOnServerLeadsToBusinessMenu shows it arrives with type 0, while position 0
        // arrives with type 1.
        ZfbQueryActivity query = entry(2);
        // The check answers only after the server replies, so the started screen is awaited before
        // next reads it.
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        return next(query, CarManagerSelectActivity.class);
    }

    /** The entries of section index of the menu, as shown. */
    private static GridView section(CarManagerSelectActivity select, int index) {
        // Rows are made through the adapter with no recycled view, so a section can be read even
        // when it is scrolled out of the list.
        ListView sections = (ListView) select.findViewById(R.id.listview_right);
        return (GridView) sections.getAdapter().getView(index, null, sections).findViewById(R.id.gv_right);
    }

    /**
     * Collects the title of each cell in adapter order, so an index into the result is the
     * position that performItemClick in tap expects.
     */
    private static List<String> names(GridView entries) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            View cell = entries.getAdapter().getView(i, null, entries);
            out.add(((TextView) cell.findViewById(R.id.tc_item_title)).getText().toString());
        }
        return out;
    }

    /** Taps the entry named name in section index; returns the screen it started. */
    private static Intent tap(CarManagerSelectActivity select, int index, String name) {
        GridView entries = section(select, index);
        // indexOf gives the first cell with that title, or -1; the assertion message names the
        // missing entry.
        int i = names(entries).indexOf(name);
        assertTrue(name, i >= 0);
        entries.performItemClick(null, i, i);
        // getNextStartedActivity removes the intent it returns, so each tap reads only what it
        // started; a tap that starts nothing yields null and the caller's getComponent call then
        // fails.
        return shadowOf(select).getNextStartedActivity();
    }

    /** The notice screens opened, kept so a test can leave one for Alipay and come back. */
    private static final List<ActivityController<CarManagerNoticeActivity>> notices = new ArrayList<>();

    /**
     * Runs every notice kept during the test through pause, stop and destroy, then clears the
     * static list so the next test starts with none.
     */
    @After
    public void closeNotices() {
        for (ActivityController<CarManagerNoticeActivity> notice : notices) {
            notice.pause().stop().destroy();
        }
        notices.clear();
    }

    /**
     * Asserts the tap opened the notice, then builds it with a controller and setup instead of
     * open, keeping the controller so backFromAlipay can later drive its lifecycle.
     */
    private static CarManagerNoticeActivity notice(CarManagerSelectActivity select, int index, String name) {
        Intent intent = tap(select, index, name);
        assertEquals(CarManagerNoticeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CarManagerNoticeActivity> notice = Robolectric.buildActivity(CarManagerNoticeActivity.class, intent).setup();
        notices.add(notice);
        return notice.get();
    }

    /**
     * Agrees to the notice's face check and waits for the Alipay face page it opens (nothing
     * handles it here); returns that intent.
     */
    private static Intent faceCheck(CarManagerNoticeActivity notice) {
        // The face check starts from the agree button, goes through a confirmation dialog carrying
        // the verify message, and only after okButton does the notice start the Alipay page, which
        // may come after a server call, hence the wait.
        notice.findViewById(R.id.car_manager_vetify_agree).performClick();
        assertTrue(dialogTexts().contains(notice.getString(R.string.dialog_msg_id_vetify)));
        dialogButton("okButton").performClick();
        waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null);
        return shadowOf(notice).getNextStartedActivity();
    }

    /** The user comes back from the Alipay face page to the last notice screen. */
    private static void backFromAlipay() {
        // Only the most recent notice is cycled; pausing, stopping, restarting and resuming it
        // gives the notice the same callbacks it gets when a user returns from another app.
        notices.get(notices.size() - 1).pause().stop().restart().start().resume();
    }

    private static View dialogButton(String tag) {
        // The dialogs' buttons are found by their view tags, okButton or cancelButton, inside the
        // latest dialog's content view.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag(tag);
    }

    private static List<String> dialogTexts() {
        // Reads all texts in the latest dialog's window, so the message as well as the button
        // labels can be checked.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Installs a package under Alipay's name in the shadow package manager; without this call, the
     * query and notice screens show the not-installed dialog instead of opening Alipay.
     */
    private static void alipayInstalled() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** The ID-card step of a business's notice screen, reached through the passed face check. */
    private static CarManagerNoticeActivity idCardStep(CarManagerSelectActivity select, int index, String name) {
        // Alipay must be installed before the notice runs its face check, otherwise the
        // not-installed dialog ends it.
        alipayInstalled();
        CarManagerNoticeActivity notice = notice(select, index, name);
        faceCheck(notice);
        backFromAlipay();
        // The success dialog appears only after the return, and its okButton leads on; idling the
        // main looper then lets the switch to the ID-card step finish, which identity_upload being
        // present proves.
        waitFor(() -> dialogTexts().contains("认证成功，请开始下一步"));
        dialogButton("okButton").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(notice.findViewById(R.id.identity_upload));
        return notice;
    }

    /**
     * Taps the side's button of the ID-card step, photographs the picture in IdRecActivity and
     * asks it to read the card; returns that screen once it has read or refused.
     */
    private static IdRecActivity scan(CarManagerNoticeActivity notice, int side, byte[] picture) {
        // The button of the given side asks for a result; its intent must target IdRecActivity,
        // which is then opened directly.
        notice.findViewById(side).performClick();
        ShadowActivity.IntentForResult request = shadowOf(notice).getNextStartedActivityForResult();
        assertEquals(IdRecActivity.class.getName(), request.intent.getComponent().getClassName());
        IdRecActivity rec = open(IdRecActivity.class, request.intent);
        SurfaceHolder holder = ((SurfaceView) rec.findViewById(R.id.camera_preview)).getHolder();
        // No real surface exists, so the surface callbacks are called by hand with a 480 by 640
        // size to start the preview.
        rec.surfaceCreated(holder);
        rec.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 640);
        // Must be set before the shutter click, because the shadow's takePicture reads it during
        // that click.
        CardCamera.picture = picture;
        rec.findViewById(R.id.camera_shutter_a).performClick();
        // Lets work the photo posted to the main looper run before recognition is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing toasts means the wait below reacts only to a toast raised by this recognition,
        // not to one left by an earlier scan.
        ShadowToast.reset();
        rec.findViewById(R.id.camera_recog).performClick();
        // Recognition ends either by finishing with a result or by a toast that refuses the
        // picture, so either one ends the wait.
        waitFor(() -> rec.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Only a finished screen has a result to deliver; it is passed back to the notice with the
        // original request intent, as the framework would on return.
        if (rec.isFinishing()) {
            shadowOf(notice).receiveResult(request.intent, shadowOf(rec).getResultCode(), shadowOf(rec).getResultIntent());
        }
        return rec;
    }

    /** Reads both sides of a card whose front gives address; then taps 下一步. */
    private void readCard(CarManagerNoticeActivity notice, String address) {
        // Both sides must be read and accepted before upload; each scan uses its own colour and
        // text, the front with the given address.
        assertTrue(scan(notice, R.id.identity_img_z, jpeg(Color.RED, FRONT + "address=" + address)).isFinishing());
        assertTrue(scan(notice, R.id.identity_img_f, jpeg(Color.BLUE, BACK)).isFinishing());
        notice.findViewById(R.id.identity_upload).performClick();
    }

    /** Receives the request model saved under a key, as the next screen does. */
    public static class Saved {
        /**
         * Holds whichever request arrived last; stays null if nothing was posted under the tag.
         */
        Object model;

        /**
         * Both subscribers share one tag, so whichever request type the app posts fills model.
         */
        @Subscribe(tags = {@Tag("EntryTest_saved")})
        public void replace(CarManagerReplacePlateRequest request) {
            model = request;
        }

        @Subscribe(tags = {@Tag("EntryTest_saved")})
        public void loss(CarManagerLossRequest request) {
            model = request;
        }
    }

    /**
     * Registers a receiver, asks MyApplication.getModel to post the model stored under key to the
     * test's tag, idles the main looper so a queued delivery arrives, and unregisters before
     * returning so later posts cannot reach a stale receiver.
     */
    private static Object saved(String key) {
        Saved saved = new Saved();
        RxBus.get().register(saved);
        MyApplication.getModel(key, "EntryTest_saved");
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.get().unregister(saved);
        return saved.model;
    }

    // ---- 1. real-name check ----

    @Test
    public void identityOnServerLeadsToBusinessMenu() {
        // The grant already exists on the server, so the check finds it, keeps it locally and goes
        // to the menu with type 1, scrolled to section 1.
        userWithIdentity("13866660001");
        ZfbQueryActivity query = entry(0);
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        assertEquals("已获取用户认证信息", ShadowToast.getTextOfLatestToast());
        assertTrue(query.isFinishing());
        UserIdentity kept = DataSupport.where("userName = ?", "13866660001").findFirst(UserIdentity.class);
        assertEquals("310101199001011234", kept.getCertNo());
        CarManagerSelectActivity select = next(query, CarManagerSelectActivity.class);
        assertEquals(1, select.getIntent().getIntExtra("type", -1));
        assertEquals(1, ((ListView) select.findViewById(R.id.listview_right)).getFirstVisiblePosition());

        // The next visit goes on with the kept identity.
        ZfbQueryActivity again = entry(2);
        // The kept identity is read locally, so this check finishes without waiting for the server
        // and opens the menu with type 0.
        assertTrue(again.isFinishing());
        assertEquals(0, shadowOf(again).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void loggedOutUserIsSentToLogIn() {
        // No loggedIn call, so the check sends the user to log in and creates no fragment.
        ZfbQueryActivity query = entry(2);
        assertTrue(query.isFinishing());
        assertEquals(query.getString(R.string.login_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(query).getNextStartedActivity().getComponent().getClassName());
        assertNull(query.getCurrFragment());
    }

    /** A user with no identity on the server: the check asks for the Alipay authorisation. */
    private static ZfbQueryActivity checkWithoutIdentity(String phone) {
        // Counts the dialogs shown so far so the wait can tell when the search's own loading
        // dialog has appeared and closed again.
        loggedIn(phone);
        int shown = ShadowDialog.getShownDialogs().size();
        ZfbQueryActivity query = entry(2);
        // The search's loading dialog closes when the server has answered.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        // With no identity on record the check stays open and asks for the Alipay authorisation
        // through a confirmation dialog.
        assertFalse(query.isFinishing());
        query.findViewById(R.id.car_manager_know_agree).performClick();
        assertTrue(dialogTexts().contains(query.getString(R.string.dialog_msg_auth)));
        dialogButton("okButton").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return query;
    }

    @Test
    public void alipayAuthorisationRecordsTheIdentity() {
        // First pass without Alipay: the not-installed dialog's okButton ends the check and no
        // identity is kept.
        ZfbQueryActivity without = checkWithoutIdentity("13866660002");
        assertTrue(dialogTexts().contains(without.getString(R.string.dialog_msg_not_install_alipay)));
        dialogButton("okButton").performClick();
        assertTrue(without.isFinishing());
        assertNull(DataSupport.where("userName = ?", "13866660002").findFirst(UserIdentity.class));

        // Second pass with Alipay installed: the test server's authorisation grants its own
        // identity, which must then be found both on the server and locally.
        alipayInstalled();
        ZfbQueryActivity query = checkWithoutIdentity("13866660003");
        waitFor(query::isFinishing);
        assertEquals(CarManagerSelectActivity.class.getName(),
                shadowOf(query).getNextStartedActivity().getComponent().getClassName());
        JsonObject search = new JsonObject();
        search.addProperty("userName", "13866660003");
        // The grant search answer nests the record under response and then data.
        JsonObject record = server.handle("shgv.cgs.alipay.grant.search", search)
                .getAsJsonObject("response").getAsJsonObject("data");
        assertEquals("测试用户", record.get("certName").getAsString());
        assertEquals("110101199003070011", record.get("certNo").getAsString());
        assertEquals("T", record.get("isCertified").getAsString());
        UserIdentity kept = DataSupport.where("userName = ?", "13866660003").findFirst(UserIdentity.class);
        assertEquals("110101199003070011", kept.getCertNo());
    }

    @Test
    public void identityScreenShowsTheServersRecord() {
        userWithIdentity("13866660004");
        MainActivity main = home();
        ((GridView) main.findViewById(R.id.tc_ManagerGV)).performItemClick(null, 6, 6);
        IdentityActivity identity = next(main, IdentityActivity.class);
        waitFor(() -> identity.findViewById(R.id.ll_identity_info).getVisibility() == View.VISIBLE);
        assertTrue(texts(identity).containsAll(Arrays.asList("张三", "310101199001011234", "上海市上海市", "已认证")));
        assertNotNull(DataSupport.where("userName = ?", "13866660004").findFirst(UserIdentity.class));

        // A second user without a grant gets the no-identity message and the info block stays
        // GONE.
        loggedIn("13866660011");
        MainActivity again = home();
        ((GridView) again.findViewById(R.id.tc_ManagerGV)).performItemClick(null, 6, 6);
        IdentityActivity none = next(again, IdentityActivity.class);
        waitFor(() -> texts(none).contains("您还没有实名认证。办理车管业务时，可通过支付宝授权完成实名认证。"));
        assertEquals(View.GONE, none.findViewById(R.id.ll_identity_info).getVisibility());
    }

    // ---- 2. business menu ----

    @Test
    public void menuHoldsEveryBusinessAndTheContact() {
        CarManagerSelectActivity select = menu("13866660005");
        assertEquals(0, select.getIntent().getIntExtra("type", -1));
        ListView left = (ListView) select.findViewById(R.id.list_left);
        // Five left titles against five right rows: four business sections at rows 0 to 3 and the
        // contact row at row 4.
        assertEquals(Arrays.asList("机动车业务", "驾驶证业务", "企业业务", "面签业务", "联系我们"), texts(left));
        assertEquals(Arrays.asList("六年免检", "补领机动车号牌", "换领机动车号牌", "补领检验合格标志", "补领机动车行驶证",
                "换领机动车行驶证", "核发新车临时牌照", "机动车联系方式变更"), names(section(select, 0)));
        assertEquals(Arrays.asList("遗失补证", "损毁换证", "期满换证", "超龄换证", "转入换证", "延期换证", "延期审验",
                "延期提交身体条件", "开具驾驶人个人信息", "开具驾驶人安全信用", "注销", "补考缴费", "驾驶证联系方式变更"),
                names(section(select, 1)));
        assertEquals(Arrays.asList("抵押", "解除抵押", "质押", "解除质押"), names(section(select, 2)));
        assertEquals(Arrays.asList("面签"), names(section(select, 3)));

        // Tapping a section's title shows that section and marks the title.
        ListView right = (ListView) select.findViewById(R.id.listview_right);
        // Clicking title 1 scrolls the right list to row 1 and colours that title with
        // colorPrimary.
        left.performItemClick(left.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, right.getFirstVisiblePosition());
        int primary = select.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, ((TextView) left.getChildAt(1).findViewById(R.id.tv_left_title)).getCurrentTextColor());
        // section builds rows from the adapter, so tapping in section 2 works whatever the scroll
        // position.
        assertEquals(ReleasedMortgageActivity.class.getName(), tap(select, 2, "解除抵押").getComponent().getClassName());

        // The contact row's description is a Spanned; the span covering the ten characters of the
        // number must use colorPrimary.
        TextView contact = (TextView) right.getAdapter().getView(4, null, right).findViewById(R.id.tv_desc);
        Spanned text = (Spanned) contact.getText();
        int at = text.toString().indexOf("4000000000");
        assertTrue(at >= 0);
        ForegroundColorSpan[] spans = text.getSpans(at, at + 10, ForegroundColorSpan.class);
        assertEquals(primary, spans[0].getForegroundColor());
    }

    @Test
    public void everyBusinessOpensItsNotice() {
        CarManagerSelectActivity select = menu("13866660006");
        // Section 2 is left out; its entries open other screens, as 解除抵押 opening
        // ReleasedMortgageActivity shows.
        for (int index : new int[]{0, 1, 3}) {
            for (String name : names(section(select, index))) {
                Intent intent = tap(select, index, name);
                // Some entries first show an image introduction; its start button leads on to the
                // notice.
                if (intent.getComponent().getClassName().equals(ImageIntroduceActivity.class.getName())) {
                    ImageIntroduceActivity intro = open(ImageIntroduceActivity.class, intent);
                    intro.findViewById(R.id.btn_start).performClick();
                    intent = shadowOf(intro).getNextStartedActivity();
                }
                CarManagerNoticeActivity notice = open(CarManagerNoticeActivity.class, intent);
                String noticeName = intent.getStringExtra("notice_res_name");
                // The extra names a string resource; getIdentifier returns 0 when none exists,
                // which fails with both names in the message.
                int id = notice.getResources().getIdentifier(noticeName, "string", notice.getPackageName());
                assertTrue(name + " " + noticeName, id != 0);
                assertEquals(name, notice.getString(id),
                        ((TextView) notice.findViewById(R.id.car_manager_content)).getText().toString());
                assertTrue(name, texts(notice).contains(name));
                // The notice's business id indexes the type-code array, and the code there must
                // match GlobalInfo.tariffpara with an SHCGS- prefix, so the two must agree for
                // every entry.
                String code = notice.getResources().getStringArray(R.array.car_manager_item_type_code)[notice.getBusinessId()];
                assertEquals(name, "SHCGS-" + GlobalInfo.tariffpara, code);
            }
        }
    }

    // ---- 3. notice and face check ----

    @Test
    public void faceCheckLeadsToTheIdCard() {
        alipayInstalled();
        CarManagerNoticeActivity notice = notice(menu("13866660013"), 0, "补领机动车号牌");
        Intent alipay = faceCheck(notice);
        // The face page is opened as an alipays VIEW link whose url parameter is a certify call on
        // the test server carrying a ZM business number.
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays", alipay.getData().getScheme());
        String page = alipay.getData().getQueryParameter("url");
        assertTrue(page, page.startsWith(server.zhimaUrl() + "?"));
        assertTrue(page, page.contains("method=zhima.customer.certification.certify") && page.contains("biz_no=ZM"));

        backFromAlipay();
        waitFor(() -> dialogTexts().contains("认证成功，请开始下一步"));
        dialogButton("okButton").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the success dialog the notice shows the ID-card fragment, which carries the face
        // image under BUNDLE_ID_IMAGE.
        assertTrue(notice.getCurrFragment() instanceof CarManagerIDcardFragment);
        assertNotNull(notice.getCurrFragment().getArguments().getParcelable("BUNDLE_ID_IMAGE"));
    }

    @Test
    public void faceCheckWithoutAlipayEndsTheNotice() {
        // Alipay is not installed here, so after the verify dialog the not-installed dialog
        // appears, the ID-card step never shows, and okButton finishes the notice.
        CarManagerNoticeActivity notice = notice(menu("13866660007"), 0, "补领机动车号牌");
        notice.findViewById(R.id.car_manager_vetify_agree).performClick();
        assertTrue(dialogTexts().contains(notice.getString(R.string.dialog_msg_id_vetify)));
        dialogButton("okButton").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains(notice.getString(R.string.dialog_msg_not_install_alipay)));
        assertNull(notice.findViewById(R.id.identity_upload));
        dialogButton("okButton").performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void leavingTheNoticeAsksFirstAndClosesTheBusiness() {
        CarManagerSelectActivity select = menu("13866660012");
        CarManagerNoticeActivity notice = notice(select, 1, "遗失补证");
        // Back asks first; cancel keeps the notice, while ok finishes the notice and the menu
        // behind it.
        notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogTexts().contains(notice.getString(R.string.dialog_msg_back_bus)));
        dialogButton("cancelButton").performClick();
        assertFalse(notice.isFinishing());
        notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogButton("okButton").performClick();
        assertTrue(notice.isFinishing());
        assertTrue(select.isFinishing());
    }

    // ---- 4. ID card ----

    @Test
    public void idCardStartsADriverBusiness() {
        // A driver business leads to DrivingUseActivity with type "6" and saves the loss request
        // with the card's fields, dates in dash form, and both card images.
        CarManagerNoticeActivity notice = idCardStep(menu("13866660008"), 1, "遗失补证");
        readCard(notice, "上海市黄浦区中山东一路1号");
        Intent first = shadowOf(notice).getNextStartedActivity();
        assertEquals(DrivingUseActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("6", first.getStringExtra("type"));
        CarManagerLossRequest request = (CarManagerLossRequest) saved("KEY_SAVE_MODEL_LOSTLICENSE");
        assertEquals("13866660008", request.getUserName());
        assertEquals("张三", request.getIdCardName());
        assertEquals("310101199001011234", request.getIdCardNo());
        assertEquals("1990-01-01", request.getIdCardBirthDate());
        assertEquals("2015-01-01", request.getIdCardExpiryStart());
        assertEquals("2035-01-01", request.getIdCardExpiryEnd());
        assertNotNull(request.getIdentityImgZheng());
        assertNotNull(request.getIdentityImgFan());
    }

    @Test
    public void idCardFromOutsideShanghaiAsksForTheResidencePermit() throws Exception {
        // An address outside Shanghai sends a vehicle business to the residence-permit screen
        // before it can go on.
        CarManagerNoticeActivity notice = idCardStep(menu("13866660009"), 0, "补领机动车号牌");
        readCard(notice, "江苏省南京市玄武区中山路1号");
        ResidencePermitActivity permit = next(notice, ResidencePermitActivity.class);
        assertEquals("1", permit.getIntent().getStringExtra("type"));
        for (int side : new int[]{R.id.residence_img_z, R.id.residence_img_f}) {
            permit.findViewById(side).performClick();
            // The camera intent is taken from the queue and its result is answered by hand below.
            Intent camera = shadowOf(permit).getNextStartedActivity();
            // The result carries no data, so the picture is written in advance to the file the
            // screen itself names.
            try (FileOutputStream out = new FileOutputStream(permit.getImgFile())) {
                out.write(jpeg(Color.GREEN, ""));
            }
            shadowOf(permit).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // With both permit sides taken, next leads to VehicleTypeActivity, and the saved request
        // keeps the address, the order type code and both permit images.
        permit.findViewById(R.id.residence_next).performClick();
        Intent first = shadowOf(permit).getNextStartedActivity();
        assertEquals(VehicleTypeActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("1", first.getStringExtra("type"));
        CarManagerReplacePlateRequest request = (CarManagerReplacePlateRequest) saved("KEY_SAVE_MODEL_REPLACE");
        assertEquals("江苏省南京市玄武区中山路1号", request.getIdCardRegisterAdrs());
        assertEquals("SHCGS-BLHP", request.getOrderTypeCode());
        assertNotNull(request.getResidencePermitImg());
        assertNotNull(request.getResidencePermitImgFan());
    }

    @Test
    public void cardThatCannotBeReadIsRefused() {
        CarManagerNoticeActivity notice = idCardStep(menu("13866660010"), 0, "补领机动车号牌");
        // A blank grey picture is refused with the blur toast; the screen stays open and the
        // shutter is enabled again for a new photo.
        IdRecActivity blank = scan(notice, R.id.identity_img_z, jpeg(Color.GRAY, ""));
        assertFalse(blank.isFinishing());
        assertEquals(blank.getString(R.string.reco_dialog_blur), ShadowToast.getTextOfLatestToast());
        assertTrue(blank.findViewById(R.id.camera_shutter_a).isEnabled());

        // The front side given where the back is asked for has no validity period.
        assertTrue(scan(notice, R.id.identity_img_f, jpeg(Color.RED, FRONT + "address=上海市")).isFinishing());
        assertEquals("您拍摄的照片有误", ShadowToast.getTextOfLatestToast());
        // A front side without its address is not taken.
        assertTrue(scan(notice, R.id.identity_img_z, jpeg(Color.RED, FRONT)).isFinishing());
        assertEquals("您拍摄的信息有误", ShadowToast.getTextOfLatestToast());
        // Neither refused front fills in the name field.
        assertEquals("", ((TextView) notice.findViewById(R.id.identity_name)).getText().toString());

        // Queued intents are cleared so the null check sees only what upload starts; with no
        // accepted sides it starts nothing and asks for both photos.
        shadowOf(notice).clearNextStartedActivities();
        notice.findViewById(R.id.identity_upload).performClick();
        assertEquals("请拍摄身份证正反面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notice).getNextStartedActivity());
    }

    // ---- 5. agreements ----

    @Test
    public void agreementLinksShowTheirTexts() {
        // Each signing screen opens its own text screen from agreement_btn2: HintActivity for type
        // "1", HintTitalActivity for type "11".
        SignReplace2Activity sign = open(SignReplace2Activity.class,
                new Intent().putExtra("type", "1").putExtra("qian", "32.0"));
        sign.findViewById(R.id.agreement_btn2).performClick();
        HintActivity hint = next(sign, HintActivity.class);
        assertEquals(hint.getString(R.string.agrement2), ((TextView) hint.findViewById(R.id.tv_hint)).getText().toString());
        assertTrue(texts(hint).contains("委托协议"));

        SignShiftInChangeActivity shift = open(SignShiftInChangeActivity.class,
                new Intent().putExtra("type", "11").putExtra("qian", "10.0").putExtra("sendType", 1));
        shift.findViewById(R.id.agreement_btn2).performClick();
        HintTitalActivity tital = next(shift, HintTitalActivity.class);
        assertEquals(tital.getString(R.string.car_tital_zhuanru_2), ((TextView) tital.findViewById(R.id.tv_hint)).getText().toString());
    }

    // ---- 6. signature pad ----

    @Test
    public void signaturePadHandsBackTheDrawing() {
        // The pad opens as a dialog from agreement_view; the looper is idled twice before its
        // button is looked up.
        SignReplace2Activity sign = open(SignReplace2Activity.class,
                new Intent().putExtra("type", "1").putExtra("qian", "32.0"));
        ImageView shown = (ImageView) sign.findViewById(R.id.img_ico);
        sign.findViewById(R.id.agreement_view).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming an empty pad only toasts and leaves the pad open.
        Button done = button(pad, "确定");
        done.performClick();
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.isShowing());

        // One stroke is drawn from (20,20) to (120,60) in down, move and up events 10 ms apart;
        // after it, confirming closes the pad, shows the drawing as a bitmap in img_ico and hides
        // tv_msg.
        View drawing = find(pad.getWindow().getDecorView(), SignatureView.class);
        long t = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pad.isShowing());
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertEquals(View.GONE, sign.findViewById(R.id.tv_msg).getVisibility());
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains text, ignoring case, and the first
     * match is taken; no match throws, and a match that is not a Button fails the cast.
     */
    private static Button button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    /**
     * Searches depth-first, testing a view before its children and children in index order, and
     * returns the first instance of cls, or null when the tree holds none.
     */
    private static View find(View view, Class<?> cls) {
        if (cls.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
