/*
 * Runs a face-verification step for a car-service flow, wired together by event-bus tags rather
 * than direct calls. The agree button shows an identity prompt, vetifyStart either begins
 * verification or skips straight to next(), and vetifyInitSucc then starts the verification call.
 * Each time the fragment starts while the manager reports status 19 and is not yet valid,
 * verifyQuery asks for the result, and verifyQueryResult decodes the returned face photo into
 * idBitmap. next() passes idBitmap on to CarManagerIDcardFragment, while doNext routes on a credit
 * score instead. The status field is kept across recreation through the saved-instance bundle.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.BuildConfig;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.alipay.IsAlipayInstall;
import com.ems.teamsun.tc.alipay.VetifyManager;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerBase;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.UserIdentity;
import com.ems.teamsun.tc.utils.ImageUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dialog.DialogCommon;
import dialog.LoadingDialogCommon;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * @Description: 人脸验证获取照片
 */
public class CarManagerNoticeFragment extends BaseFragment {

    public static final String BUS_TAG_VETIFY_START = "CarManagerVetifyFragment_vetifyStart";
    public static final String BUS_TAG_VETIFY_INIT_SUCC = "CarManagerVetifyFragment_vetifyInitSucc";
    public static final String BUS_TAG_VETIFY_QUERY_REPOET = "CarManagerVetifyFragment_vetifyQueryRepoet";
    public static final String BUS_TAG_VETIFY_QUERY_SUCC = "CarManagerVetifyFragment_vetifyQuerySucc";
    public static final String BUS_TAG_VETIFY_ZM_QUERY = "CarManagerVetifyFragment_vetifyQueryZmRepoet";

    /**
     * Null until vetifyStart or verifyQueryRepoet assigns it, and onStart and verifyQuery check
     * for that null before using it.
     */
    private VetifyManager vetifyManager;
    private Button vetifyAgreeBut;//同意开始验证
    private Button vetifyOpposeBut;//不同意
    private EditText etName;//姓名
    private EditText etNo;//身份证号
    private AlertDialog mAlerDialog;

    private String type;
    private TextView hintTV;
    private int status;
    private String open_id;
    /**
     * Face photo taken from the verification result; it stays null if verification is skipped or
     * no picture is found, and next() forwards it either way.
     */
    private Bitmap idBitmap;
    private String zm_score;

    private int businessId = 0;
    private int businessCode = 0;
    private boolean valid = false;
    /**
     * starTime and endTime bracket one result query and are only used to log its elapsed
     * milliseconds.
     */
    private long starTime = 0;
    private long endTime = 0;
    private long allTime;
    private long start;
    private long end;

    public CarManagerNoticeFragment() {

    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_car_manager_vetify;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        ButOnClick butOnClick = new ButOnClick();
        // 开始验证按钮
        vetifyAgreeBut = (Button) getMainView().findViewById(R.id.car_manager_vetify_agree);
        vetifyAgreeBut.setOnClickListener(butOnClick);
        // 不同意按钮
        vetifyOpposeBut = (Button) getMainView().findViewById(R.id.car_manager_vetify_oppose);
        vetifyOpposeBut.setOnClickListener(butOnClick);
        // 提示文字
        hintTV = (TextView) getMainView().findViewById(R.id.car_manager_content);
        // The cast requires the host activity to be CarManagerNoticeActivity, which fills the hint
        // text and supplies the business id.
        CarManagerNoticeActivity carManagerNoticeActivity = (CarManagerNoticeActivity) getBaseActivity();
        carManagerNoticeActivity.setHintContent(hintTV);
        //返回业务类型
        businessId = carManagerNoticeActivity.getBusinessId();
        Log.e("businessId", businessId + "");
    }

    @Override
    public void close() {

    }

    /**
     * Stores status under the key "status", which onActivityCreated reads back when the fragment
     * is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", status);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
        }
    }

    /**
     * @Title: onStart
     * @Description: 验证未完成时查询人脸识别结果
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible again, so the query repeats on each
        // return for as long as the manager reports status 19 and getValid() is false.
        if (vetifyManager != null && vetifyManager.getStatus() == 19) {
            if (!vetifyManager.getValid()) {
                Log.e("valid", "0");
                verifyQuery();
            }
        }

    }

    /**
     * @Description: 查询人脸识别结果
     */
    private void verifyQuery() {
        if (vetifyManager != null) {
            // This loading dialog stays open until verifyQueryResult or doNext cancels it.
            LoadingDialogCommon.dialogShow(getActivity(), "正在查询人脸识别结果，请稍候...");
            Date dt = new Date();
            // Start time for the elapsed-time log written in verifyQueryResult.
            starTime = dt.getTime();
            Log.e("查询开始：", "----" + starTime + "----");
            //开启查询
            vetifyManager.quertyVerify();
        }
    }

    /**
     * @param isRepoet
     * @return void 返回类型
     * @Title: verifyQueryRepoet
     * @Description: 为 true 时重新查询，否则重新获取 VetifyManager
     */
    @Subscribe(tags = {@Tag(BUS_TAG_VETIFY_QUERY_REPOET)})
    public void verifyQueryRepoet(Boolean isRepoet) {
        if (isRepoet) {
            verifyQuery();//重新查询
        } else {
            // A false value only fetches a fresh manager and runs no query, so the next query
            // waits for a later onStart or a true event.
            vetifyManager = VetifyManager.getInstance(getBaseActivity());
        }
    }

    /**
     * @param message
     * @return void 返回类型
     * @Title: verifyQueryResult
     * @Description:人脸查询结果
     */
    @Subscribe(tags = {@Tag(BUS_TAG_VETIFY_QUERY_SUCC)})
    public void verifyQueryResult(HashMap<String, Object> message) {
        Date dt = new Date();
        endTime = dt.getTime();
        Log.e("查询结束：", "----" + endTime + "----" + "查询总耗时：" + (endTime - starTime) + "----");
        // Marks that a result arrived, whatever its content, and this is the value
        // onSaveInstanceState preserves.
        status = 1;
        LoadingDialogCommon.cancel();//关闭查询框
        Log.i(TAG, "verifyQueryResult: " + message.toString());
        // An empty map means no response came back, which gets its own dialog rather than the
        // generic failure message.
        if (message.size() == 0) {
            ShowDialogUtils.showVerifyQuery(getBaseActivity());
        } else {
            try {
                // "rsp" must hold a String of JSON. Any exception here is logged and shown as a
                // failure, and the loading dialog has already been closed above.
                JSONObject jsonObject = new JSONObject((String) message.get("rsp"));
                Log.i(TAG, "verifyQueryResult: " + jsonObject.toString());
                // optBoolean yields false when "passed" is missing, so an absent flag counts as a
                // failed verification.
                boolean isSuccess = jsonObject.optBoolean("passed");
                if (isSuccess) {
                    LoadingDialogCommon.cancel();
                    // The channel statuses arrive as a string with escaped quotes; turning each \"
                    // into " lets it parse as a JSON array, for example [{\"materials\":{}}]
                    // becomes [{"materials":{}}].
                    String channel_statuse = jsonObject.getString("channel_statuses").replace("\\\"", "\"");
                    JSONArray jsonArray = new JSONArray(channel_statuse);
                    // Every entry with a FACIAL_PICTURE_FRONT value overwrites idBitmap, so the
                    // last such entry wins; an entry without "materials" throws and ends in the
                    // failure dialog.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String bitmapStr = jsonArray.getJSONObject(i).getJSONObject("materials").optString("FACIAL_PICTURE_FRONT", null);
                        if (bitmapStr != null) {
                            // The picture is Base64 text, decoded to bytes and then to a Bitmap
                            // before being kept.
                            idBitmap = ImageUtils.bytes2Bitmap(Base64.decode(bitmapStr, Base64.DEFAULT));
                        }
                    }
                    if (idBitmap != null) {//人脸识别的照片
                        //显示带确定按钮的 提示框
                        DialogCommon.noticeShow(getBaseActivity(), "认证成功，请开始下一步",
                                getBaseActivity().getString(R.color.colorPrimary),
                                new DialogInterface.OnClickListener() {
                                    // The click can arrive after the fragment has been detached,
                                    // so next() only runs while an activity is still attached.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        if (getBaseActivity() != null) {

                                            next();
                                        }
                                    }
                                }
                        );

                    } else {
                        LoadingDialogCommon.cancel();
                        jsonObject.optString("no_idBitmap");
                        ShowDialogUtils.showVerifyErr(getBaseActivity(), "人脸识别失败，请返回重新认证");
                    }

                } else {
                    LoadingDialogCommon.cancel();
                    jsonObject.optString("failed_reason");
                    ShowDialogUtils.showVerifyErr(getBaseActivity(), "人脸识别失败，请返回重新认证");

                }
            } catch(Exception e){
                e.printStackTrace();
                Log.e(TAG, "verifyQueryResult: " + e.toString());
                ShowDialogUtils.showVerifyErr(getBaseActivity(), "人脸识别失败，请返回重新认证");
            }
        }

    }


    //查询芝麻信用分
    @Subscribe(tags = {@Tag(BUS_TAG_VETIFY_ZM_QUERY)})
    public void doNext(HashMap<String, Object> message) {

        // Closes the loading dialog before any branch below shows its own dialog.
        LoadingDialogCommon.cancel();
        Log.i(TAG, "verifyQueryResult: " + message.toString());
        if (message.size() == 0) {
            ShowDialogUtils.showVerifyErr(getBaseActivity(), "芝麻信用分查询失败，请返回重新认证");
        } else {
            try {

                JSONObject jsonObject = new JSONObject((String) message.get("rsp"));
                Log.i(TAG, "verifyQueryResult: " + jsonObject.toString());
                // identity_info is itself a JSON string, so it is parsed a second time to reach
                // zm_score.
                zm_score = jsonObject.getString("identity_info");
                Log.i(TAG, "identity_info: " + zm_score);
                JSONObject j = new JSONObject(zm_score);
                Log.i(TAG, "turk: " + j.toString());
                zm_score = (String) j.get("zm_score");
                Log.i(TAG, "identity_info: " + open_id);
                int credit_score = Integer.parseInt(zm_score);
                // A score of at least 650 skips the ID-card fragment: "700" goes to startNext with
                // a CarManagerBase carrying idBitmap, while "600" falls to next().
                if (credit_score >= 650) {
                    //进入下一步
                    CarManagerBase carManagerBase = new CarManagerBase();
                    carManagerBase.setIdBitmap(idBitmap);
                    CarManagerNoticeActivity carManagerNoticeActivity = (CarManagerNoticeActivity) getBaseActivity();
                    carManagerNoticeActivity.startNext(carManagerBase);

                } else {
                    next();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ShowDialogUtils.showVerifyErr(getBaseActivity(), "芝麻信用分查询失败，请返回重新认证");
            }
        }

    }


    /**
     * @param envdata
     * @return void 返回类型
     * @Title: vetifyStart
     * @Description:开始验证
     */
    @Subscribe(tags = {@Tag(BUS_TAG_VETIFY_START)})
    public void vetifyStart(String envdata) {
        // When the vetify build flag is off, verification is skipped and next() runs with idBitmap
        // possibly still null. When the flag is on but Alipay is not installed, the user is told
        // to install it.
        if (BuildConfig.vetify) {
            // Verification needs the Alipay app on the device; without it the user only sees an
            // install prompt and nothing starts.
            if (IsAlipayInstall.hasApplication(getContext())) {
                vetifyManager = VetifyManager.getInstance(getBaseActivity());
                User user = User.getUser();
                // Loads the stored identity through LitePal, taking the first UserIdentity row
                // whose userName matches the current user, and hands it to the manager to begin
                // initialisation.
                UserIdentity userIdentity = DataSupport.where("userName = ?", user.getUserName())
                        .findFirst(UserIdentity.class);
                vetifyManager.vetifyInitStart(userIdentity);

            } else {
                ShowDialogUtils.showNotInstallAlipay(getBaseActivity());
            }
        } else {
            next();
        }
    }

    /**
     * @param envdata
     * @return void 返回类型
     * @Title: vetifyInitSucc
     * @Description: 人脸验证初始化成功回调
     */
    @Subscribe(tags = {@Tag(BUS_TAG_VETIFY_INIT_SUCC)})
    public void vetifyInitSucc(String envdata) {
        // Relies on vetifyStart having already assigned vetifyManager, because this handler uses
        // it without a null check.
        vetifyManager.vetifyCallStart();
    }

    /**
     * @return void 返回类型
     * @Title: showDialog
     * @Description: 显示等待框
     */
    private void showDialog() {
        // Builds a waiting dialog with setCancelable(false), so the back key does not close it,
        // and its button only shows a toast; nothing in this method dismisses it.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.wait_show_dilog, null, false);
        Button button = (Button) view.findViewById(R.id.wait_dialog_done);
        mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity pins the window to the bottom centre, and lp.y = 200 then raises it 200 pixels
        // above the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        lp.y = 200;
        window.setAttributes(lp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "正在查询人脸识别结果，请稍候...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        mAlerDialog.show();
    }

    /**
     * Hands idBitmap to CarManagerIDcardFragment under BUNDLE_ID_IMAGE, which is possible because
     * Bitmap is Parcelable, and then swaps that fragment in through the base activity; the value
     * may be null.
     */
    public void next() {
        CarManagerIDcardFragment identityFragment = new CarManagerIDcardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_ID_IMAGE", idBitmap);
        identityFragment.setArguments(bundle);
        getBaseActivity().replaceFragment(identityFragment);
    }


    /**
     * 按钮点击事件
     */
    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Declining closes the whole activity, while agreeing only opens the identity prompt,
            // since verification itself begins in vetifyStart when the BUS_TAG_VETIFY_START event
            // arrives.
            switch (v.getId()) {
                case R.id.car_manager_vetify_oppose:

                    getBaseActivity().finish();
                    break;
                case R.id.car_manager_vetify_agree:

                    ShowDialogUtils.showIdentityVetify(getBaseActivity());
                    break;
            }
        }
    }
}
