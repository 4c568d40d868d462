/*
 * End-to-end Robolectric tests of the vehicle businesses run against the in-process test server
 * held by AppTest. start registers an Alipay identity grant for the user, walks from the home grid
 * through the identity query and business list to the chosen notice screen, and hands that screen
 * an ID card. Shared helpers then fill the plate, delivery and signature screens. order polls the
 * server until the user's single order appears and returns its detail, images checks each uploaded
 * picture by the colour the test gave it, and unpaid checks the app's unpaid message and the
 * order's status. Every test uses its own phone number, so order's "exactly one order" wait
 * applies only to that test's orders on the shared server. The billing switch is changed only
 * inside sixYearExemptionRunsFromHome and is put back in its finally block.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.CarSelectActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.activity_cg.PayAttention;
import com.ems.teamsun.tc.activity_cg.DrivingActivity;
import com.ems.teamsun.tc.activity_cg.DrivingLicenseActivity;
import com.ems.teamsun.tc.activity_cg.MotoSelectActivity;
import com.ems.teamsun.tc.activity_cg.OldLicenceActivity;
import com.ems.teamsun.tc.activity_cg.OrderActivity;
import com.ems.teamsun.tc.activity_cg.ProofOfValidityActivity;
import com.ems.teamsun.tc.activity_cg.ResidencePermitActivity;
import com.ems.teamsun.tc.activity_cg.ShowFaceActivity;
import com.ems.teamsun.tc.activity_cg.SignAgreementActivity;
import com.ems.teamsun.tc.activity_cg.SignChangeLicnseActivity;
import com.ems.teamsun.tc.activity_cg.SignInspectionActivity;
import com.ems.teamsun.tc.activity_cg.SignRenewaLicenselActivity;
import com.ems.teamsun.tc.activity_cg.SignRenewalActivity;
import com.ems.teamsun.tc.activity_cg.SignTemporaryActivity;
import com.ems.teamsun.tc.activity_cg.SignReplace2Activity;
import com.ems.teamsun.tc.activity_cg.VehicleTypeActivity;
import com.ems.teamsun.tc.activity_cg.ZfbQueryActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.imageio.ImageIO;

import braverel.SignatureView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vehicle businesses (机动车业务): six-year inspection exemption, replacement and renewal of
 * plates, the inspection mark, replacement and renewal of the vehicle licence and the new car's
 * temporary plate, each from the home screen to an order on the server with its photos, then
 * payment.
 */
public class VehicleBusinessTest extends AppTest {


    /** A logged-in user whose Alipay identity the server already holds (an earlier authorisation). */
    private static void userWithIdentity(String phone) {
        // The grant is created only after loggedIn; the test expects the server to reply "1" in
        // success, and any other reply stops the test before any screen is built.
        loggedIn(phone);
        JsonObject grant = new JsonObject();
        grant.addProperty("userName", phone);
        grant.addProperty("certName", "张三");
        grant.addProperty("certNo", "310101199001011234");
        grant.addProperty("isCertified", "T");
        assertEquals("1", server.handle("shgv.cgs.alipay.grant.create", grant).get("success").getAsString());
    }

    /**
     * From the home screen's 机动车业务 entry through the identity query and the business list to
     * the notice screen of the entry named name; then, past the face check (it needs the Alipay app
     * and the Zhima service), hands on what the ID-card step would, as CarManagerIDcardFragment does.
     */
    private static CarManagerNoticeActivity start(String phone, String name) {
        // The Shanghai address is the default; replaceLicenseRunsFromHome passes an address from
        // another province, and for that business the residence permit screen comes first.
        return start(phone, name, "上海市黄浦区中山东一路1号");
    }

    /** As start(phone, name), with the ID card's address. */
    private static CarManagerNoticeActivity start(String phone, String name, String idAddress) {
        userWithIdentity(phone);
        MainActivity main = home();
        GridView grid = (GridView) main.findViewById(R.id.gv_home);
        // Position 2, the third cell of the home grid, is clicked to open the vehicle business
        // entry.
        grid.performItemClick(null, 2, 2);
        ZfbQueryActivity query = next(main, ZfbQueryActivity.class);
        // The query screen starts the business list only after its lookup completes, so waitFor
        // holds until an activity has been queued.
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        CarManagerSelectActivity select = next(query, CarManagerSelectActivity.class);
        ListView sections = (ListView) select.findViewById(R.id.listview_right);
        // Only the first section row is searched, so the name must be one of the entries in that
        // section.
        View row = sections.getAdapter().getView(0, null, sections);
        GridView entries = (GridView) row.findViewById(R.id.gv_right);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Each cell is built through the adapter to read its title, because these views are
            // not attached to a window; the matching index is then clicked on the grid itself.
            View cell = entries.getAdapter().getView(i, null, entries);
            if (name.equals(((TextView) cell.findViewById(R.id.tc_item_title)).getText().toString())) {
                entries.performItemClick(null, i, i);
                CarManagerNoticeActivity notice = next(select, CarManagerNoticeActivity.class);
                // startNext receives the ID card result directly, so the face check and ID-card
                // capture screens are never built.
                notice.startNext(idCard(idAddress));
                return notice;
            }
        }
        // The error is reached only when no title in the first section equals name exactly.
        throw new AssertionError("no entry " + name);
    }

    private static View latestDialog() {
        // The decor view covers the whole dialog window, so lookups by id or text find views in
        // any layout the dialog uses.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the car, then a blue plate with the number typed after "沪". */
    private static <T extends Activity> T carPlate(Activity from, String number, Class<T> nextScreen) {
        VehicleTypeActivity vehicle = next(from, VehicleTypeActivity.class);
        // The car row opens CarSelectActivity; line_ls is the plate type that is then clicked, and
        // btn_sure submits the typed number.
        vehicle.findViewById(R.id.line_vehicle_car).performClick();
        CarSelectActivity car = next(vehicle, CarSelectActivity.class);
        car.findViewById(R.id.line_ls).performClick();
        ((EditText) car.findViewById(R.id.edit_hp)).setText(number);
        car.findViewById(R.id.btn_sure).performClick();
        return next(car, nextScreen);
    }

    /** Fills the delivery screen (浦东新区) and waits for the fee. */
    private static void delivery(Activity screen) {
        ((EditText) screen.findViewById(R.id.labar_name22)).setText("李四");
        ((EditText) screen.findViewById(R.id.labar_number2)).setText("13912345678");
        // The address row opens a picker, and pick chooses its three levels, ending at 浦东新区.
        screen.findViewById(R.id.tv_address).performClick();
        pick("上海市", "上海市", "浦东新区");
        ((EditText) screen.findViewById(R.id.tv_Maddress)).setText("人民大道200号");
        TextView cost = (TextView) screen.findViewById(R.id.labar_compey22);
        // The fee is filled in only after the district is chosen, so the test waits until the fee
        // text is non-empty before any caller reads it or moves on.
        waitFor(() -> cost.getText().length() > 0);
    }

    /** Signs on the pad and confirms. */
    private static void sign(Activity screen) {
        screen.findViewById(R.id.agreement_view).performClick();
        View root = latestDialog();
        // The dialog is measured and laid out at 480 pixels wide, with a height of at most 800,
        // before any touches are sent, because a view that has not been laid out has zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        SignatureView signature = ofClass(root, SignatureView.class);
        // One stroke is drawn from (20,20) to (120,60) as a down, a move and an up event, 10 ms
        // apart.
        long t = SystemClock.uptimeMillis();
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
        withText(root, "确定").performClick();
        // Idling after 确定 lets the confirmed signature reach the screen before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs, ticks the agreement boxes there are and submits: the face-sign question shows. */
    private static void signAndAsk(Activity screen) {
        sign(screen);
        // Each checkbox is ticked only when the screen has it, because some sign screens lack one
        // of rb1 and rb2.
        for (int id : new int[]{R.id.rb1, R.id.rb2}) {
            View box = screen.findViewById(id);
            if (box != null) {
                ((CheckBox) box).setChecked(true);
            }
        }
        screen.findViewById(R.id.btn_upload).performClick();
    }

    /** Signs, submits and answers the face-sign question with 不需要面签. */
    private static void signAndSubmit(Activity screen) {
        signAndAsk(screen);
        // face_dialog_cancle is the 不需要面签 answer, so the order is submitted without a face sign.
        latestDialog().findViewById(R.id.face_dialog_cancle).performClick();
    }

    /** The latest dialog is showing and holds text. */
    private static void shows(String text) {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(text, withText(latestDialog(), text));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Pressing the button leaves the user on screen, with message shown in a dialog. */
    private static void refused(Activity screen, int button, String message) {
        // The intent peeked before the press is compared by identity after it, so a press that
        // queued a new screen would fail the assertSame.
        Intent last = shadowOf(screen).peekNextStartedActivity();
        screen.findViewById(button).performClick();
        shows(message);
        assertSame(last, shadowOf(screen).peekNextStartedActivity());
    }

    /** Pressing the button leaves the user on screen, with message shown as a toast. */
    private static void refusedWithToast(Activity screen, int button, String message) {
        Intent last = shadowOf(screen).peekNextStartedActivity();
        // Resetting first makes the latest toast the one this press raised, not one left over from
        // an earlier step.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertSame(last, shadowOf(screen).peekNextStartedActivity());
    }

    /** The user's only order on the server, in full (detailMethod), once it is there. */
    private static JsonObject order(String user, String detailMethod) {
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        // The list is polled until it holds exactly one order, because the app creates the order
        // asynchronously after submit.
        waitFor(() -> server.handle("shgv.cgs.qualifymark.order.list", body)
                .getAsJsonObject("response").getAsJsonArray("data").size() == 1);
        JsonArray rows = server.handle("shgv.cgs.qualifymark.order.list", body)
                .getAsJsonObject("response").getAsJsonArray("data");
        JsonObject detail = new JsonObject();
        detail.addProperty("orderNo", rows.get(0).getAsJsonObject().get("orderNo").getAsString());
        // Each business has its own detail method, which is passed in; the list method is the same
        // for all of them.
        return server.handle(detailMethod, detail).getAsJsonObject("response").getAsJsonObject("data");
    }

    private static JsonObject checkImage(JsonObject order, String slot) {
        JsonObject body = new JsonObject();
        // The order field named by slot holds the file number the server gave the upload, and
        // checkimg looks that file up.
        body.addProperty("fileNo", order.get(slot).getAsString());
        return server.handle("shgv.cgs.material.checkimg", body);
    }

    /**
     * COLOUR_NAMES and COLOURS are parallel arrays: the name at index i is reported for the colour
     * at index i.
     */
    private static final String[] COLOUR_NAMES = {"red", "blue", "green", "magenta", "cyan"};
    private static final int[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA, Color.CYAN};

    /** The colour of the image the server serves, or "signature" for one of the signing pad's size. */
    private static String colourOf(String url) throws Exception {
        BufferedImage image;
        try (InputStream in = new URL(url).openStream()) {
            image = ImageIO.read(in);
        }
        // An image wider than 200 pixels is taken to be the signature, which is drawn on the
        // 480-pixel-wide pad, while the test's photos are narrower.
        if (image.getWidth() > 200) {
            return "signature";
        }
        // Only the centre pixel is sampled.
        int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        for (int i = 0; i < COLOURS.length; i++) {
            // The colour matches when the red, green and blue differences add up to less than 60.
            // For example, a centre pixel of pure red scores 0 against Color.RED and 510 against
            // Color.BLUE (255 + 255), so it is named "red".
            if (Math.abs(Color.red(rgb) - Color.red(COLOURS[i])) + Math.abs(Color.green(rgb) - Color.green(COLOURS[i]))
                    + Math.abs(Color.blue(rgb) - Color.blue(COLOURS[i])) < 60) {
                return COLOUR_NAMES[i];
            }
        }
        // When no colour matches, the hex value is returned, so the failed assertion shows the
        // colour that was actually found.
        return Integer.toHexString(rgb);
    }

    /**
     * Waits until each slot named ("slot=colour") has its image on the server under the file
     * number the create reply gave, then checks it is the picture meant for it: the ID card's front
     * red, its back blue, the signature the pad's, the photos as the test took them.
     */
    private static void images(JsonObject order, String... slotColours) throws Exception {
        for (String slotColour : slotColours) {
            // "insuranceAcs=green" splits into the slot "insuranceAcs" and the expected name
            // "green".
            String[] named = slotColour.split("=");
            // Uploads finish after the order exists, so each slot is polled until checkimg reports
            // success "1" before its URL is read.
            waitFor(() -> "1".equals(checkImage(order, named[0]).get("success").getAsString()));
            assertEquals(named[0], named[1], colourOf(checkImage(order, named[0]).get("imgUrl").getAsString()));
        }
    }

    /** The billing stand-in answers unpaid: the app says so and the order stays unpaid. */
    private static void unpaid(JsonObject order, String detailMethod) {
        // The unpaid answer shows up only as a dialog holding 支付未完成, so the test waits for that
        // text instead of any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(latestDialog(), "支付未完成") != null);
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", order.get("orderNo").getAsString());
        // Status "1" is the unpaid status; the paid run in sixYearExemptionRunsFromHome expects
        // "2" instead.
        assertEquals("1", server.handle(detailMethod, body).getAsJsonObject("response")
                .getAsJsonObject("data").get("status").getAsString());
    }

    @Test
    public void replacePlateRunsFromHome() throws Exception {
        CarManagerNoticeActivity notice = start("13855550003", "补领机动车号牌");
        OrderResidenceActivity residence = carPlate(notice, "A12345", OrderResidenceActivity.class);
        delivery(residence);
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignReplace2Activity signScreen = next(residence, SignReplace2Activity.class);
        signAndSubmit(signScreen);
        // The stored plate carries the 沪 prefix that carPlate's typed number leaves out.
        JsonObject order = order("13855550003", "shgv.cgs.replacelicenseplate.detail");
        assertEquals("沪A12345", order.get("licensePlateNo").getAsString());
        // 310115 is the district code the server stored for the district picked in delivery, and
        // the fee of 100.0 is the one the delivery screen waited for.
        assertEquals("310115", order.get("receiveDistCode").getAsString());
        assertEquals("100.0", order.get("costFee").getAsString());
        images(order, "idCardBefore=red", "idCardBack=blue", "clientSignature=signature");
        unpaid(order, "shgv.cgs.replacelicenseplate.detail");
    }
    @Test
    public void sixYearExemptionRunsFromHome() throws Exception {
        CarManagerNoticeActivity notice = start("13855550000", "六年免检");
        DrivingActivity driving = next(notice, DrivingActivity.class);
        // The insurance photo is green so that images can tell it apart from the red and blue ID
        // card sides.
        photo(driving, R.id.identity_img_insure, Color.GREEN);
        driving.findViewById(R.id.btn_updata).performClick();
        OrderActivity orderScreen = carPlate(driving, "B54321", OrderActivity.class);
        ((EditText) orderScreen.findViewById(R.id.et_name)).setText("王五");
        ((EditText) orderScreen.findViewById(R.id.et_phone)).setText("13700000000");
        orderScreen.findViewById(R.id.tv_address).performClick();
        // The address dialog is confirmed with whatever it preselects, so no district is picked
        // here.
        withText(latestDialog(), "确定").performClick();
        ((EditText) orderScreen.findViewById(R.id.et_receive_address)).setText("南京东路1号");
        ((EditText) orderScreen.findViewById(R.id.et_td_name)).setText("李四");
        ((EditText) orderScreen.findViewById(R.id.et_td_phone)).setText("13912345678");
        orderScreen.findViewById(R.id.tv_td_address).performClick();
        withText(latestDialog(), "确定").performClick();
        ((EditText) orderScreen.findViewById(R.id.et_td_address)).setText("人民大道200号");
        TextView cost = (TextView) orderScreen.findViewById(R.id.et_money2);
        waitFor(() -> cost.getText().length() > 0);
        // The expected date is today plus seven days in yyyy-MM-dd; Calendar.add carries over into
        // the next month or year when needed.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()),
                ((TextView) orderScreen.findViewById(R.id.tv_td_time)).getText().toString());
        orderScreen.findViewById(R.id.btn_nextStep).performClick();
        SignAgreementActivity signScreen = next(orderScreen, SignAgreementActivity.class);
        // The sign screen receives its amount as the string extra "qian", here 20.0.
        assertEquals("20.0", signScreen.getIntent().getStringExtra("qian"));
        // The billing switch is changed only for this test, and the finally block puts "4000" back
        // even when an assertion fails, because the server is shared.
        billing("9000");
        try {
            signAndSubmit(signScreen);
            JsonObject order = order("13855550000", "shgv.cgs.qualifymark.order.search");
            assertEquals("SHCGS-QM", order.get("orderTypeCode").getAsString());
            assertEquals("0", order.get("isVisaView").getAsString());
            assertEquals("沪B54321", order.get("licensePlateNo").getAsString());
            assertEquals("王五", order.get("sendLinker").getAsString());
            assertEquals("李四", order.get("receiveLinker").getAsString());
            images(order, "idCardBefore=red", "idCardBack=blue", "clientSignature=signature", "insuranceAcs=green");
            // With this billing answer the sign screen goes on to PayAttention rather than showing
            // the unpaid dialog.
            waitFor(() -> shadowOf(signScreen).peekNextStartedActivity().getComponent() != null);
            assertEquals(PayAttention.class.getName(),
                    shadowOf(signScreen).getNextStartedActivity().getComponent().getClassName());
            JsonObject paid = order("13855550000", "shgv.cgs.qualifymark.order.search");
            // After payment the order reads status "2" with payFee 20.0, the amount the sign
            // screen was given.
            assertEquals("2", paid.get("status").getAsString());
            assertEquals("20.0", paid.get("payFee").getAsString());
        } finally {
            billing("4000");
        }
    }

    @Test
    public void renewalPlateWithFaceSignRunsFromHome() throws Exception {
        CarManagerNoticeActivity notice = start("13855550004", "换领机动车号牌");
        OldLicenceActivity old = next(notice, OldLicenceActivity.class);
        photo(old, R.id.old_licence_iv_photo, Color.GREEN);
        old.findViewById(R.id.old_licence_btn_next).performClick();
        OrderResidenceActivity residence = carPlate(old, "C11111", OrderResidenceActivity.class);
        delivery(residence);
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignRenewalActivity signScreen = next(residence, SignRenewalActivity.class);
        signAndAsk(signScreen);
        // base_dialog_msgshow chooses the face sign, so the order is submitted from
        // ShowFaceActivity and stored with isVisaView "1" instead of "0".
        latestDialog().findViewById(R.id.base_dialog_msgshow).performClick();
        next(signScreen, ShowFaceActivity.class).findViewById(R.id.face_dialog_done1).performClick();
        JsonObject order = order("13855550004", "shgv.cgs.changelicenseplate.detail");
        assertEquals("1", order.get("isVisaView").getAsString());
        assertEquals("沪C11111", order.get("licensePlateNo").getAsString());
        assertEquals("人民大道200号", order.get("receiveAdrs").getAsString());
        images(order, "idCardBefore=red", "idCardBack=blue", "clientSignature=signature", "oldLicensePlate=green");
        unpaid(order, "shgv.cgs.changelicenseplate.detail");
    }

    @Test
    public void inspectionMarkRunsFromHome() throws Exception {
        CarManagerNoticeActivity notice = start("13855550005", "补领检验合格标志");
        DrivingActivity driving = next(notice, DrivingActivity.class);
        photo(driving, R.id.identity_img_insure, Color.GREEN);
        driving.findViewById(R.id.btn_updata).performClick();
        OrderResidenceActivity residence = carPlate(driving, "D22222", OrderResidenceActivity.class);
        delivery(residence);
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignInspectionActivity signScreen = next(residence, SignInspectionActivity.class);
        signAndSubmit(signScreen);
        JsonObject order = order("13855550005", "shgv.cgs.replacequalifymark.detail");
        assertEquals("沪D22222", order.get("licensePlateNo").getAsString());
        images(order, "idCardBefore=red", "idCardBack=blue", "clientSignature=signature", "insuranceAcs=green");
        unpaid(order, "shgv.cgs.replacequalifymark.detail");
    }

    @Test
    public void replaceLicenseRunsFromHome() throws Exception {
        // An ID card from outside Shanghai: the residence permit comes first.
        CarManagerNoticeActivity notice = start("13855550006", "补领机动车行驶证", "江苏省南京市玄武区中山路1号");
        ResidencePermitActivity permit = next(notice, ResidencePermitActivity.class);
        photo(permit, R.id.residence_img_z, Color.GREEN);
        // With only the permit's front photographed, the next button raises a toast and starts no
        // screen.
        refusedWithToast(permit, R.id.residence_next, "请拍摄居住证正反面");
        photo(permit, R.id.residence_img_f, Color.MAGENTA);
        permit.findViewById(R.id.residence_next).performClick();
        DrivingLicenseActivity license = next(permit, DrivingLicenseActivity.class);
        photo(license, R.id.driving_license_iv_photo, Color.CYAN);
        license.findViewById(R.id.driving_license_btn_next).performClick();
        OrderResidenceActivity residence = carPlate(license, "E33333", OrderResidenceActivity.class);
        delivery(residence);
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignRenewaLicenselActivity signScreen = next(residence, SignRenewaLicenselActivity.class);
        signAndSubmit(signScreen);
        JsonObject order = order("13855550006", "shgv.cgs.replacecarlicense.detail");
        assertEquals("沪E33333", order.get("licensePlateNo").getAsString());
        images(order, "idCardBefore=red", "idCardBack=blue", "clientSignature=signature", "drivingLicense=cyan",
                "residentBefore=green", "residentBack=magenta");
        unpaid(order, "shgv.cgs.replacecarlicense.detail");
    }

    @Test
    public void changeLicenseRunsFromHome() throws Exception {
        CarManagerNoticeActivity notice = start("13855550007", "换领机动车行驶证");
        DrivingLicenseActivity license = next(notice, DrivingLicenseActivity.class);
        photo(license, R.id.driving_license_iv_photo, Color.GREEN);
        license.findViewById(R.id.driving_license_btn_next).performClick();
        // The new licence photo alone is not enough; the old licence slot must be filled before
        // the button moves on.
        assertEquals("请添加您的照片", ShadowToast.getTextOfLatestToast());
        photo(license, R.id.driving_license_iv_old, Color.MAGENTA);
        license.findViewById(R.id.driving_license_btn_next).performClick();
        OrderResidenceActivity residence = carPlate(license, "F44444", OrderResidenceActivity.class);
        delivery(residence);
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignChangeLicnseActivity signScreen = next(residence, SignChangeLicnseActivity.class);
        signAndSubmit(signScreen);
        JsonObject order = order("13855550007", "shgv.cgs.changecarlicense.detail");
        assertEquals("沪F44444", order.get("licensePlateNo").getAsString());
        images(order, "idCardBefore=red", "idCardBack=blue", "clientSignature=signature", "drivingLicense=green", "oldDrivingLicense=magenta");
        unpaid(order, "shgv.cgs.changecarlicense.detail");
    }

    @Test
    public void temporaryPlateRunsFromHome() throws Exception {
        CarManagerNoticeActivity notice = start("13855550012", "核发新车临时牌照");
        ProofOfValidityActivity proof = next(notice, ProofOfValidityActivity.class);
        photo(proof, R.id.proof_iv_photo1, Color.GREEN);
        photo(proof, R.id.proof_iv_photo2, Color.MAGENTA);
        photo(proof, R.id.proof_iv_photo3, Color.CYAN);
        proof.findViewById(R.id.proof_btn_next).performClick();
        OrderResidenceActivity residence = next(proof, OrderResidenceActivity.class);
        // The temporary plate type is chosen from a list dialog; item 1, 辖区外, is stored as
        // tempLicenseType "2".
        residence.findViewById(R.id.labar_job222).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("辖区外", types.getAdapter().getItem(1));
        types.performItemClick(null, 1, 1);
        delivery(residence);
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignTemporaryActivity signScreen = next(residence, SignTemporaryActivity.class);
        signAndSubmit(signScreen);
        JsonObject order = order("13855550012", "shgv.cgs.car.templicense.detail");
        assertEquals("2", order.get("tempLicenseType").getAsString());
        // The three proof photos use three different colours so that each slot can be matched to
        // its own picture.
        images(order, "idCardBefore=red", "idCardBack=blue", "clientSignature=signature", "carCertificate=green", "carBill=magenta", "compulsoryAcs=cyan");
        unpaid(order, "shgv.cgs.car.templicense.detail");
    }
    @Test
    public void sixYearScreensCheckTheirInput() throws Exception {
        CarManagerNoticeActivity notice = start("13855550100", "六年免检");
        DrivingActivity driving = next(notice, DrivingActivity.class);
        refusedWithToast(driving, R.id.btn_updata, "请添加您的照片");
        photo(driving, R.id.identity_img_insure, Color.GREEN);
        driving.findViewById(R.id.btn_updata).performClick();
        VehicleTypeActivity vehicle = next(driving, VehicleTypeActivity.class);
        // Both the motorbike row and the line_hls plate type are refused with the same
        // out-of-range message.
        refused(vehicle, R.id.line_vehicle_moto, "您拥有的机动车不属于6年免检范围，请至各检测站完成机动车安全技术检验");
        vehicle.findViewById(R.id.line_vehicle_car).performClick();
        CarSelectActivity car = next(vehicle, CarSelectActivity.class);
        refused(car, R.id.line_hls, "您拥有的机动车不属于6年免检范围，请至各检测站完成机动车安全技术检验");
        // The number input row stays invisible after the refused plate type.
        assertEquals(View.INVISIBLE, car.findViewById(R.id.line_shuru).getVisibility());
        car.findViewById(R.id.line_ls).performClick();
        ((EditText) car.findViewById(R.id.edit_hp)).setText("B54321");
        car.findViewById(R.id.btn_sure).performClick();
        OrderActivity orderScreen = next(car, OrderActivity.class);
        ((EditText) orderScreen.findViewById(R.id.et_name)).setText("王五");
        ((EditText) orderScreen.findViewById(R.id.et_phone)).setText("13700000000");
        ((EditText) orderScreen.findViewById(R.id.et_receive_address)).setText("南京东路1号");
        // The screen checks the pickup address before leaving, so without it the next button stops
        // with this toast.
        refusedWithToast(orderScreen, R.id.btn_nextStep, "取件地址不能为空");
    }

    @Test
    public void carPlateNumberRules() {
        CarManagerNoticeActivity notice = start("13855550103", "补领机动车号牌");
        VehicleTypeActivity vehicle = next(notice, VehicleTypeActivity.class);
        vehicle.findViewById(R.id.line_vehicle_car).performClick();
        CarSelectActivity car = next(vehicle, CarSelectActivity.class);
        EditText number = (EditText) car.findViewById(R.id.edit_hp);
        // Pressing before choosing a plate type gives the combined message that asks for a type
        // and a number.
        refused(car, R.id.btn_sure, "请选择要办理车型并输入完整车牌号码。");
        car.findViewById(R.id.line_ls).performClick();
        // Under line_ls, "A1234" (five characters) and "123456" (a leading digit) are both refused
        // as incomplete.
        number.setText("A1234");
        refused(car, R.id.btn_sure, "请输入完整车牌号码。");
        number.setText("123456");
        refused(car, R.id.btn_sure, "请输入完整车牌号码。");
        // Under line_lvs, "A123456" is refused while "AD12345" is accepted, which opens
        // OrderResidenceActivity.
        car.findViewById(R.id.line_lvs).performClick();
        number.setText("A123456");
        refused(car, R.id.btn_sure, "请输入完整车牌号码。");
        number.setText("AD12345");
        car.findViewById(R.id.btn_sure).performClick();
        next(car, OrderResidenceActivity.class);
    }

    @Test
    public void motorbikePlateRulesAndHalfFee() {
        CarManagerNoticeActivity notice = start("13855550113", "补领机动车号牌");
        VehicleTypeActivity vehicle = next(notice, VehicleTypeActivity.class);
        vehicle.findViewById(R.id.line_vehicle_moto).performClick();
        MotoSelectActivity moto = next(vehicle, MotoSelectActivity.class);
        EditText number = (EditText) moto.findViewById(R.id.edit_hp222);
        moto.findViewById(R.id.line_ls).performClick();
        // For motorbikes, a number that is too short gives the type-and-number message, even
        // though a type is already chosen.
        number.setText("A123");
        refused(moto, R.id.btn_sure2, "请选择要办理车型并输入完整车牌号码。");
        number.setText("C12345");
        // Under line_ls, "C12345" is refused as a suburban light motorbike, yet the same number is
        // accepted under line_hs after "CR1234" is refused there.
        refused(moto, R.id.btn_sure2, "您拥有的轻便摩托车属于郊区轻摩，请至辖区交警队窗口办理相关业务。");
        moto.findViewById(R.id.line_hs).performClick();
        number.setText("CR1234");
        refused(moto, R.id.btn_sure2, "您拥有的普通摩托车属于三岛摩托，请至辖区交警队窗口办理相关业务。");
        number.setText("C12345");
        moto.findViewById(R.id.btn_sure2).performClick();
        OrderResidenceActivity residence = next(moto, OrderResidenceActivity.class);
        delivery(residence);
        // The motorbike delivery fee is 50.0, where the car flows show 100.0, and the sign screen
        // then receives 60.0 as "qian".
        assertEquals("50.0", ((TextView) residence.findViewById(R.id.labar_compey22)).getText().toString());
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignReplace2Activity signScreen = next(residence, SignReplace2Activity.class);
        assertEquals("60.0", signScreen.getIntent().getStringExtra("qian"));
    }

    @Test
    public void temporaryPlateMaterialAndDeliveryChecks() throws Exception {
        CarManagerNoticeActivity notice = start("13855550112", "核发新车临时牌照");
        ProofOfValidityActivity proof = next(notice, ProofOfValidityActivity.class);
        photo(proof, R.id.proof_iv_photo1, Color.GREEN);
        // Only photos 1 and 3 are taken, so the missing second photo stops the next button with a
        // toast.
        photo(proof, R.id.proof_iv_photo3, Color.GREEN);
        refusedWithToast(proof, R.id.proof_btn_next, "请添加您的照片");
        photo(proof, R.id.proof_iv_photo2, Color.GREEN);
        proof.findViewById(R.id.proof_btn_next).performClick();
        OrderResidenceActivity residence = next(proof, OrderResidenceActivity.class);
        ((EditText) residence.findViewById(R.id.labar_name22)).setText("李四");
        ((EditText) residence.findViewById(R.id.labar_number2)).setText("13912345678");
        ((EditText) residence.findViewById(R.id.tv_Maddress)).setText("人民大道200号");
        // Every field is typed in except the picked address, so the first refusal asks for the
        // address.
        refusedWithToast(residence, R.id.btn_nextStep, "请选择地址");
        delivery(residence);
        ((EditText) residence.findViewById(R.id.labar_number2)).setText("1391234");
        refusedWithToast(residence, R.id.btn_nextStep, "请输入完整手机号码");
        ((EditText) residence.findViewById(R.id.labar_number2)).setText("13912345678");
        refusedWithToast(residence, R.id.btn_nextStep, "请选择临牌类型");
    }

    @Test
    public void signingNeedsAgreementAndSignature() {
        CarManagerNoticeActivity notice = start("13855550123", "补领机动车号牌");
        OrderResidenceActivity residence = carPlate(notice, "A12345", OrderResidenceActivity.class);
        delivery(residence);
        residence.findViewById(R.id.btn_nextStep).performClick();
        SignReplace2Activity signScreen = next(residence, SignReplace2Activity.class);
        ((CheckBox) signScreen.findViewById(R.id.rb1)).setChecked(true);
        // Submitting with only rb1 ticked shows the dialog_comfirm dialog, which is then
        // dismissed; with both ticked, the missing signature is refused with a toast.
        signScreen.findViewById(R.id.btn_upload).performClick();
        assertNotNull(latestDialog().findViewById(R.id.dialog_comfirm));
        latestDialog().findViewById(R.id.dialog_comfirm).performClick();
        ((CheckBox) signScreen.findViewById(R.id.rb2)).setChecked(true);
        refusedWithToast(signScreen, R.id.btn_upload, "请先完成签名！");
        JsonObject body = new JsonObject();
        body.addProperty("userName", "13855550123");
        // None of these refusals creates an order, so the user's order list on the server stays
        // empty.
        assertEquals(0, server.handle("shgv.cgs.qualifymark.order.list", body)
                .getAsJsonObject("response").getAsJsonArray("data").size());
    }
}
