/*
 * Shows a consent text and, on agreement, runs face verification through Alipay using
 * VetifyManager3, moving from step to step through RxBus events. A start event initialises
 * verification with the current user's stored identity, an init-success event launches the call,
 * and the result is queried when the fragment resumes or on a re-query request. A passing result
 * decodes the returned face picture and leads to RelieveZhiYaInforActivity. The manager's biz
 * number is kept in the instance state, so a recreated fragment can still query a verification
 * that was under way.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.RelieveZhiYaInforActivity;
import com.ems.teamsun.tc.alipay.IsAlipayInstall;
import com.ems.teamsun.tc.alipay.VetifyManager3;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.UserIdentity;
import com.ems.teamsun.tc.utils.ImageUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dialog.DialogCommon;
import dialog.LoadingDialogCommon;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class TitleFourFragment extends BaseFragment implements View.OnClickListener {
    Button btn_cancle, btn_sure;

    public static final String BUS_TAG_HAHAH_START = "ReleasedZhiYaFragment_vetifyStart";
    public static final String BUS_TAG_HAHAH_QUERY_REPOET = "ReleasedZhiYaFragment_vetifyQueryRepoet";
    public static final String BUS_TAG_HAHAH_QUERY_SUCC = "ReleasedZhiYaFragment_vetifyQuerySucc";
    private TextView tv_shengqing;
    private TextView tv_queren;
    private ImageView imageView_geren, imageView_qiye;
    private Bitmap idBitmap;
    public static final String BUS_TAG_HAHAH_INIT_SUCC = "ReleasedZhiYaFragment_vetifyInitSucc";
    private TextView textView;
    public static final String BUS_KEY_SAVE_BIZ_CODE_REMOVE = "save_biz_no_remove";
    private String type;
    /**
     * Null until a start event or a restore. Whenever it is non-null, onResume queries the
     * verification result.
     */
    private VetifyManager3 vetifyManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A biz number is stored only when a verification has produced one, so a fresh fragment
        // restores nothing.
        if (null != vetifyManager && !TextUtils.isEmpty(vetifyManager.getBizNo())) {
            outState.putString(BUS_KEY_SAVE_BIZ_CODE_REMOVE, vetifyManager.getBizNo());
            Log.e("ssss", "+sssss+");
        } else {
            Log.e("ssss", "-sssss-");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A saved biz number means a verification was in progress when state was saved. Rebuilding
        // the manager here also makes the next onResume query that verification's result.
        if (savedInstanceState != null
                && savedInstanceState.getString(BUS_KEY_SAVE_BIZ_CODE_REMOVE) != null) {
            // Restores the biz number saved in onSaveInstanceState, on the manager of this screen.
            vetifyManager = VetifyManager3.getInstance(getBaseActivity());
            vetifyManager.setBizNo(savedInstanceState.getString(BUS_KEY_SAVE_BIZ_CODE_REMOVE));
            Log.e("saveTest", "onCreate（）setBizNo执行");
        } else {
            Log.e("saveTest", "onCreate（）setBizNo未执行");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //已发起认证时，返回界面即查询认证结果

        if (vetifyManager != null) {
            Log.e("支付宝测试", "onResume()vetifyManager!=null");

            // Shows a loading dialog that verifyQueryResult cancels when a result arrives. This
            // runs on every resume while the manager exists, including the return from Alipay.
            LoadingDialogCommon.dialogShow(getActivity(), "正在查询人脸识别结果，请稍候...");
            vetifyManager.quertyVerify();
        } else {
            Log.e("支付宝测试", "onResume()vetifyManager=null");
        }
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_title_four;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        textView = (TextView) getMainView().findViewById(R.id.car_manager_content);
        btn_sure = (Button) getMainView().findViewById(R.id.car_manager_vetify_agree);
        btn_cancle = (Button) getMainView().findViewById(R.id.car_manager_vetify_oppose);
        btn_sure.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        textView.setText(R.string.titleFour);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_manager_vetify_agree:
                // Agreeing opens the identity verification dialog.
                ShowDialogUtils.showIdentityVetify3(getBaseActivity());
                break;
            case R.id.car_manager_vetify_oppose:
                // Declining opens CarManagerSelectActivity, closes the bus activity stack, then
                // finishes this activity.
                gotoActivity(CarManagerSelectActivity.class);
                getBaseActivity().closeBusActivityStack();
                getActivity().finish();
                break;
        }
    }

    @Subscribe(tags = {@Tag(BUS_TAG_HAHAH_START)})
    public void vetifyStart(String t) {
        // If Alipay is not installed, the event is ignored and vetifyManager keeps its previous
        // value.
        if (IsAlipayInstall.hasApplication(getContext())) {
            vetifyManager = VetifyManager3.getInstance(getBaseActivity());

            User user = User.getUser();
            // Uses the first UserIdentity row whose userName matches the logged-in user.
            UserIdentity userIdentity = DataSupport.where("userName = ?", user.getUserName()).findFirst(UserIdentity.class);
            vetifyManager.vetifyInitStart(userIdentity);
        }
    }

    @Subscribe(tags = {@Tag(BUS_TAG_HAHAH_INIT_SUCC)})
    public void vetifyInitSucc(String t) {
        // Depends on vetifyStart having set vetifyManager, so this event must follow a start
        // event.
        vetifyManager.vetifyCallStart();
    }

    //支付宝扔回来的结果
    @Subscribe(tags = {
            @Tag(BUS_TAG_HAHAH_QUERY_SUCC)
    })
    public void verifyQueryResult(HashMap<String, Object> data) {
        LoadingDialogCommon.cancel();
        Log.i(TAG, "verifyQueryResult: " + data.toString());
        // An empty map is handled by offering the query dialog again rather than reporting a
        // failure.
        if (data.size() == 0) {

            ShowDialogUtils.showVerifyQuery(getBaseActivity());
            long falseend = System.currentTimeMillis();
            Log.e("end", falseend + "");
        } else {
            try {
                // The "rsp" entry holds the result as a JSON string, and a missing "passed" counts
                // as false.
                JSONObject jsonObject = new JSONObject((String) data.get("rsp"));
                boolean isSuccess = jsonObject.optBoolean("passed");
                if (isSuccess) {
                    // channel_statuses is a JSON array stored as a string with escaped quotes; for
                    // example [{\"materials\":{}}] is turned into [{"materials":{}}] before
                    // parsing.
                    String channel_statuse = jsonObject.getString("channel_statuses").replace("\\\"", "\"");
                    JSONArray jsonArray = new JSONArray(channel_statuse);
                    // Scans every channel for a front face picture. When several channels carry
                    // one, the last decoded Base64 image is the one left in idBitmap.
                    for (int size = 0; size < jsonArray.length(); size++) {
                        JSONObject js = jsonArray.getJSONObject(size);
                        JSONObject js1 = js.getJSONObject("materials");
                        String bitmapStr = js1.optString("FACIAL_PICTURE_FRONT", null);
                        if (bitmapStr != null) {
                            idBitmap = ImageUtils.bytes2Bitmap(Base64.decode(bitmapStr, Base64.DEFAULT));
                        }
                    }
                    // Tapping the success notice opens RelieveZhiYaInforActivity.
                    DialogCommon.noticeShow(getBaseActivity(), "认证成功，请开始下一步", getBaseActivity().getString(R.color.colorPrimary), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            Intent intent;
                            intent = new Intent(getActivity(), RelieveZhiYaInforActivity.class);
                            startActivity(intent);
                        }
                    });

                } else {
                    jsonObject.optString("failed_reason");
                    ShowDialogUtils.showVerifyErr(getBaseActivity(), "人脸识别失败，请返回重新认证");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "verifyQueryResult: " + e.toString());
                ShowDialogUtils.showVerifyQuery(getBaseActivity());
            }
        }
    }

    @Subscribe(tags = @Tag(BUS_TAG_HAHAH_QUERY_REPOET))
    public void verifyQueryRepoet(Boolean isRepoet) {
        if (isRepoet) {//重新查询认证结果
            verifyQuery();
        } else {//重新初始化vetify
            vetifyManager = VetifyManager3.getInstance(getBaseActivity());
        }
    }

    //用于查询支付宝那边是否得到了认证结果，若返回HashMap为空对象说明失败
    private void verifyQuery() {
        // A re-query needs an existing manager; without one, this only logs.
        if (vetifyManager != null) {
            Log.e("支付宝测试", "vetifyManager!@");

            LoadingDialogCommon.dialogShow(getActivity(), "正在查询人脸识别结果，请稍候...");
            vetifyManager.quertyVerify();
        } else {
            Log.e("支付宝测试", "王五");
        }
    }
}
