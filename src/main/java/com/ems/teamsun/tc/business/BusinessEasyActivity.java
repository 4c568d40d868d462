/*
 * Drives an enterprise business as a wizard. onCreate reads the string array named by the bus_id
 * extra into a title, companyNature, an ordered list of step names and a final action, then shows
 * one BusTask fragment per step. The pages share busData and identityRequest through the getters;
 * nextStep moves forward after a page is stored, and back moves one step back. After the last
 * step, doAction binds the company in SharedPreferences, sends the staff launch request, or hands
 * the owner's data to the address or signing screen. For launch, a company bound for this user and
 * nature must exist and is merged into busData first.
 */
package com.ems.teamsun.tc.business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.activity_cg.SignBossActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.business.task.BusCompanyTask;
import com.ems.teamsun.tc.business.task.BusIdentityTask;
import com.ems.teamsun.tc.business.task.BusOwnerTask;
import com.ems.teamsun.tc.business.task.BusTask;
import com.ems.teamsun.tc.business.task.basic.BusCarSelectTask;
import com.ems.teamsun.tc.model.CarManagerQiyeIdentityRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.BusinessStaffLaunchNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import dialog.DialogCommon;

/**
 * 企业业务（抵押/质押）。int extra "bus_id" 是 res/values/arrays.xml 里一个 enterprise_* 数组的资源 id：
 * 第 0 项为标题，第 1 项为公司性质（"1" 抵押公司，"2" 质押银行），其后是依次显示的各步
 * （company 选择所属公司，owner 车主信息，car 号牌和车辆识别代号，vin 只填车辆识别代号，identity 身份证），
 * 最后一项是各步填完后的办理：bind 绑定公司，launch 公司发起抵押/质押申请，address 车主确认（填写邮寄
 * 地址、签字、缴费），release 车主确认解除（签字）。Serializable extra "bus_data"（HashMap）带入已有的信息
 * （修改申请时为该车的车主、号牌和车辆识别代号）。
 */
public class BusinessEasyActivity extends BaseActivity {

    /**
     * These are the intent extra keys read in onCreate.
     */
    public static final String BUS_ID = "bus_id";
    public static final String BUS_DATA = "bus_data";

    /**
     * These are keys into busData. The four company keys are also the suffixes used for the stored
     * binding.
     */
    public static final String KEY_COMPANY = "company";
    public static final String KEY_COMPANY_NAME = "companyName";
    public static final String KEY_COMPANY_RECODE_NO = "companyRecodeNo";
    public static final String KEY_COMPANY_CODE = "companyCode";
    public static final String KEY_OWNER_NAME = "ownerName";
    public static final String KEY_OWNER_PHONE = "ownerPhone";
    public static final String KEY_OWNER_CARD_NO = "ownerCardNo";
    public static final String KEY_LICENSE_PLATE_TYPE = "licensePlateType";
    public static final String KEY_LICENSE_PLATE_NO = "licensePlateNo";
    public static final String KEY_CAR = "car";

    /**
     * This SharedPreferences file holds bound companies for all users and natures, told apart by
     * bindKey.
     */
    private static final String BIND_FILE = "enterprise_bind";

    /**
     * Either "1" or "2", from the array's second item. It picks the strings, the binding slot and
     * the type codes passed on.
     */
    private String companyNature;
    /**
     * The step names between the nature and the last item, shown in order.
     */
    private List<String> steps;
    private String action;
    /**
     * The index into steps of the page now shown.
     */
    private int stepIndex;
    /**
     * Values collected across pages, under the KEY_* names.
     */
    private HashMap<String, String> busData;
    /**
     * Built by the identity page and kept here, so going back to that page shows what was read
     * before.
     */
    private CarManagerQiyeIdentityRequest identityRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int busId = getIntent().getIntExtra(BUS_ID, 0);
        // bus_id is 0 when a row's companyNature is neither "1" nor "2": there is no business.
        if (busId == 0) {
            finish();
            return;
        }
        String[] items = getResources().getStringArray(busId);
        setTitle(items[0]);
        companyNature = items[1];
        // The slice copies the items between the nature and the action. For example, [title, "1",
        // "car", "launch"] gives steps ["car"] and action "launch". The array needs at least one
        // step, because showStep(0) reads steps.get(0).
        steps = new ArrayList<>(Arrays.asList(items).subList(2, items.length - 1));
        action = items[items.length - 1];
        busData = (HashMap<String, String>) getIntent().getSerializableExtra(BUS_DATA);
        // A missing extra becomes an empty map, so the pages can put values into it.
        if (busData == null) {
            busData = new HashMap<>();
        }
        if ("launch".equals(action)) {
            // A company's staff applies in the name of the company bound before.
            HashMap<String, String> company = getBoundCompany(this, companyNature);
            // With no bound company, the dialog offers to bind one, and onCreate stops before
            // showing any step.
            if (company == null) {
                askBind();
                return;
            }
            // putAll overwrites any company keys that came in through bus_data.
            busData.putAll(company);
        }
        showStep(0);
    }

    @Override
    public boolean isScroll() {
        return true;
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bytes, File file) {
        super.bitmapCallback(bitmap, bytes, file);
        // Camera images are handed on only while the identity page is the current fragment.
        if (getCurrFragment() instanceof BusIdentityTask) {
            ((BusIdentityTask) getCurrFragment()).getImage(bitmap, bytes);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks to the previous step. steps is null only when onCreate finished early for
        // bus_id 0.
        if (steps != null && stepIndex > 0) {
            showStep(stepIndex - 1);
        } else {
            super.onBackPressed();
        }
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public HashMap<String, String> getBusData() {
        return busData;
    }

    public CarManagerQiyeIdentityRequest getIdentityRequest() {
        return identityRequest;
    }

    public void setIdentityRequest(CarManagerQiyeIdentityRequest identityRequest) {
        this.identityRequest = identityRequest;
    }

    /**
     * True on the final page, whose completion runs doAction instead of showing another step.
     */
    public boolean isLastStep() {
        return stepIndex == steps.size() - 1;
    }

    /**
     * The page just filled is valid and stored: shows the next one, or does the business after
     * the last.
     */
    public void nextStep() {
        // Moves to the next page, or runs the action once the last page is done.
        if (stepIndex < steps.size() - 1) {
            showStep(stepIndex + 1);
        } else {
            doAction();
        }
    }

    private void showStep(int index) {
        // stepIndex is set before the switch, so an unknown name shows nothing new while the index
        // still moves to it.
        stepIndex = index;
        BusTask task;
        switch (steps.get(index)) {
            case "company":
                task = new BusCompanyTask();
                break;
            case "owner":
                task = new BusOwnerTask();
                break;
            case "car":
                task = BusCarSelectTask.newInstance(true);
                break;
            case "vin":
                task = BusCarSelectTask.newInstance(false);
                break;
            case "identity":
                task = new BusIdentityTask();
                break;
            default:
                return;
        }
        replaceFragment(task);
    }

    private void doAction() {
        // An action name not listed here does nothing.
        switch (action) {
            case "bind":
                bindCompany();
                break;
            case "launch":
                launch();
                break;
            case "address":
                // 车主确认：邮寄地址与费用（OrderResidence "01"/"02"），再签字确认并缴费（SignBoss）。
                saveIdentityRequest();
                Intent intent = new Intent(this, OrderResidenceActivity.class);
                // ownerPhone is the logged-in user's name, the same value the net tasks send as
                // the staff phone.
                intent.putExtra("type", "1".equals(companyNature) ? "01" : "02");
                intent.putExtra("car", busData.get(KEY_CAR));
                intent.putExtra("ownerPhone", User.getUser().getUserName());
                startActivity(intent);
                break;
            case "release":
                // 车主确认解除：签字后提交（SignBoss "03"/"04"）。
                saveIdentityRequest();
                Intent intent2 = new Intent(this, SignBossActivity.class);
                intent2.putExtra("type", "1".equals(companyNature) ? "03" : "04");
                intent2.putExtra("car", busData.get(KEY_CAR));
                intent2.putExtra("ownerPhone", User.getUser().getUserName());
                startActivity(intent2);
                break;
        }
    }

    /**
     * The owner's identity and the company of the car go to the next screens under
     * KEY_SAVE_MODEL_QIYE_MESG.
     */
    private void saveIdentityRequest() {
        // identityRequest is set only once the identity page has run, so the address and release
        // actions need that step in their array.
        identityRequest.setCompany(busData.get(KEY_COMPANY));
        MyApplication.saveModel("KEY_SAVE_MODEL_QIYE_MESG", identityRequest, null);
    }

    // ---- bind ----

    private static SharedPreferences bindPreferences(Context context) {
        return context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The key joins user name, nature and field, for example "u1_2_companyName". Bindings are per
     * user and per nature, and a new bind overwrites the old one.
     */
    private static String bindKey(String nature, String key) {
        return User.getUser().getUserName() + "_" + nature + "_" + key;
    }

    /**
     * The company the logged-in staff member bound for this companyNature, or null.
     */
    public static HashMap<String, String> getBoundCompany(Context context, String nature) {
        SharedPreferences sp = bindPreferences(context);
        // The company key alone decides whether a binding exists. The other fields default to "".
        String company = sp.getString(bindKey(nature, KEY_COMPANY), null);
        if (company == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_COMPANY, company);
        for (String key : new String[]{KEY_COMPANY_NAME, KEY_COMPANY_RECODE_NO, KEY_COMPANY_CODE}) {
            map.put(key, sp.getString(bindKey(nature, key), ""));
        }
        return map;
    }

    private void bindCompany() {
        SharedPreferences.Editor editor = bindPreferences(this).edit();
        for (String key : new String[]{KEY_COMPANY, KEY_COMPANY_NAME, KEY_COMPANY_RECODE_NO, KEY_COMPANY_CODE}) {
            String value = busData.get(key);
            // Null values are stored as "", so after any bind getBoundCompany finds the company
            // key, even when it is empty.
            editor.putString(bindKey(companyNature, key), value == null ? "" : value);
        }
        // apply writes to disk in the background, but reads from the same SharedPreferences see
        // the new values at once.
        editor.apply();
        DialogCommon.noticeShow(this, getString(R.string.label_enterprise_bind_done, busData.get(KEY_COMPANY_NAME)),
                getString(R.color.colorPrimary), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    /**
     * No company bound yet: the staff member binds one first.
     */
    private void askBind() {
        DialogCommon.noticeShow(this,
                getString("1".equals(companyNature) ? R.string.label_enterprise_bind_first_mortgage
                        : R.string.label_enterprise_bind_first_pledge),
                getString(R.color.colorPrimary), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reopens this activity on the bind array for the same nature and closes
                        // the current flow, so the staff member returns here only by starting
                        // again.
                        Intent intent = new Intent(BusinessEasyActivity.this, BusinessEasyActivity.class);
                        intent.putExtra(BUS_ID, "1".equals(companyNature) ? R.array.enterprise_mortgage_bundle
                                : R.array.enterprise_pledge_bundle);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    // ---- launch ----

    private void launch() {
        // Exactly one car, from KEY_CAR, is sent, together with the bound company and the staff
        // member's phone.
        List<String> cars = new ArrayList<>();
        cars.add(busData.get(KEY_CAR));
        BusinessStaffLaunchNetTask task = new BusinessStaffLaunchNetTask(this, 1);
        task.setStaffPhone(User.getUser().getUserName());
        task.setCompany(busData.get(KEY_COMPANY));
        task.setCars(cars);
        task.setAuthType("1");
        task.execute();
    }

    /**
     * RxBus calls this on the launch task's success tag. The flow ends when the dialog is
     * confirmed.
     */
    @Subscribe(tags = {@Tag(BusinessStaffLaunchNetTask.BUS_KEY_BUSINESS_STAFF_SUCCESS_ONE)})
    public void launchSuccess(OnlySuccessModle model) {
        DialogCommon.noticeShow(this, getString(R.string.label_enterprise_launch_done),
                getString(R.color.colorPrimary), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }
}
