/*
 * Robolectric tests that drive the enterprise mortgage and pledge screens end to end against the
 * in-process `server`, checking both what the screens show and what the server stores. Helpers
 * such as `user`, `company`, `launched` and `confirmed` write server state directly, so each test
 * starts at the step it covers. Screen helpers then walk the UI: `menu`, then `tap`, then a dialog
 * item, then pages advanced by `onward`. The `CardCamera` shadow returns whatever `scan` stored in
 * its static `picture` field. After each test the billing answer is set back to "4000", and the
 * face-check screen, if one was kept, is destroyed.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_cg.BusinessAllSearchActivity;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.IdRecActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.activity_cg.PayAttention;
import com.ems.teamsun.tc.activity_cg.PayFromCompanyActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedDiyaInforActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedMortgageActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedZhiYaActivity;
import com.ems.teamsun.tc.activity_cg.RelieveInforActivity;
import com.ems.teamsun.tc.activity_cg.RelieveZhiYaInforActivity;
import com.ems.teamsun.tc.activity_cg.SignBossActivity;
import com.ems.teamsun.tc.activity_cg.TitleActivity;
import com.ems.teamsun.tc.activity_cg.TitleFourActivity;
import com.ems.teamsun.tc.activity_cg.TitleOneActivity;
import com.ems.teamsun.tc.activity_cg.ZfbQueryActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.PayActivity;
import com.ems.teamsun.tc.adapter.Business_MortgageAdapter;
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.model.BusinessAllModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braverel.SignatureView;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The enterprise businesses (企业业务): a company's staff binds the company and applies for a
 * mortgage; the owner confirms it with ID card, address and signature and pays the fee; the
 * release is applied for by the staff, confirmed by the owner and paid by the company.
 */
@Config(shadows = EnterpriseTest.CardCamera.class)
public class EnterpriseTest extends AppTest {

    /** The back camera, pointed at a picture: it focuses at once and its photo is that picture. */
    @Implements(Camera.class)
    public static class CardCamera extends ShadowCamera {
        /**
         * Static so the shadow instance Robolectric creates for the camera sees it. `scan` must
         * set it before pressing the shutter, because `takePicture` reads it synchronously.
         */
        static byte[] picture;

        /**
         * Reports success at once with a null camera, so the screen never waits on focusing.
         */
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            // Only the jpeg callback is invoked, and it gets the stored picture; the shutter and
            // raw callbacks are never called.
            jpeg.onPictureTaken(picture, null);
        }
    }

    /**
     * Key=value lines for the card's front side. The name and number match those `user` and
     * `confirmed` register, and `idCard` checks that 王五 is read back from them.
     */
    private static final String FRONT = "name=王五\ncardNo=310101198001011234\nsex=男\nbirth=1980年01月01日\n"
            + "address=江苏省南京市玄武区中山路1号\n";
    /**
     * The back side carries only the validity period.
     */
    private static final String BACK = "period=2015.01.01-2035.01.01\n";


    /** The face-check screen, kept to bring it back from the Alipay app; closed after the test. */
    private ActivityController<TitleFourActivity> faceScreen;

    /**
     * JUnit makes a new instance for each test, so `faceScreen` is non-null only after the pledge
     * test. Billing goes back to "4000" so a "9000" set by `pay` does not carry into the next
     * test.
     */
    @After
    public void unpaidAgain() throws Exception {
        billing("4000");
        if (faceScreen != null) {
            faceScreen.pause().stop().destroy();
        }
    }

    /** The screen from starts next (on a worker's answer), once started. */
    private static <T extends Activity> T await(Activity from, Class<T> expected) {
        // Peeking leaves the intent queued, so `next` can still consume it and check that it
        // targets `expected`.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    // ---- server state set by steps that are not under test ----

    /** A user with an Alipay identity on the server (the real-name check passes), logged in. */
    private static void user(String phone) {
        // Logs the user in, then stores an Alipay grant with `isCertified` "T" under the same name
        // and ID number as the card text. That lets the real-name check in `menu` finish.
        loggedIn(phone);
        JsonObject grant = new JsonObject();
        grant.addProperty("userName", phone);
        grant.addProperty("certName", "王五");
        grant.addProperty("certNo", "310101198001011234");
        grant.addProperty("isCertified", "T");
        server.handle("shgv.cgs.alipay.grant.create", grant);
    }

    /** The back office makes staff a member of a company; deliveryType "1": the company pays. */
    private static void company(String staff, String company, String name, String nature, String deliveryType) {
        // For company "C1" the record number is "RC1" and the code is "KC1". The binding page
        // lists a company as name plus record number, for example "沪东抵押公司(RC1)".
        JsonObject b = new JsonObject();
        b.addProperty("staffPhone", staff);
        b.addProperty("company", company);
        b.addProperty("companyName", name);
        b.addProperty("companyRecodeNo", "R" + company);
        b.addProperty("companyCode", "K" + company);
        b.addProperty("companyNature", nature);
        b.addProperty("companyDeliveryType", deliveryType);
        // A failed back-office write stops the test here rather than at a later screen.
        assertEquals("1", server.handle("admin.set", b).get("success").getAsString());
    }

    /**
     * Reads the arguments as alternating key and value. A `JsonArray` value is added as a tree,
     * and any other value is cast to `String`, so other types or an odd count throw. For example,
     * `call("m", "ownerPhone", "1")` sends {"ownerPhone":"1"}. The whole answer is the assertion
     * message, so a refusal shows the server's reason.
     */
    private static JsonObject call(String method, Object... keyValues) {
        JsonObject b = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] instanceof JsonArray) {
                b.add((String) keyValues[i], (JsonArray) keyValues[i + 1]);
            } else {
                b.addProperty((String) keyValues[i], (String) keyValues[i + 1]);
            }
        }
        JsonObject answer = server.handle(method, b);
        assertEquals(answer.toString(), "1", answer.get("success").getAsString());
        return answer;
    }

    /**
     * Gson writes strings as JSON strings and keeps `JsonObject` items as objects, so one helper
     * serves both the vin lists and the car objects.
     */
    private static JsonArray array(Object... items) {
        return new Gson().toJsonTree(items).getAsJsonArray();
    }

    /** The company's staff applied for vin. */
    private static void launched(String staff, String company, String vin) {
        // `authType` "1" marks the staff's side of the launch.
        call("shgv.cgs.pledge.staff.launch", "staffPhone", staff, "company", company, "cars", array(vin), "authType", "1");
    }

    /** The staff applied for vin and the owner confirmed it, its fee unpaid; returns the fee's number. */
    private static String confirmed(String staff, String company, String vin, String owner) {
        // Nature "1" is a mortgage company.
        return confirmed(staff, company, vin, owner, "1");
    }

    /** As above, for a company of nature ("1" mortgage, "2" pledge). */
    private static String confirmed(String staff, String company, String vin, String owner, String nature) {
        // Reproduces the three server steps the UI would take: the staff launch, the fee order for
        // the car (`roleType` "2", `authType` "2"), and the owner's confirmation. The fee is left
        // unpaid, and its `payNo`, taken from response.data, lets a test settle it with
        // "shgv.cgs.pledge.public.pay".
        launched(staff, company, vin);
        JsonObject car = new JsonObject();
        car.addProperty("car", vin);
        car.addProperty("authType", "2");
        String payNo = call("shgv.cgs.pledge.public.apply.pay", "roleType", "2", "company", company, "cars", array(car))
                .getAsJsonObject("response").getAsJsonObject("data").get("payNo").getAsString();
        call("shgv.cgs.pledge.owner.sure", "companyNature", nature, "ownerPhone", owner, "car", vin,
                "idCardNo", "310101198001011234", "idCardName", "王五", "authType", "2");
        return payNo;
    }

    /** The owner's car vin as the server keeps it. */
    private static JsonObject car(String owner, String vin) {
        // Scans the owner's list linearly and returns the first entry whose "car" equals `vin`. It
        // fails with an `AssertionError` naming the vin and owner when none matches.
        JsonArray cars = call("shgv.cgs.pledge.owner.search.car", "ownerPhone", owner)
                .getAsJsonObject("response").getAsJsonArray("data");
        for (int i = 0; i < cars.size(); i++) {
            if (vin.equals(cars.get(i).getAsJsonObject().get("car").getAsString())) {
                return cars.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no car " + vin + " of " + owner);
    }

    /**
     * True only while "checkimg" reports success for the file number. Callers poll it with
     * `waitFor`.
     */
    private static boolean uploaded(String fileNo) {
        JsonObject b = new JsonObject();
        b.addProperty("fileNo", fileNo);
        return "1".equals(server.handle("shgv.cgs.material.checkimg", b).get("success").getAsString());
    }

    // ---- the screens ----

    /** The business menu, from the home screen's entry 企业业务 (the real-name check passes). */
    private static CarManagerSelectActivity menu() {
        // Item 3 of the home grid is the 企业业务 entry. It must start `ZfbQueryActivity`, which is
        // built with its intent and waited on until it finishes; only then is the menu it started
        // picked up.
        MainActivity main = home();
        ((GridView) main.findViewById(R.id.gv_home)).performItemClick(null, 3, 3);
        Intent check = shadowOf(main).getNextStartedActivity();
        assertEquals(ZfbQueryActivity.class.getName(), check.getComponent().getClassName());
        ActivityController<ZfbQueryActivity> query = Robolectric.buildActivity(ZfbQueryActivity.class, check).setup();
        waitFor(query.get()::isFinishing);
        CarManagerSelectActivity select = next(query.get(), CarManagerSelectActivity.class);
        // Finished, the check is destroyed as the system would, so it leaves the bus.
        query.pause().stop().destroy();
        return select;
    }

    /** Taps the entry name of the menu's section 企业业务. */
    private static void tap(CarManagerSelectActivity select, String name) {
        // Section 2 of the right-hand list holds the 企业业务 entries. Views are built fresh from the
        // adapters to read titles, and the click goes to the grid at the matching index. A missing
        // entry throws with the name.
        ListView sections = (ListView) select.findViewById(R.id.listview_right);
        GridView entries = (GridView) sections.getAdapter().getView(2, null, sections).findViewById(R.id.gv_right);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            View cell = entries.getAdapter().getView(i, null, entries);
            if (name.equals(((TextView) cell.findViewById(R.id.tc_item_title)).getText().toString())) {
                entries.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** 抵押 from the menu, then the business at which of its dialog. */
    private static BusinessEasyActivity mortgage(int which) {
        CarManagerSelectActivity select = menu();
        tap(select, "抵押");
        // Index 0 of the dialog is binding, 1 is the staff application and 2 is the owner's
        // confirmation, as the tests below use them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return next(select, BusinessEasyActivity.class);
    }

    /** 解除抵押 from the menu: its three steps. */
    private static ReleasedMortgageActivity release() {
        CarManagerSelectActivity select = menu();
        tap(select, "解除抵押");
        return next(select, ReleasedMortgageActivity.class);
    }

    private static View dialogButton(String tag) {
        // Dialog buttons are found by tag, for example "okButton", inside the content view of the
        // latest dialog.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag(tag);
    }

    private static boolean dialogShows(String text) {
        // False when no dialog exists or the latest one is hidden, so a dismissed dialog's text
        // does not count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }

    private static void onward(Activity page) {
        // Idling the main looper runs work the click posted, so toasts and page changes exist
        // before the caller asserts.
        page.findViewById(R.id.btn_bus_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the staff's company of mortgages from the first mortgage page. */
    private static void bind() {
        // The bind page fills its radio group only after the server answers, so the wait comes
        // before choosing the first company.
        BusinessEasyActivity bind = mortgage(0);
        RadioGroup companies = (RadioGroup) bind.findViewById(R.id.rg_bus_company);
        waitFor(() -> companies.getChildCount() > 0);
        ((RadioButton) companies.getChildAt(0)).setChecked(true);
        onward(bind);
        dialogButton("okButton").performClick();
    }

    /** Taps side, photographs the card in IdRecActivity and has it read; hands the result back. */
    private static void scan(BusinessEasyActivity page, int side, byte[] picture) {
        // Order matters here. The holder callbacks are called directly, created then changed at
        // 480 by 640, before the shutter is pressed. The picture is stored before the shutter, and
        // the looper is idled so the posted photo handling runs before recognition is tapped.
        page.findViewById(side).performClick();
        Intent request = shadowOf(page).getNextStartedActivity();
        IdRecActivity rec = open(IdRecActivity.class, request);
        SurfaceHolder holder = ((SurfaceView) rec.findViewById(R.id.camera_preview)).getHolder();
        rec.surfaceCreated(holder);
        rec.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 640);
        CardCamera.picture = picture;
        rec.findViewById(R.id.camera_shutter_a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rec.findViewById(R.id.camera_recog).performClick();
        waitFor(rec::isFinishing);
        // The reader's result code and intent are delivered to the page as the answer to its own
        // request.
        shadowOf(page).receiveResult(request, shadowOf(rec).getResultCode(), shadowOf(rec).getResultIntent());
    }

    /** Takes a photo with the camera for the view button of page. */
    private static void camera(BusinessEasyActivity page, int button) throws Exception {
        page.findViewById(button).performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        // The page reads the file it named in `getImgFile`, so the photo is written there before
        // RESULT_OK arrives with no data.
        try (FileOutputStream out = new FileOutputStream(page.getImgFile())) {
            out.write(jpeg(Color.GREEN, ""));
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Reads both sides of the owner's ID card on the ID-card page. */
    private static void idCard(BusinessEasyActivity page) {
        // Each side gets a different colour and its own text, front then back.
        scan(page, R.id.ib_bus_identity_z, jpeg(Color.RED, FRONT));
        scan(page, R.id.ib_bus_identity_f, jpeg(Color.BLUE, BACK));
        assertEquals("王五", ((TextView) page.findViewById(R.id.tv_bus_identity_name)).getText().toString());
    }

    /** Signs on the pad of a sign screen, ticks its box and submits. */
    private static void signAndSubmit(Activity screen) {
        // The agreement view opens the signing dialog. Its decor is measured at 480 wide, up to
        // 800 high, and laid out so the pad has a size that takes the stroke.
        screen.findViewById(R.id.agreement_view).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        SignatureView signature = ofClass(root, SignatureView.class);
        long t = SystemClock.uptimeMillis();
        // One stroke from (20,20) to (120,60): down, move and up, 10 ms apart, all sharing the
        // down time `t`.
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
        withText(root, "确定").performClick();
        // Idling lets the dialog's confirm finish before the box is ticked and the upload pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) screen.findViewById(R.id.rb1)).setChecked(true);
        screen.findViewById(R.id.btn_upload).performClick();
    }

    /** Picks the first district in the address picker of the delivery screen. */
    private static void pickAddress(Activity screen) {
        screen.findViewById(R.id.tv_address).performClick();
        // Confirms the picker without changing it, so its first district is taken.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Waits for the car list of a list screen to show rows rows, then chooses the first. */
    private static void chooseFirst(Activity list, int rows) {
        GridView cars = (GridView) list.findViewById(R.id.gv_relieve_cars);
        // Waits until the adapter exists and holds exactly `rows` rows, so a list still loading or
        // holding extra cars fails the wait.
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == rows);
        cars.performItemClick(null, 0, 0);
        list.findViewById(R.id.btn_relieve_submit).performClick();
    }

    /** Pays on the payment screen with the billing answering paid; returns the screen that follows. */
    private static PayAttention pay(PayActivity payment) throws Exception {
        // "9000" makes the billing answer paid. The screen reached after paying is `PayAttention`.
        billing("9000");
        payment.findViewById(R.id.btn_pay).performClick();
        return await(payment, PayAttention.class);
    }

    // ---- 1. bind the company ----

    @Test
    public void staffBindsTheirCompany() {
        // The same staff belongs to two companies: C1 of nature "1" (mortgage) and C2 of nature
        // "2" (pledge).
        user("13877770001");
        company("13877770001", "C1", "沪东抵押公司", "1", "2");
        company("13877770001", "C2", "浦江银行", "2", "2");
        BusinessEasyActivity bind = mortgage(0);
        RadioGroup companies = (RadioGroup) bind.findViewById(R.id.rg_bus_company);
        waitFor(() -> companies.getChildCount() > 0);
        // Only the companies of mortgages are offered.
        assertEquals(Arrays.asList("沪东抵押公司(RC1)"), texts(companies));
        // Cleared so the next assertion reads only the toast raised by pressing next with nothing
        // chosen.
        ShadowToast.reset();
        onward(bind);
        assertEquals("请选择所属公司", ShadowToast.getTextOfLatestToast());
        ((RadioButton) companies.getChildAt(0)).setChecked(true);
        onward(bind);
        // The dialog names the bound company.
        assertTrue(dialogShows("已绑定：沪东抵押公司"));
        dialogButton("okButton").performClick();
        assertTrue(bind.isFinishing());

        // The application goes on in the bound company's name: it opens on the owner's page.
        BusinessEasyActivity apply = mortgage(1);
        // The owner's name field exists only on the application page, which opens now that a
        // company is bound.
        assertNotNull(apply.findViewById(R.id.et_bus_owner_name));
    }

    @Test
    public void applicationBeforeBindingAsksToBind() {
        // The staff is in a company but never bound it.
        user("13877770002");
        company("13877770002", "C3", "申城抵押", "1", "2");
        BusinessEasyActivity apply = mortgage(1);
        // Without a binding, the application page does not show the owner's fields.
        assertNull(apply.findViewById(R.id.et_bus_owner_name));
        assertTrue(dialogShows("您还没有绑定抵押公司，请先绑定抵押公司。"));
        dialogButton("okButton").performClick();
        // OK from the prompt opens the binding page, identified by its `bus_id` extra, and closes
        // the application.
        BusinessEasyActivity bind = next(apply, BusinessEasyActivity.class);
        assertEquals(R.array.enterprise_mortgage_bundle, bind.getIntent().getIntExtra("bus_id", 0));
        assertTrue(apply.isFinishing());
    }

    // ---- 2. apply ----

    /** Fills the owner's page and the car's page (a small car's plate) of an application. */
    private static void fillApplication(BusinessEasyActivity apply, String vin) {
        ((EditText) apply.findViewById(R.id.et_bus_owner_name)).setText("王五");
        ((EditText) apply.findViewById(R.id.et_bus_owner_phone)).setText("13877779999");
        ((EditText) apply.findViewById(R.id.et_bus_owner_card_no)).setText("310101198001011234");
        // The first press leaves the owner's page for the car's page, and the second submits after
        // a blue plate and a vin are set.
        onward(apply);
        apply.findViewById(R.id.bus_car_line_blue).performClick();
        ((EditText) apply.findViewById(R.id.bus_car_edit)).setText("A12345");
        ((EditText) apply.findViewById(R.id.et_bus_car_vin)).setText(vin);
        onward(apply);
    }

    @Test
    public void staffAppliesForAMortgage() {
        user("13877770003");
        company("13877770003", "C4", "沪西抵押公司", "1", "2");
        bind();
        BusinessEasyActivity apply = mortgage(1);
        // The vin is 17 characters, the length the car page demands.
        fillApplication(apply, "LSVAA4182E2000003");
        waitFor(() -> dialogShows("申请已提交，请通知车主办理确认。"));
        JsonArray cars = call("shgv.cgs.pledge.staff.search.car", "staffPhone", "13877770003")
                .getAsJsonObject("response").getAsJsonArray("data");
        assertEquals(1, cars.size());
        JsonObject car = cars.get(0).getAsJsonObject();
        assertEquals("LSVAA4182E2000003", car.get("car").getAsString());
        assertEquals("C4", car.get("company").getAsString());
        assertEquals("1", car.get("companyNature").getAsString());
        // A freshly launched application has status "1" and carries the bound company and its
        // nature.
        assertEquals("1", car.get("status").getAsString());
        dialogButton("okButton").performClick();
        assertTrue(apply.isFinishing());
    }

    @Test
    public void applicationPagesRefuseWhatIsIncomplete() {
        user("13877770004");
        company("13877770004", "C5", "闵行抵押公司", "1", "2");
        // Launched beforehand, so the same vin typed later is refused as already under way.
        launched("13877770004", "C5", "LSVAA4182E2000004");
        bind();
        BusinessEasyActivity apply = mortgage(1);
        ((EditText) apply.findViewById(R.id.et_bus_owner_name)).setText("王五");
        ((EditText) apply.findViewById(R.id.et_bus_owner_phone)).setText("1387777999");
        ((EditText) apply.findViewById(R.id.et_bus_owner_card_no)).setText("310101198001011234");
        onward(apply);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_bus_owner_phone)).setText("13877779999");
        onward(apply);
        // The first press moves to the car page; the second, with no plate type chosen, is
        // refused.
        onward(apply);
        assertEquals("请选择号牌种类", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.bus_car_line_blue).performClick();
        ((EditText) apply.findViewById(R.id.bus_car_edit)).setText("A12345");
        ((EditText) apply.findViewById(R.id.et_bus_car_vin)).setText("LSVAA4182E200000");
        onward(apply);
        assertEquals("请输入17位车辆识别代号", ShadowToast.getTextOfLatestToast());

        // A car whose business is under way is refused by the server; the page stays.
        ((EditText) apply.findViewById(R.id.et_bus_car_vin)).setText("LSVAA4182E2000004");
        onward(apply);
        waitFor(() -> "车辆LSVAA4182E2000004的业务正在办理中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
    }

    // ---- 3. owner's confirmation and fee ----

    @Test
    public void ownerConfirmsAndPays() throws Exception {
        // The staff launches the car; user "…0006", logged in last, plays the owner.
        user("13877770005");
        company("13877770005", "C6", "宝山抵押公司", "1", "2");
        launched("13877770005", "C6", "LSVAA4182E2000005");
        user("13877770006");
        // The owner's confirmation page: ID card, then both residence photos, then the vin.
        BusinessEasyActivity done = mortgage(2);
        idCard(done);
        camera(done, R.id.ib_bus_resident_z);
        camera(done, R.id.ib_bus_resident_f);
        onward(done);
        ((EditText) done.findViewById(R.id.et_bus_car_vin)).setText("LSVAA4182E2000005");
        onward(done);

        OrderResidenceActivity residence = next(done, OrderResidenceActivity.class);
        // The residence screen is opened with type "01" for this confirmation.
        assertEquals("01", residence.getIntent().getStringExtra("type"));
        ((EditText) residence.findViewById(R.id.labar_name22)).setText("王五");
        ((EditText) residence.findViewById(R.id.labar_number2)).setText("13877770006");
        ((EditText) residence.findViewById(R.id.tv_Maddress)).setText("人民大道200号");
        TextView fee = (TextView) residence.findViewById(R.id.labar_compey22);
        pickAddress(residence);
        // The fee label fills only after the server quotes a fee for the picked address.
        waitFor(() -> fee.getText().length() > 0);
        // The address picked again asks the fee again: still for the one car.
        fee.setText("");
        pickAddress(residence);
        waitFor(() -> fee.getText().length() > 0);
        // One car is quoted 80.0.
        assertEquals("80.0", fee.getText().toString());
        residence.findViewById(R.id.btn_nextStep).performClick();

        SignBossActivity sign = next(residence, SignBossActivity.class);
        signAndSubmit(sign);
        PayActivity payment = await(sign, PayActivity.class);
        assertTrue(texts(payment).contains("80.0元"));
        assertTrue(texts(payment).contains("LSVAA4182E2000005"));
        // Once the payment screen shows, the car is stored as 待支付 with the owner's name and the
        // typed street address.
        JsonObject confirmed = car("13877770006", "LSVAA4182E2000005");
        assertEquals("待支付", confirmed.get("statusDes").getAsString());
        assertEquals("王五", confirmed.get("ownerName").getAsString());
        assertEquals("人民大道200号", confirmed.get("receiveAdrs").getAsString());
        // Each of the five file numbers is polled until the server confirms that image arrived.
        for (String slot : new String[]{"idCardBefore", "idCardBack", "residentBefore", "residentBack", "clientSignature"}) {
            waitFor(() -> uploaded(confirmed.get(slot).getAsString()));
        }

        pay(payment);
        JsonObject paid = car("13877770006", "LSVAA4182E2000005");
        // After payment the car is status "2", paid, and shown as 已生效.
        assertEquals("2", paid.get("status").getAsString());
        assertEquals("1", paid.get("isPay").getAsString());
        assertEquals("已生效", paid.get("statusDes").getAsString());
    }

    /**
     * The detail of a request (opened from its row in the list of requests) offers the owner the
     * fee while it is unpaid and the company leaves it to the owner; it pays through payType "03".
     */
    @Test
    public void detailOffersTheOwnersUnpaidFee() throws Exception {
        user("13877770007");
        // C7 has delivery type "2", so the owner pays; C8 has "1", so the company pays. Both cars
        // go to the same owner.
        company("13877770007", "C7", "嘉定抵押公司", "1", "2");
        company("13877770007", "C8", "青浦抵押公司", "1", "1");
        confirmed("13877770007", "C7", "LSVAA4182E2000007", "13877770008");
        confirmed("13877770007", "C8", "LSVAA4182E2000008", "13877770008");
        user("13877770008");
        // The owner's list is read from the server into the model the adapter takes, so the rows
        // are the server's own data.
        List<BusinessAllModel.ResponseBean.DataBean> rows = new Gson().fromJson(
                call("shgv.cgs.pledge.owner.search.car", "ownerPhone", "13877770008").toString(),
                BusinessAllModel.class).getResponse().getData();
        MainActivity host = home();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new Business_MortgageAdapter(host, rows));
        // The list is measured and laid out at 480 by 1600 so both rows exist as children that can
        // be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        list.getChildAt(0).findViewById(R.id.rl_business_item).performClick();
        BusinessAllSearchActivity detail = next(host, BusinessAllSearchActivity.class);
        // Row 0 is C7's car: owner pays, unpaid, awaiting payment.
        assertTrue(texts(detail).containsAll(Arrays.asList("车主付费", "未支付", "待支付", "嘉定抵押公司")));
        detail.findViewById(R.id.tv_business_result_state).performClick();
        PayActivity payment = await(detail, PayActivity.class);
        // Paying from the detail uses payType "03", and the amount is the same 80.0 as at
        // confirmation.
        assertEquals("03", payment.getIntent().getStringExtra("type"));
        assertTrue(texts(payment).contains("80.0元"));
        pay(payment);
        assertEquals("已生效", car("13877770008", "LSVAA4182E2000007").get("statusDes").getAsString());

        list.getChildAt(1).findViewById(R.id.rl_business_item).performClick();
        BusinessAllSearchActivity companyPays = next(host, BusinessAllSearchActivity.class);
        assertTrue(texts(companyPays).contains("公司付费"));
        // A company-paid car's detail shows 公司付费 and no 支付 text.
        assertFalse(texts(companyPays).contains("支付"));
    }

    // ---- 4. release ----

    @Test
    public void releaseIsAppliedConfirmedAndPaid() throws Exception {
        user("13877770009");
        company("13877770009", "C9", "松江抵押公司", "1", "2");
        // The confirmation fee is paid on the server, so the mortgage is in force before the
        // release starts.
        call("shgv.cgs.pledge.public.pay", "payNo", confirmed("13877770009", "C9", "LSVAA4182E2000009", "13877770010"));

        ReleasedMortgageActivity staffRelease = release();
        staffRelease.findViewById(R.id.btn_released_apply).performClick();
        TitleActivity notice = next(staffRelease, TitleActivity.class);
        notice.findViewById(R.id.car_manager_vetify_agree).performClick();
        RelieveInforActivity apply = next(notice, RelieveInforActivity.class);
        // The staff's release list shows the single car. After the dialog's positive button, the
        // car is stored with status "3".
        chooseFirst(apply, 1);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogShows("解除申请已提交，请通知车主确认。"));
        assertEquals("3", car("13877770010", "LSVAA4182E2000009").get("status").getAsString());

        // The owner now logs in, confirms with the ID card and signs; the sign screen gets type
        // "03".
        user("13877770010");
        ReleasedMortgageActivity ownerRelease = release();
        ownerRelease.findViewById(R.id.btn_released_confirm).performClick();
        TitleOneActivity ownerNotice = next(ownerRelease, TitleOneActivity.class);
        ownerNotice.findViewById(R.id.car_manager_vetify_agree).performClick();
        ReleasedDiyaInforActivity toConfirm = next(ownerNotice, ReleasedDiyaInforActivity.class);
        chooseFirst(toConfirm, 1);
        BusinessEasyActivity confirm = next(toConfirm, BusinessEasyActivity.class);
        idCard(confirm);
        onward(confirm);
        SignBossActivity sign = next(confirm, SignBossActivity.class);
        assertEquals("03", sign.getIntent().getStringExtra("type"));
        signAndSubmit(sign);
        waitFor(() -> dialogShows("解除抵押成功"));
        JsonObject confirmed = car("13877770010", "LSVAA4182E2000009");
        // The owner's confirmation leaves the car at status "4", 解除待支付, until the company pays.
        assertEquals("4", confirmed.get("status").getAsString());
        assertEquals("解除待支付", confirmed.get("statusDes").getAsString());

        // Logs the staff back in and waits for the login screen to finish before reopening the
        // menu.
        waitFor(logIn("13877770009", "pw")::isFinishing);
        ReleasedMortgageActivity companyRelease = release();
        companyRelease.findViewById(R.id.btn_released_pay).performClick();
        PayFromCompanyActivity fees = next(companyRelease, PayFromCompanyActivity.class);
        chooseFirst(fees, 1);
        PayActivity payment = await(fees, PayActivity.class);
        // The release fee is 40.0, half of the confirmation fee above.
        assertTrue(texts(payment).contains("40.0元"));
        pay(payment);
        JsonObject released = car("13877770010", "LSVAA4182E2000009");
        // `isRemovePay` "1" marks the release fee paid, and the car is shown as 已解除.
        assertEquals("1", released.get("isRemovePay").getAsString());
        assertEquals("已解除", released.get("statusDes").getAsString());
    }

    /** The pledge bank's staff passes the face check, then applies for the release of a pledge in force. */
    @Test
    public void pledgeReleaseIsAppliedAfterTheFaceCheck() {
        user("13877770011");
        // C10 is of nature "2", a pledge company, and its car is confirmed with nature "2".
        company("13877770011", "C10", "浦江银行", "2", "2");
        call("shgv.cgs.pledge.public.pay", "payNo",
                confirmed("13877770011", "C10", "LSVAA4182E2000011", "13877770012", "2"));
        // Registers an Alipay package with the package manager so the face check finds the app
        // installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);

        CarManagerSelectActivity select = menu();
        tap(select, "解除质押");
        ReleasedZhiYaActivity released = next(select, ReleasedZhiYaActivity.class);
        released.findViewById(R.id.btn_released_apply).performClick();
        // Built through a controller and kept in `faceScreen`, so the test can drive its lifecycle
        // and `unpaidAgain` can destroy it.
        faceScreen = Robolectric.buildActivity(TitleFourActivity.class, shadowOf(released).getNextStartedActivity()).setup();
        TitleFourActivity notice = faceScreen.get();
        notice.findViewById(R.id.car_manager_vetify_agree).performClick();
        // Confirming the dialog starts the face check, which leaves by an "alipays" scheme URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_done).performClick();
        waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null);
        assertEquals("alipays", shadowOf(notice).getNextStartedActivity().getData().getScheme());
        // Back from the Alipay app, the screen asks for the result.
        faceScreen.pause().stop().restart().start().resume();
        // Resuming makes the screen query the result, and success is reported in a dialog.
        waitFor(() -> dialogShows("认证成功，请开始下一步"));
        dialogButton("okButton").performClick();

        RelieveZhiYaInforActivity apply = next(notice, RelieveZhiYaInforActivity.class);
        chooseFirst(apply, 1);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogShows("解除申请已提交，请通知车主确认。"));
        JsonObject car = car("13877770012", "LSVAA4182E2000011");
        // The pledge release is stored like the mortgage one: status "3", with nature "2".
        assertEquals("3", car.get("status").getAsString());
        assertEquals("2", car.get("companyNature").getAsString());
    }
}
