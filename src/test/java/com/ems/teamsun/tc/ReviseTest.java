/*
 * Drives the app's revise flow end to end for orders the back office sent back. Each test hands
 * reviseEach a user and business rows: the create method, a comma list of retaken photo slots,
 * then key/value pairs of extra create fields. reviseEach first builds every order through
 * sentBack, then opens each order's 修改 from My orders, walks the screens with walkToSigning, signs
 * and submits with signAndSubmit, and checks the stored order. Pictures are told apart by colour:
 * uploads are grey, retaken photos must read as blue, and the signature must no longer be grey.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_cg.MyOrderActivity;
import com.ems.teamsun.tc.activity_cg.DrivingUseActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Revising an order the back office sent back for changes, for each business family: from 修改 in
 * My orders through the business's screens with its letter type to the changed order on the server.
 */
public class ReviseTest extends OrderAppTest {

    /** The extra create fields of a business row: the pairs after its method and retaken slots. */
    static JsonObject extra(String[] b) {
        JsonObject extra = new JsonObject();
        // Starting at 2 skips the method and the retaken slots; the i + 1 < b.length bound drops a
        // trailing key with no value. For {"m", "s", "isCredit", "1"} the result is {isCredit:
        // "1"}, and a two-entry row gives an empty object.
        for (int i = 2; i + 1 < b.length; i += 2) {
            extra.addProperty(b[i], b[i + 1]);
        }
        return extra;
    }

    static String s(JsonObject o, String key) {
        // A missing key gives "" rather than null, so callers can compare directly; s(extra,
        // "isCredit") on a row without extras is "", which is not "1".
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /**
     * A paid order of the user's with a photo in every slot, sent back for changes by the back
     * office; returns the create reply's data (order number and file numbers).
     */
    static JsonObject sentBack(String user, String method, JsonObject extra) {
        JsonObject data = created(user, method, extra);
        String orderNo = data.get("orderNo").getAsString();
        // Every entry of the create reply except orderNo and idCardGroup is taken as a file number
        // and gets a grey JPEG. photosWrong later relies on that grey to tell kept pictures from
        // retaken ones.
        for (Map.Entry<String, com.google.gson.JsonElement> e : data.entrySet()) {
            if (!e.getKey().equals("orderNo") && !e.getKey().equals("idCardGroup")) {
                JsonObject up = new JsonObject();
                up.addProperty("fileNo", e.getValue().getAsString());
                up.addProperty("fileSuffix", "jpg");
                up.addProperty("pic", android.util.Base64.encodeToString(jpeg(Color.GRAY), android.util.Base64.NO_WRAP));
                assertEquals("1", server.handle("shgv.cgs.material.upload", up).get("success").getAsString());
            }
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("orderNo", orderNo);
        pay.addProperty("userName", user);
        // The SIX business pays through its own method; every other one swaps the suffix, so
        // shgv.cgs.driver.loss.create pays through shgv.cgs.driver.loss.pay.
        String payMethod = method.equals(SIX) ? "shgv.cgs.qualifymark.yespay" : method.replace(".create", ".pay");
        // Only when the pay reply's success is "0" does admin(orderNo, "2", "") run before the
        // send-back.
        if (server.handle(payMethod, pay).get("success").getAsString().equals("0")) {
            admin(orderNo, "2", "");
        }
        // The AUDIT_RETREAT step comes after upload and payment, so it acts on the complete, paid
        // order.
        admin(orderNo, "", "AUDIT_RETREAT");
        return data;
    }

    /** The stored picture of a file number. */
    static byte[] image(String fileNo) throws Exception {
        // The picture URL reuses the server's base and swaps the getcast endpoint path for
        // /img/<fileNo>; any reply other than 200 fails the test instead of returning an error
        // body.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                server.url().replace("/EMSMobileC-P/getcast", "/img/" + fileNo)).openConnection();
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Whether the image view shows a photo (the test's 4:3 pictures of at most 40 pixels), not its placeholder. */
    static boolean photoShown(Activity screen, int id) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) screen.findViewById(id)).getDrawable();
        // A placeholder that is not a BitmapDrawable counts as no photo.
        if (!(d instanceof android.graphics.drawable.BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
        // A 40x30 bitmap passes (40*3 == 30*4 and 40 <= 40); a 400x300 one fails on width, which
        // separates the test's pictures from larger images.
        return b.getWidth() * 3 == b.getHeight() * 4 && b.getWidth() <= 40;
    }

    /** Signs on the pad the view opens and confirms it. */
    static void sign(View pad) {
        pad.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        View board = find(root, braverel.SignatureView.class);
        // The board is measured and laid out at 400x200 before any touch, since a view never laid
        // out has zero size and would not receive the stroke.
        board.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        // Down, move and up share down time t and draw one stroke from (20,20) through (200,120)
        // to (300,150).
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 150, 0));
        text(root, "确定").performClick();
        // Idling the main looper runs whatever the confirm click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notice on show that says text, or null. */
    static Dialog notice(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs already dismissed, so isShowing keeps an old
            // notice with the same text from matching.
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the view itself or the first match in child order, hidden
     * views included; null when none matches.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View text(View view, String text) {
        // contentEquals needs the whole text to match, so a button labelled with a longer text is
        // not returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The photo views and the next button of each photo step. */
    static final Map<Class<?>, int[]> PHOTO_STEPS = new java.util.HashMap<>();

    static {
        PHOTO_STEPS.put(DrivingUseActivity.class, new int[]{R.id.btn_next, R.id.img_photo_one, R.id.img_photo_two});
        PHOTO_STEPS.put(com.ems.teamsun.tc.activity_cg.OldLicenceActivity.class,
                new int[]{R.id.old_licence_btn_next, R.id.old_licence_iv_photo});
        PHOTO_STEPS.put(com.ems.teamsun.tc.activity_cg.DrivingLicenseActivity.class,
                new int[]{R.id.driving_license_btn_next, R.id.driving_license_iv_photo, R.id.driving_license_iv_old});
        PHOTO_STEPS.put(com.ems.teamsun.tc.activity_cg.DrivingActivity.class,
                new int[]{R.id.btn_updata, R.id.identity_img_drving, R.id.identity_img_insure});
        PHOTO_STEPS.put(com.ems.teamsun.tc.activity_cg.ProofOfValidityActivity.class,
                new int[]{R.id.proof_btn_next, R.id.proof_iv_photo1, R.id.proof_iv_photo2, R.id.proof_iv_photo3});
    }

    static boolean shown(View v) {
        // Climbs parents while they are Views; any ancestor that is not VISIBLE makes the view
        // count as hidden, even when its own visibility is VISIBLE.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Goes through the business's screens from the first one 修改 opened to its signing screen, as a
     * user changing one thing on each would: keeps the stored ID card, waits for each photo step to
     * show the stored photos and takes its first photo again, sets a new receiver name, keeps the
     * rest. Returns the signing screen.
     */
    Activity walkToSigning(Activity screen, String receiver) throws Exception {
        // Each pass handles one screen and moves to the activity it started; the loop ends only at
        // a screen whose simple name marks it as a signing screen, and an unknown screen fails
        // below.
        while (true) {
            Class<?> c = screen.getClass();
            if (c.getSimpleName().startsWith("Sign") || c.getSimpleName().endsWith("SignActivity")
                    || c.getSimpleName().equals("XjSignLogOutActivity")) {
                return screen;
            }
            // screen is reassigned at the end of the loop, so the lambdas capture this unchanging
            // copy.
            Activity now = screen;
            if (c == ReceiveResidenceActivity.class) {
                // The stored ID card is kept: the step waits for imgView_z and imgView_f to become
                // GONE and then presses identity_upload without taking new pictures.
                waitFor(() -> now.findViewById(R.id.imgView_z).getVisibility() == View.GONE
                        && now.findViewById(R.id.imgView_f).getVisibility() == View.GONE);
                now.findViewById(R.id.identity_upload).performClick();
            } else if (PHOTO_STEPS.containsKey(c)) {
                int[] ids = PHOTO_STEPS.get(c);
                // Only photo views that are on show are used, since a step may hide some of them;
                // photos.get(0) fails if none is shown.
                java.util.List<Integer> photos = new java.util.ArrayList<>();
                for (int i = 1; i < ids.length; i++) {
                    if (shown(now.findViewById(ids[i]))) {
                        photos.add(ids[i]);
                    }
                }
                waitFor(() -> photos.stream().allMatch(id -> photoShown(now, id)));
                // Only the first shown photo is retaken, the others keep their stored pictures,
                // and the new one is checked as shown before moving on with ids[0].
                now.findViewById(photos.get(0)).performClick();
                takePhoto((com.ems.teamsun.tc.activity_tc.BaseActivity) now);
                assertTrue(photoShown(now, photos.get(0)));
                now.findViewById(ids[0]).performClick();
            } else if (c == com.ems.teamsun.tc.activity_cg.CarSelectActivity.class) {
                now.findViewById(R.id.btn_sure).performClick();
            } else if (c == com.ems.teamsun.tc.activity_cg.DelaySituationExplainActivity.class) {
                // The explanation loaded from the order is awaited and then kept as it is.
                waitFor(() -> ((TextView) now.findViewById(R.id.et_message)).getText().length() > 0);
                now.findViewById(R.id.btn_sure).performClick();
            } else if (c == OrderResidenceActivity.class) {
                // Both fields are awaited so the new name is set only after the stored values have
                // filled them.
                waitFor(() -> ((TextView) now.findViewById(R.id.labar_compey22)).getText().length() > 0
                        && ((TextView) now.findViewById(R.id.labar_name22)).getText().length() > 0);
                ((EditText) now.findViewById(R.id.labar_name22)).setText(receiver);
                android.widget.CheckBox subject = (android.widget.CheckBox) now.findViewById(R.id.cb_sub2Fee);
                // The fee box appears only for some businesses; when it does, its fee text must
                // end with 元 before it is ticked.
                if (shown(subject)) {
                    waitFor(() -> ((TextView) now.findViewById(R.id.tv_sub2Fee)).getText().toString().endsWith("元"));
                    subject.performClick();
                }
                now.findViewById(R.id.btn_nextStep).performClick();
            } else if (c == com.ems.teamsun.tc.activity_cg.OrderActivity.class) {
                waitFor(() -> ((TextView) now.findViewById(R.id.et_money)).getText().length() > 0
                        && ((TextView) now.findViewById(R.id.et_td_name)).getText().length() > 0);
                assertEquals("上海市 上海市 徐汇区", ((TextView) now.findViewById(R.id.tv_address)).getText().toString());
                assertEquals("上海市黄浦区", ((TextView) now.findViewById(R.id.tv_td_address)).getText().toString());
                ((EditText) now.findViewById(R.id.et_td_name)).setText(receiver);
                now.findViewById(R.id.btn_nextStep).performClick();
            } else if (c == com.ems.teamsun.tc.activity_cg.ChangeDriveInfoActivity.class) {
                // An 11-character phone marks the stored contact data as loaded; the receiver
                // value goes into the address detail field, which reviseEach reads back as
                // receiveAdrs.
                waitFor(() -> ((TextView) now.findViewById(R.id.et_phone)).getText().length() == 11);
                if (shown(now.findViewById(R.id.identity_img_z))) {
                    now.findViewById(R.id.identity_img_z).performClick();
                    takePhoto((com.ems.teamsun.tc.activity_tc.BaseActivity) now);
                }
                ((EditText) now.findViewById(R.id.et_address_detial)).setText(receiver);
                now.findViewById(R.id.btn_nextStep).performClick();
            } else {
                throw new AssertionError("no step for " + c.getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idle();
            // peekNextStartedActivity leaves the intent in place; the latest toast is the failure
            // message, so a screen that refused to go on says why.
            android.content.Intent started = shadowOf(now).peekNextStartedActivity();
            assertNotNull(c.getSimpleName() + " opened nothing: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), started);
            screen = next(now, Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class));
        }
    }

    /** Signs on the signing screen and submits the change; waits for the server to take it and closes the notice. */
    void signAndSubmit(Activity signing, String orderNo) {
        // The signing screen must show its img_ico photo before signing starts.
        waitFor(() -> photoShown(signing, R.id.img_ico));
        sign(signing.findViewById(R.id.agreement_view));
        View submit = signing.findViewById(R.id.btn_upload);
        (submit != null ? submit : signing.findViewById(R.id.btn_upload7)).performClick();
        String taken = signing.getString(R.string.receive_success);
        // Both conditions must hold: the server shows APP_UPDATE for the order and the app shows
        // its receive_success notice; the screen must then be finishing once the notice is closed.
        waitFor(() -> "APP_UPDATE".equals(stored(orderNo).get("auditStatus").getAsString()) && notice(taken) != null);
        text(notice(taken).getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signing.isFinishing());
    }

    /** The colour in the middle of a stored picture. */
    static int colour(String fileNo) throws Exception {
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image(fileNo)));
        // Masking with 0xFFFFFF drops alpha so the value compares as plain RGB.
        return img.getRGB(img.getWidth() / 2, img.getHeight() / 2) & 0xFFFFFF;
    }

    static boolean blue(int rgb) {
        // Blue channel above 0xC0 and red below 0x40, green unchecked: 0x2040E0 is blue, 0x888888
        // is not.
        return (rgb & 0xFF) > 0xC0 && ((rgb >> 16) & 0xFF) < 0x40;
    }

    static boolean grey(int rgb) {
        // Red and blue within 0x10 of 0x88: 0x888888 and 0x8090 80 region pass, while 0x9A8888
        // fails since 0x9A - 0x88 = 0x12.
        return Math.abs(((rgb >> 16) & 0xFF) - 0x88) < 0x10 && Math.abs((rgb & 0xFF) - 0x88) < 0x10;
    }

    /**
     * Revises each order through its screens (from the all list, or from the 待收货 list every
     * other one) and checks the server took the change: new receiver, audit status back to
     * waiting, the signature and each photo taken again stored under the order's file numbers,
     * the rest kept.
     */
    void reviseEach(String user, String[][] businesses) throws Exception {
        loggedIn(user);
        // All orders are created and sent back before My orders opens, so one list holds every
        // order of the run.
        List<JsonObject> orders = new ArrayList<>();
        for (String[] b : businesses) {
            orders.add(sentBack(user, b[0], extra(b)));
        }
        MyOrderActivity list = myOrders();
        for (int n = 0; n < businesses.length; n++) {
            String[] b = businesses[n];
            JsonObject extra = extra(b);
            JsonObject order = orders.get(n);
            String orderNo = order.get("orderNo").getAsString();
            // Even-numbered rows and every linker or visaview row use page 0, the rest page 2; for
            // example, row 1 of the vehicle test (changelicenseplate) is looked up on page 2,
            // while row 1 of the contact test (drivelinker) stays on 0.
            int page = n % 2 == 0 || b[0].contains("linker") || b[0].contains("visaview") ? 0 : 2;
            String receiver = "收件人" + n;
            waitFor(() -> numbers(list, page).contains(orderNo));
            View revise = reviseButton(row(list, page, orderNo));
            // Before the click the 修改 button must carry shape_btn_normal, the look of an order
            // that can be revised.
            assertEquals(b[0], R.drawable.shape_btn_normal, shadowOf(revise.getBackground()).getCreatedFromResId());
            revise.performClick();
            waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
            android.content.Intent first = shadowOf(list).peekNextStartedActivity();
            // An order made without the ID card (isCredit "1") is revised from its licence photo.
            assertEquals(b[0], "1".equals(s(extra, "isCredit")) ? DrivingUseActivity.class.getName()
                    : ReceiveResidenceActivity.class.getName(), first.getComponent().getClassName());
            Activity signing = walkToSigning(next(list,
                    Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class)), receiver);
            signAndSubmit(signing, orderNo);
            JsonObject o = stored(orderNo);
            // Contact-change and interview businesses store the new value as receiveAdrs; all
            // others as receiveLinker.
            String changed = b[0].contains("linker") || b[0].contains("visaview") ? "receiveAdrs" : "receiveLinker";
            assertEquals(b[0], receiver, o.has(changed) ? o.get(changed).getAsString() : "");
            // The list reloads: the order waits for the back office again, its 修改 no longer lit.
            waitFor(() -> shadowOf(reviseButton(row(list, page, orderNo)).getBackground()).getCreatedFromResId()
                    == R.drawable.shape_btn_check);
            // Pictures may land on the server after the notice, so they are polled; on timeout the
            // error is rebuilt from photosWrong so it names the business, the slot and the colour
            // found.
            try {
                waitFor(() -> photosWrong(b, order) == null);
            } catch (AssertionError e) {
                throw new AssertionError(photosWrong(b, order));
            }
        }
    }

    /** 修改 of a paid order's row, or of an interview or contact-change row. */
    static View reviseButton(View row) {
        // Paid rows use item_get_revise and the other rows all_other_revise; null when the row has
        // neither.
        View button = row.findViewById(R.id.item_get_revise);
        return button != null ? button : row.findViewById(R.id.all_other_revise);
    }

    /** What is wrong with the order's stored pictures after the revise of business b, or null. */
    static String photosWrong(String[] b, JsonObject order) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : order.entrySet()) {
            String slot = e.getKey();
            if (slot.equals("orderNo") || slot.equals("idCardGroup")) {
                continue;
            }
            int rgb;
            try {
                rgb = colour(e.getValue().getAsString());
            } catch (Exception x) {
                throw new AssertionError(x);
            }
            // b[1] is split on commas; an empty b[1] gives [""], so no slot counts as retaken.
            boolean retaken = java.util.Arrays.asList(b[1].split(",")).contains(slot);
            // The signature fails while still grey, a retaken slot fails unless blue, any other
            // slot fails unless still grey; the result reads like
            // "shgv.cgs.replacecarlicense.create drivingLicense 888888".
            if (slot.equals("clientSignature") ? grey(rgb) : retaken ? !blue(rgb) : !grey(rgb)) {
                return b[0] + " " + slot + " " + Integer.toHexString(rgb);
            }
        }
        return null;
    }

    @Test
    public void vehicleOrdersAreRevised() throws Exception {
        // The temporary licence row adds tempLicenseType "1" to its create request; the first row
        // retakes nothing.
        reviseEach("13844440010", new String[][]{
                {"shgv.cgs.replacelicenseplate.create", ""},
                {"shgv.cgs.changelicenseplate.create", "oldLicensePlate"},
                {"shgv.cgs.replacequalifymark.create", "insuranceAcs"},
                {"shgv.cgs.replacecarlicense.create", "drivingLicense"},
                {"shgv.cgs.changecarlicense.create", "drivingLicense"},
                {"shgv.cgs.car.templicense.create", "carCertificate", "tempLicenseType", "1"},
        });
    }

    @Test
    public void driverLicenceOrdersAreRevised() throws Exception {
        // The rollin row retakes two slots, and the isCredit "1" row is expected to open at
        // DrivingUseActivity instead of ReceiveResidenceActivity.
        reviseEach("13844440011", new String[][]{
                {"shgv.cgs.driver.loss.create", "drivingFaceRecogn"},
                {"shgv.cgs.driver.damage.create", "drivingFaceRecogn"},
                {"shgv.cgs.driver.rollin.create", "drivingFaceRecogn,oldDrivingLicense", "isOverdue", "1"},
                {"shgv.cgs.driver.info.create", "drivingLicense", "isCredit", "0"},
                {"shgv.cgs.driver.safe.create", "drivingLicense", "isCredit", "1"},
                {"xjgv.cgs.driver.cancellation.create", "drivingFaceRecogn"},
                {"shgv.cgs.driver.expiration.create", "drivingFaceRecogn"},
                {"shgv.cgs.driver.overage.create", "drivingFaceRecogn"},
        });
    }

    @Test
    public void delayOrdersAreRevised() throws Exception {
        // The same date and remark pairs are appended to three delay rows with concat.
        String[] info = {"infoYear", "2030", "infoMonth", "6", "infoDay", "1", "infoRemark", "出国"};
        reviseEach("13844440012", new String[][]{
                concat(new String[]{"shgv.cgs.driver.delay.create", ""}, info),
                concat(new String[]{"shgv.cgs.driver.delay.check.create", ""}, info),
                concat(new String[]{"shgv.cgs.driver.delay.body.create", ""}, info),
                {"shgv.cgs.driver.licensefee.create", "", "paymentType", "1,3", "schoolName", "浦东驾校"},
        });
    }

    static String[] concat(String[] a, String[] b) {
        // copyOf pads a to the combined length and arraycopy fills the tail with b, keeping a's
        // order first.
        String[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Test
    public void sixYearOrderIsRevised() throws Exception {
        reviseEach("13844440013", new String[][]{{SIX, "insuranceAcs"}});
    }

    @Test
    public void contactChangeAndInterviewOrdersAreRevised() throws Exception {
        reviseEach("13844440014", new String[][]{
                {"shgv.cgs.change.carlinker.create", "carLicense", "mobilePhone", "13900000009"},
                {"shgv.cgs.change.drivelinker.create", "driveLicense", "mobilePhone", "13900000009"},
                {"shgv.cgs.visaview.order.create", "", "mobilePhone", "13900000009"},
        });
    }

    @Test
    public void onlyOrdersSentBackOpenTheEdit() {
        String user = "13844440015";
        loggedIn(user);
        String paid = paid(user, "shgv.cgs.driver.damage.create");
        String visa = order(user, "shgv.cgs.visaview.order.create");
        MyOrderActivity list = myOrders();
        // The paid order is listed on pages 0 and 2, the interview order only on page 0.
        waitFor(() -> numbers(list, 0).size() == 2 && numbers(list, 2).size() == 1);
        for (View revise : new View[]{reviseButton(row(list, 0, paid)), reviseButton(row(list, 2, paid)),
                reviseButton(row(list, 0, visa))}) {
            // Each button starts with shape_btn_check, the look of an order with nothing to
            // revise.
            assertEquals(R.drawable.shape_btn_check, shadowOf(revise.getBackground()).getCreatedFromResId());
            // The toast record is cleared before each click so the assertion sees the toast of
            // this click only.
            org.robolectric.shadows.ShadowToast.reset();
            revise.performClick();
            assertEquals("该订单不需要修改", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No tap may have started a screen.
        org.junit.Assert.assertNull(shadowOf(list).peekNextStartedActivity());
    }
}
