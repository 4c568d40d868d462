/*
 * Runs each driver-licence business through its real screens under Robolectric, then checks what
 * the in-process server stored for the order. The helpers chain in a fixed order. user() registers
 * a logged-in user with an existing grant, and entry()/notice() walk from the home grid through
 * the business list to the notice screen. begin() passes a CarManagerBase to startNext, address()
 * fills the recipient and waits for the fee, and sign()/signAndAsk()/signAndOrder() sign and place
 * the order. order() polls the server until the newest order has every image uploaded and the
 * unpaid dialog shows. The static users counter gives every call to user() a new phone, so one
 * run's orders stay out of another's list.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.DelaySituationExplainActivity;
import com.ems.teamsun.tc.activity_cg.DrivingActivity;
import com.ems.teamsun.tc.activity_cg.DrivingUseActivity;
import com.ems.teamsun.tc.activity_cg.HintTitalActivity;
import com.ems.teamsun.tc.activity_cg.ImageIntroduceActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.activity_cg.ProofOfValidityActivity;
import com.ems.teamsun.tc.activity_cg.ShowFaceActivity;
import com.ems.teamsun.tc.activity_cg.SignDamageActivity;
import com.ems.teamsun.tc.activity_cg.SignDriverSafeActivity;
import com.ems.teamsun.tc.activity_cg.SignExamineActivity;
import com.ems.teamsun.tc.activity_cg.SignExpiraActivity;
import com.ems.teamsun.tc.activity_cg.SignInfoActivity;
import com.ems.teamsun.tc.activity_cg.SignLossActivity;
import com.ems.teamsun.tc.activity_cg.SignOverActivity;
import com.ems.teamsun.tc.activity_cg.SignPostPoneActivity;
import com.ems.teamsun.tc.activity_cg.SignShiftInChangeActivity;
import com.ems.teamsun.tc.activity_cg.SignSubPayActivity;
import com.ems.teamsun.tc.activity_cg.SignSubmitActivity;
import com.ems.teamsun.tc.activity_cg.XjSignLogOutActivity;
import com.ems.teamsun.tc.activity_cg.ZfbQueryActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.model.CarManagerBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import braverel.SignatureView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driver-licence businesses: loss, damage, expiry, overage, transfer-in, the three delays,
 * personal information, safety record, cancellation and the exam fee. Each runs from the home
 * grid through the business list to its notice screen; the identity check there needs the Alipay
 * face service (not to be had), so the run goes on from what the ID-card step hands to
 * CarManagerNoticeActivity.startNext.
 */
public class DriverBusinessTest extends AppTest {

    /**
     * Shared by every test in the class and never reset; user() increments it before formatting,
     * so the first phone gets the suffix 01.
     */
    private static int users;



    /** A new logged-in user whose Alipay identity the server already holds (an earlier authorisation). */
    private static String user() {
        // The format pads the counter to at least two digits: with users at 0, the call makes it 1
        // and yields "13900009001".
        String phone = String.format("139000090%02d", ++users);
        // The grant and every later order lookup use this same phone as userName, so the login has
        // to come first.
        loggedIn(phone);
        JsonObject grant = new JsonObject();
        grant.addProperty("userName", phone);
        grant.addProperty("certName", "张三");
        grant.addProperty("certNo", "310101199001011234");
        grant.addProperty("isCertified", "T");
        // The grant is created straight on the server instead of through the authorisation
        // screens; asserting success "1" here makes a refused grant fail at once rather than later
        // in the identity query.
        assertEquals("1", server.handle("shgv.cgs.alipay.grant.create", grant).get("success").getAsString());
        return phone;
    }

    /** From the home grid's 驾驶证业务 through the identity query to the screen the entry name opens. */
    private static Activity entry(String name) {
        MainActivity main = home();
        ((GridView) main.findViewById(R.id.gv_home)).performItemClick(null, 0, 0);
        ZfbQueryActivity query = next(main, ZfbQueryActivity.class);
        // The query screen starts the business list only after its server answer arrives, so the
        // test waits until a start is queued before calling next().
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        CarManagerSelectActivity select = next(query, CarManagerSelectActivity.class);
        ListView sections = (ListView) select.findViewById(R.id.listview_right);
        // The loop stops at getCount() - 1, so the last section is never searched. Rows and grid
        // items come from the adapters with a null convertView, so the search works on freshly
        // built views and not on laid-out children.
        for (int s = 0; s < sections.getAdapter().getCount() - 1; s++) {
            GridView entries = (GridView) sections.getAdapter().getView(s, null, sections).findViewById(R.id.gv_right);
            for (int i = 0; i < entries.getAdapter().getCount(); i++) {
                View item = entries.getAdapter().getView(i, null, entries);
                if (name.equals(((TextView) item.findViewById(R.id.tc_item_title)).getText().toString())) {
                    // The click goes to the freshly built grid, which carries the click listener
                    // its row's adapter set.
                    entries.performItemClick(null, i, i);
                    // peek leaves the intent queued so next() below can still take the started
                    // screen.
                    Intent intent = shadowOf(select).peekNextStartedActivity();
                    // Some entries open a picture guide before the notice screen, and the returned
                    // screen type follows that target.
                    if (ImageIntroduceActivity.class.getName().equals(intent.getComponent().getClassName())) {
                        return next(select, ImageIntroduceActivity.class);
                    }
                    return next(select, CarManagerNoticeActivity.class);
                }
            }
        }
        // Reached only when no searched section has an item whose title equals name exactly.
        throw new AssertionError("no entry " + name);
    }

    /** The business's notice screen (through the picture guide for 期满/超龄/转入换证). */
    private static CarManagerNoticeActivity notice(String name) {
        Activity first = entry(name);
        if (first instanceof ImageIntroduceActivity) {
            // The guide's start button leads on to the notice screen.
            first.findViewById(R.id.btn_start).performClick();
            return next(first, CarManagerNoticeActivity.class);
        }
        return (CarManagerNoticeActivity) first;
    }

    /** The first screen of the business, after the ID-card step has handed on card (startNext). */
    private static <T extends Activity> T begin(String name, CarManagerBase card, Class<T> firstScreen) {
        CarManagerNoticeActivity notice = notice(name);
        // startNext is called on the live notice screen with the caller's card; firstScreen names
        // the screen that business is expected to start from it.
        notice.startNext(card);
        return next(notice, firstScreen);
    }

    /**
     * What CarManagerIDcardFragment.upload hands on: both sides of the card with its fields and the
     * face picture of the face check.
     */
    private static CarManagerBase card() {
        CarManagerBase base = idCard("上海市黄浦区中山东一路1号");
        // The face picture is yellow, matching faceRecogn=yellow in ID; the card's front and back
        // colours are those the ID constant expects (red and blue).
        base.setIdBitmap(bitmap(Color.YELLOW));
        return base;
    }

    /** The address-and-fee screen's recipient: name, phone, the picker's first district, the street. */
    private static void recipient(OrderResidenceActivity order) {
        ((EditText) order.findViewById(R.id.labar_name22)).setText("李四");
        ((EditText) order.findViewById(R.id.labar_number2)).setText("13800138000");
        // Tapping the address field opens a picker dialog; pressing 确定 without scrolling accepts
        // its first district.
        order.findViewById(R.id.tv_address).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) order.findViewById(R.id.tv_Maddress)).setText("人民大道200号");
    }

    /** Fills the address-and-fee screen, waits for the fee and goes on to the signing screen. */
    private static <T extends Activity> T address(OrderResidenceActivity order, Class<T> signScreen) {
        recipient(order);
        TextView cost = (TextView) order.findViewById(R.id.labar_compey22);
        // The fee text is filled from a server answer, so the next step is pressed only once it is
        // non-empty.
        waitFor(() -> cost.getText().length() > 0);
        order.findViewById(R.id.btn_nextStep).performClick();
        return next(order, signScreen);
    }

    /** Signs on the pad and confirms. */
    private static void sign(Activity screen) {
        // Tapping the agreement view opens the signing dialog that holds the pad.
        screen.findViewById(R.id.agreement_view).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's view is measured 480 wide and at most 800 high, then laid out at that size,
        // so the pad has real bounds for the touch events below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        SignatureView pad = ofClass(root, SignatureView.class);
        // One stroke from (20,20) to (120,60): down, then move 10 ms later, then up 20 ms later,
        // all stamped from the same uptime base.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
        withText(root, "确定").performClick();
        // Running the main looper lets work posted by the confirm button finish before the caller
        // taps the order button.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks every agreement box of the signing screen, signs and taps the order button: the face-sign question shows. */
    private static void signAndAsk(Activity screen, int button) {
        // Not every signing screen has all three boxes; an id missing from the screen's layout
        // gives null and is skipped.
        for (int id : new int[]{R.id.rb1, R.id.rb2, R.id.rb3}) {
            View box = screen.findViewById(id);
            if (box != null) {
                ((CheckBox) box).setChecked(true);
            }
        }
        sign(screen);
        screen.findViewById(button).performClick();
    }

    /** Signs, orders and answers the face-sign question with 不需要面签. */
    private static void signAndOrder(Activity screen, int button) {
        signAndAsk(screen, button);
        // face_dialog_cancle on the face-sign question picks the no-face-sign answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.face_dialog_cancle).performClick();
    }

    /** Whether the payment ended unpaid (the billing stand-in's answer) on this screen. */
    private static boolean unpaidShown(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Holds only while the latest dialog is still showing and contains a view with the text
        // 支付未完成.
        if (dialog == null || !dialog.isShowing() || withText(dialog.getWindow().getDecorView(), "支付未完成") == null) {
            return false;
        }
        android.content.Context context = dialog.getContext();
        // A dialog's context may wrap its activity in one or more ContextWrappers; unwrapping base
        // contexts until the screen or a non-wrapper is reached tells whether the dialog belongs
        // to this screen or to an earlier one from the same run.
        while (context != screen && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == screen;
    }

    /** Asserts that the tap on view showed toast and opened no screen. */
    private static void refused(Activity screen, int view, String toast) {
        // Drains every start already queued on the screen, so the peek after the tap sees only
        // what this tap starts.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens started before
        }
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast must be exactly toast; a toast from earlier in the test would also
        // match if the tap showed none.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /**
     * The server's checkimg answers success "1" when an image is stored under fileNo; order() uses
     * this to wait until every slot's upload has landed.
     */
    private static boolean uploaded(String fileNo) {
        JsonObject body = new JsonObject();
        body.addProperty("fileNo", fileNo);
        return "1".equals(server.handle("shgv.cgs.material.checkimg", body).get("success").getAsString());
    }

    /**
     * Parallel arrays: a name and its colour share the same index.
     */
    private static final String[] COLOUR_NAMES = {"red", "blue", "yellow", "green", "magenta", "cyan"};
    private static final int[] COLOURS = {Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN};

    /**
     * The colour at the middle of the image the server serves for fileNo, or "signature" for a
     * picture of the signing pad's size (what is drawn on the pad depends on the graphics mode).
     */
    private static String colourOf(String fileNo) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("fileNo", fileNo);
        // The image is fetched over plain java.net and decoded with ImageIO, because the test runs
        // on the desktop JVM.
        String url = server.handle("shgv.cgs.material.checkimg", body).get("imgUrl").getAsString();
        java.awt.image.BufferedImage image;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            image = javax.imageio.ImageIO.read(in);
        }
        // Any image wider than 200 pixels is taken as the signature, so this depends on every test
        // photo being at most 200 pixels wide.
        if (image.getWidth() > 200) {
            return "signature";
        }
        // The centre pixel goes to the nearest listed colour by summed per-channel distance. For
        // example, a JPEG-shifted pixel (250,5,3) is 13 from red (5+5+3) and 262 from magenta
        // (5+5+252), so it reads as red.
        int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        String best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < COLOURS.length; i++) {
            int distance = Math.abs(Color.red(rgb) - Color.red(COLOURS[i])) + Math.abs(Color.green(rgb) - Color.green(COLOURS[i]))
                    + Math.abs(Color.blue(rgb) - Color.blue(COLOURS[i]));
            // The strict comparison keeps the earlier colour on a tie.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = COLOUR_NAMES[i];
            }
        }
        return best;
    }

    /**
     * The user's newest order, once created with an image uploaded under every file number the
     * create reply gave for the named slots and the payment answered unpaid: its stored details.
     * images names each slot with the colour its picture must have ("slot=colour ...": the ID card's
     * front red, back blue, the face check's picture yellow, the signature the pad's, photos taken as
     * the test took them).
     */
    private static JsonObject order(Activity sign, String user, String detailMethod, String images) throws Exception {
        // Strips each =colour suffix to leave the slot names: "idCardBefore=red idCardBack=blue"
        // becomes "idCardBefore idCardBack".
        String[] slots = images.replaceAll("=[a-z]+", "").split(" ");
        // A one-element array lets the lambda hand the detail out, since a captured local must
        // stay effectively final.
        JsonObject[] found = new JsonObject[1];
        waitFor(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("userName", user);
            // The same order list is asked for every business, and its first entry is taken as the
            // newest order.
            JsonArray list = server.handle("shgv.cgs.qualifymark.order.list", body)
                    .getAsJsonObject("response").getAsJsonArray("data");
            if (list.size() == 0) {
                return false;
            }
            body = new JsonObject();
            body.addProperty("orderNo", list.get(0).getAsJsonObject().get("orderNo").getAsString());
            JsonObject reply = server.handle(detailMethod, body);
            // A detail that does not answer success "1" yet means another poll.
            if (!"1".equals(reply.get("success").getAsString())) {
                return false;
            }
            JsonObject detail = reply.getAsJsonObject("response").getAsJsonObject("data");
            for (String slot : slots) {
                // A slot whose file number has no stored image yet means another poll, so the
                // colour checks below never read a missing upload.
                if (!uploaded(detail.get(slot).getAsString())) {
                    return false;
                }
            }
            // The detail is kept before the dialog check, so found[0] holds the detail from the
            // last poll that passed the upload checks.
            found[0] = detail;
            return unpaidShown(sign);
        });
        // Status "1" is the value every test here expects for an order left unpaid.
        assertEquals("1", found[0].get("status").getAsString());
        for (String slot : images.split(" ")) {
            String[] named = slot.split("=");
            // The slot name serves as the assertion message, so a failure shows which picture had
            // the wrong colour.
            assertEquals(named[0], named[1], colourOf(found[0].get(named[0]).getAsString()));
        }
        return found[0];
    }

    /** Picks a date in the delay screen's date dialog, days from today. */
    private static void pickDate(Activity explain, int days) {
        explain.findViewById(R.id.tv_time).performClick();
        // The delay screen's time field is expected to open a DatePickerDialog; the cast fails
        // otherwise.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // days may be negative: -1 picks yesterday, which the delay test expects to be refused.
        day.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH is zero-based, the same as the month that DatePickerDialog.updateDate
        // takes.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener run, so any refusal toast exists before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delay businesses start at the explanation screen: date ten days ahead, a fixed reason, then
     * the address screen and on to signScreen.
     */
    private static <T extends Activity> T delayExplained(String name, Class<T> signScreen) {
        DelaySituationExplainActivity explain = begin(name, card(), DelaySituationExplainActivity.class);
        pickDate(explain, 10);
        ((EditText) explain.findViewById(R.id.et_message)).setText("出国务工");
        explain.findViewById(R.id.btn_sure).performClick();
        return address(next(explain, OrderResidenceActivity.class), signScreen);
    }

    /**
     * Slots that every order made from card() carries, with the colours card() and the signing pad
     * put there.
     */
    private static final String ID = "idCardBefore=red idCardBack=blue clientSignature=signature faceRecogn=yellow";

    @Test
    public void lossAndDamageWithFaceSignRunFromDriverPhotosToUnpaidOrder() throws Exception {
        String user = user();
        DrivingUseActivity photos = begin("遗失补证", card(), DrivingUseActivity.class);
        photo(photos, R.id.img_photo_one, Color.GREEN);
        photos.findViewById(R.id.btn_next).performClick();
        SignLossActivity loss = address(next(photos, OrderResidenceActivity.class), SignLossActivity.class);
        // Loss orders without a face sign, which the isVisaView "0" check below confirms.
        signAndOrder(loss, R.id.btn_upload);
        JsonObject order = order(loss, user, "shgv.cgs.driver.loss.detail",
                ID + " drivingFaceRecogn=green");
        assertEquals("SHCGS-YSBZ", order.get("orderTypeCode").getAsString());
        assertEquals("0", order.get("isVisaView").getAsString());
        assertEquals("李四", order.get("receiveLinker").getAsString());

        // Same user, so this damage order is now the newest in the list that order() reads.
        photos = begin("损毁换证", card(), DrivingUseActivity.class);
        photo(photos, R.id.img_photo_one, Color.GREEN);
        photo(photos, R.id.img_photo_two, Color.MAGENTA);
        photos.findViewById(R.id.btn_next).performClick();
        SignDamageActivity damage = address(next(photos, OrderResidenceActivity.class), SignDamageActivity.class);
        signAndAsk(damage, R.id.btn_upload7);
        // This answer to the face-sign question opens the face screen, and its done button places
        // the order. The unpaid dialog then belongs to the face screen, so order() is given face.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_msgshow).performClick();
        ShowFaceActivity face = next(damage, ShowFaceActivity.class);
        face.findViewById(R.id.face_dialog_done1).performClick();
        order = order(face, user, "shgv.cgs.driver.damage.detail",
                ID + " drivingFaceRecogn=green oldDrivingLicense=magenta");
        assertEquals("SHCGS-SHHZ", order.get("orderTypeCode").getAsString());
        assertEquals("1", order.get("isVisaView").getAsString());
    }

    @Test
    public void expirationAndOverageRunFromTheirThreePhotosToUnpaidOrder() throws Exception {
        String user = user();
        // Each row lists the entry name, the signing screen, the server's detail method and the
        // expected orderTypeCode.
        Object[][] runs = {{"期满换证", SignExpiraActivity.class, "shgv.cgs.driver.expiration.detail", "SHCGS-QMHZ"},
                {"超龄换证", SignOverActivity.class, "shgv.cgs.driver.overage.detail", "SHCGS-CLHZ"}};
        for (Object[] run : runs) {
            ProofOfValidityActivity photos = begin((String) run[0], card(), ProofOfValidityActivity.class);
            photo(photos, R.id.proof_iv_photo1, Color.GREEN);
            photo(photos, R.id.proof_iv_photo2, Color.MAGENTA);
            photo(photos, R.id.proof_iv_photo3, Color.CYAN);
            photos.findViewById(R.id.proof_btn_next).performClick();
            // The Class is held as Object in the table, so it is cast back here.
            Activity sign = address(next(photos, OrderResidenceActivity.class), (Class<? extends Activity>) run[1]);
            signAndOrder(sign, R.id.btn_upload);
            JsonObject order = order(sign, user, (String) run[2],
                    ID + " drivingFaceRecogn=green oldDrivingLicense=magenta drivingBodyCertificate=cyan");
            assertEquals(run[3], order.get("orderTypeCode").getAsString());
        }
    }

    @Test
    public void shiftInRunsThroughDriverAndOldLicencePhotosToUnpaidOrder() throws Exception {
        String user = user();
        DrivingUseActivity face = begin("转入换证", card(), DrivingUseActivity.class);
        photo(face, R.id.img_photo_one, Color.GREEN);
        face.findViewById(R.id.btn_next).performClick();
        DrivingActivity licence = next(face, DrivingActivity.class);
        photo(licence, R.id.identity_img_drving, Color.MAGENTA);
        photo(licence, R.id.identity_img_insure, Color.CYAN);
        // btn_updata continues with the old-licence photo (magenta) and the second photo (cyan),
        // which becomes drivingBodyCertificate.
        licence.findViewById(R.id.btn_updata).performClick();
        SignShiftInChangeActivity sign = address(next(licence, OrderResidenceActivity.class), SignShiftInChangeActivity.class);
        // agreement_btn2 opens the hint screen. With the cyan photo present it shows
        // car_tital_zhuanru_2, while the run without it expects car_tital_zhuanru_1 and isOverdue
        // "0".
        sign.findViewById(R.id.agreement_btn2).performClick();
        HintTitalActivity agreement = next(sign, HintTitalActivity.class);
        assertEquals(agreement.getString(R.string.car_tital_zhuanru_2),
                ((TextView) agreement.findViewById(R.id.tv_hint)).getText().toString());
        signAndOrder(sign, R.id.btn_upload);
        JsonObject order = order(sign, user, "shgv.cgs.driver.rollin.detail",
                ID + " drivingFaceRecogn=green oldDrivingLicense=magenta drivingBodyCertificate=cyan");
        assertEquals("SHCGS-ZRHZ", order.get("orderTypeCode").getAsString());
        assertEquals("1", order.get("isOverdue").getAsString());
    }

    @Test
    public void theThreeDelaysRunFromDateAndReasonToUnpaidOrder() throws Exception {
        String user = user();
        // Computed once before the runs; only its day of month is compared, so with today on the
        // 25th of a 31-day month the expected infoDay is "4".
        Calendar inTenDays = Calendar.getInstance();
        inTenDays.add(Calendar.DAY_OF_MONTH, 10);
        Object[][] runs = {{"延期换证", SignPostPoneActivity.class, "shgv.cgs.driver.delay.detail", "SHCGS-YQHZ"},
                {"延期审验", SignExamineActivity.class, "shgv.cgs.driver.delay.check.detail", "SHCGS-YQSY"},
                {"延期提交身体条件", SignSubmitActivity.class, "shgv.cgs.driver.delay.body.detail", "SHCGS-YQTJ"}};
        for (Object[] run : runs) {
            Activity sign = delayExplained((String) run[0], (Class<? extends Activity>) run[1]);
            signAndOrder(sign, R.id.btn_upload);
            JsonObject order = order(sign, user, (String) run[2], ID);
            assertEquals(run[3], order.get("orderTypeCode").getAsString());
            assertEquals("出国务工", order.get("infoRemark").getAsString());
            assertEquals(String.valueOf(inTenDays.get(Calendar.DAY_OF_MONTH)), order.get("infoDay").getAsString());
        }
    }

    @Test
    public void personalInformationAndSafetyRecordRunFromLicencePhotoToUnpaidOrder() throws Exception {
        String user = user();
        // Both businesses are expected to store isCredit "0" and costFee "5.0" when a full ID card
        // is handed on.
        Object[][] runs = {{"开具驾驶人个人信息", SignInfoActivity.class, "shgv.cgs.driver.info.detail", "SHCGS-GRXX"},
                {"开具驾驶人安全信用", SignDriverSafeActivity.class, "shgv.cgs.driver.safe.detail", "SHCGS-AQXY"}};
        for (Object[] run : runs) {
            DrivingUseActivity photos = begin((String) run[0], card(), DrivingUseActivity.class);
            photo(photos, R.id.img_photo_one, Color.GREEN);
            photos.findViewById(R.id.btn_next).performClick();
            Activity sign = address(next(photos, OrderResidenceActivity.class), (Class<? extends Activity>) run[1]);
            signAndOrder(sign, R.id.btn_upload);
            JsonObject order = order(sign, user, (String) run[2], ID + " drivingLicense=green");
            assertEquals(run[3], order.get("orderTypeCode").getAsString());
            assertEquals("0", order.get("isCredit").getAsString());
            assertEquals("5.0", order.get("costFee").getAsString());
        }
    }

    @Test
    public void cancellationWithFaceCheckChosenRunsToUnpaidOrder() throws Exception {
        String user = user();
        DrivingUseActivity photos = begin("注销", card(), DrivingUseActivity.class);
        photo(photos, R.id.img_photo_one, Color.GREEN);
        photo(photos, R.id.img_photo_two, Color.MAGENTA);
        photos.findViewById(R.id.btn_next).performClick();
        XjSignLogOutActivity sign = address(next(photos, OrderResidenceActivity.class), XjSignLogOutActivity.class);
        signAndAsk(sign, R.id.btn_upload);
        // Picking face_dialog_done on the question itself marks the order for a face check
        // (isVisaView "1") without passing through the face screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.face_dialog_done).performClick();
        JsonObject order = order(sign, user, "xjgv.cgs.driver.cancellation.detail",
                ID + " drivingFaceRecogn=green oldDrivingLicense=magenta");
        assertEquals("1", order.get("isVisaView").getAsString());
    }

    @Test
    public void examFeeForTheChosenSubjectsRunsThroughTheFaceCheckScreenToUnpaidOrder() throws Exception {
        String user = user();
        OrderResidenceActivity fees = begin("补考缴费", card(), OrderResidenceActivity.class);
        TextView first = (TextView) fees.findViewById(R.id.tv_sub1Fee);
        // Subject fees arrive from the server, so subject 1's text must show 50.0 before boxes are
        // ticked.
        waitFor(() -> first.getText().toString().contains("50.0"));
        ((CheckBox) fees.findViewById(R.id.cb_sub1Fee)).setChecked(true);
        ((CheckBox) fees.findViewById(R.id.cb_sub3Fee)).setChecked(true);
        ((EditText) fees.findViewById(R.id.et_school)).setText("浦东驾校");
        SignSubPayActivity sign = address(fees, SignSubPayActivity.class);
        assertEquals("160.0", sign.getIntent().getStringExtra("qian"));
        signAndAsk(sign, R.id.btn_upload);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_msgshow).performClick();
        ShowFaceActivity face = next(sign, ShowFaceActivity.class);
        face.findViewById(R.id.face_dialog_done1).performClick();
        JsonObject order = order(face, user, "shgv.cgs.driver.licensefee.detail", ID);
        assertEquals("1", order.get("isVisaView").getAsString());
        // paymentType joins the ticked subjects' numbers with a comma, here subjects 1 and 3.
        assertEquals("1,3", order.get("paymentType").getAsString());
        assertEquals("150.0", order.get("costFee").getAsString());
        assertEquals("浦东驾校", order.get("schoolName").getAsString());
    }

    @Test
    public void personalInformationWithoutIdCardGoesAsCreditRequest() throws Exception {
        String user = user();
        // A card with only the face picture and no ID-card fields, so the order carries no idCard
        // slots and is stored as a credit request (isCredit "1").
        CarManagerBase faceOnly = new CarManagerBase();
        faceOnly.setIdBitmap(bitmap(Color.YELLOW));
        DrivingUseActivity photos = begin("开具驾驶人个人信息", faceOnly, DrivingUseActivity.class);
        photo(photos, R.id.img_photo_one, Color.GREEN);
        photos.findViewById(R.id.btn_next).performClick();
        SignInfoActivity sign = address(next(photos, OrderResidenceActivity.class), SignInfoActivity.class);
        signAndOrder(sign, R.id.btn_upload);
        JsonObject order = order(sign, user, "shgv.cgs.driver.info.detail",
                "clientSignature=signature faceRecogn=yellow drivingLicense=green");
        assertEquals("1", order.get("isCredit").getAsString());
    }

    @Test
    public void photoScreensAskForEveryPhotoTheBusinessNeeds() throws Exception {
        user();
        DrivingUseActivity damage = begin("损毁换证", card(), DrivingUseActivity.class);
        // Damage needs both photos; with only the first one, next is refused.
        photo(damage, R.id.img_photo_one, Color.GREEN);
        refused(damage, R.id.btn_next, "请添加您的照片");

        ProofOfValidityActivity expiry = begin("期满换证", card(), ProofOfValidityActivity.class);
        photo(expiry, R.id.proof_iv_photo1, Color.GREEN);
        // Expiry needs all three photos; photo2 is left out.
        photo(expiry, R.id.proof_iv_photo3, Color.CYAN);
        refused(expiry, R.id.proof_btn_next, "请添加您的照片");

        DrivingUseActivity face = begin("转入换证", card(), DrivingUseActivity.class);
        // The shift-in face screen refuses with no photo at all, then its licence screen refuses
        // with only the cyan photo.
        refused(face, R.id.btn_next, "请添加您的照片");
        photo(face, R.id.img_photo_one, Color.GREEN);
        face.findViewById(R.id.btn_next).performClick();
        DrivingActivity licence = next(face, DrivingActivity.class);
        photo(licence, R.id.identity_img_insure, Color.CYAN);
        refused(licence, R.id.btn_updata, "请添加您的照片");
    }

    /** A photo taken while the screen was recreated behind the camera still reaches the screen. */
    @Test
    public void photoArrivesAfterTheScreenWasRecreatedBehindTheCamera() throws Exception {
        user();
        CarManagerNoticeActivity notice = notice("损毁换证");
        notice.startNext(card());
        // The screen is built with a controller from the intent startNext queued, so the test can
        // recreate it the way the system would while the camera is in front.
        org.robolectric.android.controller.ActivityController<DrivingUseActivity> screen =
                org.robolectric.Robolectric.buildActivity(DrivingUseActivity.class, shadowOf(notice).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.img_photo_one).performClick();
        // Tapping the photo slot starts the camera for a result; this intent is handed back as the
        // result after recreation.
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.recreate();
        // The JPEG is written to the recreated instance's image file, so the photo reaches the
        // screen only if that file path survives recreation.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(screen.get().getImgFile())) {
            out.write(jpeg(Color.GREEN));
        }
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) screen.get().findViewById(R.id.img_photo_one)).getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Loose bounds allow for JPEG colour drift while still telling green from the other
        // colours.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60);
        // The controller-built screen is taken through pause, stop and destroy so it does not
        // outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void shiftInWithoutMedicalFormGoesAsLicenceNotOverdue() throws Exception {
        String user = user();
        DrivingUseActivity face = begin("转入换证", card(), DrivingUseActivity.class);
        photo(face, R.id.img_photo_one, Color.GREEN);
        face.findViewById(R.id.btn_next).performClick();
        DrivingActivity licence = next(face, DrivingActivity.class);
        photo(licence, R.id.identity_img_drving, Color.MAGENTA);
        licence.findViewById(R.id.btn_updata).performClick();
        SignShiftInChangeActivity sign = address(next(licence, OrderResidenceActivity.class), SignShiftInChangeActivity.class);
        sign.findViewById(R.id.agreement_btn2).performClick();
        assertEquals(sign.getString(R.string.car_tital_zhuanru_1),
                ((TextView) next(sign, HintTitalActivity.class).findViewById(R.id.tv_hint)).getText().toString());
        signAndOrder(sign, R.id.btn_upload);
        JsonObject order = order(sign, user, "shgv.cgs.driver.rollin.detail",
                ID + " drivingFaceRecogn=green oldDrivingLicense=magenta");
        assertEquals("0", order.get("isOverdue").getAsString());
    }

    @Test
    public void delayExplanationAsksForAFutureDateAndAReason() {
        user();
        DelaySituationExplainActivity explain = begin("延期审验", card(), DelaySituationExplainActivity.class);
        ((EditText) explain.findViewById(R.id.et_message)).setText("服役");
        // With a reason but no date, the screen refuses first for the missing time.
        refused(explain, R.id.btn_sure, "请先选择时间");
        // Yesterday is refused with its own toast, and the refused date is not kept, so the next
        // press asks for a time again.
        pickDate(explain, -1);
        assertEquals("请选择未来时间", ShadowToast.getTextOfLatestToast());
        refused(explain, R.id.btn_sure, "请先选择时间");
        pickDate(explain, 3);
        ((EditText) explain.findViewById(R.id.et_message)).setText("  ");
        refused(explain, R.id.btn_sure, "请先输入原因");
    }

    @Test
    public void signingAsksForEveryAgreementAndASignature() throws Exception {
        String user = user();
        DrivingUseActivity photos = begin("遗失补证", card(), DrivingUseActivity.class);
        photo(photos, R.id.img_photo_one, Color.GREEN);
        photos.findViewById(R.id.btn_next).performClick();
        SignLossActivity sign = address(next(photos, OrderResidenceActivity.class), SignLossActivity.class);
        for (int box : new int[]{R.id.rb1, R.id.rb2, R.id.rb3}) {
            ((CheckBox) sign.findViewById(box)).setChecked(true);
        }
        // All three boxes ticked but no signature: the order button refuses.
        refused(sign, R.id.btn_upload, "请先完成签名！");
        ((CheckBox) sign.findViewById(R.id.rb2)).setChecked(false);
        // With rb2 unticked and a signature in place, the order button shows an agreement dialog
        // instead of ordering.
        sign(sign);
        sign.findViewById(R.id.btn_upload).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.dialog_comfirm).performClick();
        // Confirming closes the dialog, and after idling the user's order list is still empty, so
        // no order was created.
        assertTrue(!agreement.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject body = new JsonObject();
        body.addProperty("userName", user);
        assertEquals(0, server.handle("shgv.cgs.qualifymark.order.list", body)
                .getAsJsonObject("response").getAsJsonArray("data").size());
    }

    @Test
    public void examFeeAsksForTheSchoolAndASubject() {
        user();
        OrderResidenceActivity fees = begin("补考缴费", card(), OrderResidenceActivity.class);
        TextView first = (TextView) fees.findViewById(R.id.tv_sub1Fee);
        waitFor(() -> first.getText().toString().contains("50.0"));
        recipient(fees);
        // The school name is checked before the subject: with the name filled, the refusal moves
        // on to the missing subject type.
        refused(fees, R.id.btn_nextStep, "请填写驾校名称");
        ((EditText) fees.findViewById(R.id.et_school)).setText("浦东驾校");
        refused(fees, R.id.btn_nextStep, "请选择补缴类型");
    }
}
