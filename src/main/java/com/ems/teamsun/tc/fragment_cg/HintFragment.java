/*
 * Shows one hint or agreement text for the vehicle-management signing screens, chosen by which
 * activity hosts it and which agreement position it stands for. settingViewById supplies the
 * layout whose tv_hint view init fills. init reads the caller's simple class name and agreement
 * index from the fragment arguments, plus a sendType extra from the host activity's intent. It
 * then walks a single else-if chain keyed on that class name, and the matching branch switches on
 * the index to push a title and a header text into the host activity and replace the hint text. No
 * state is used outside init, and close does nothing.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.util.Log;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.ChangeCarSignActivity;
import com.ems.teamsun.tc.activity_cg.ChangeDriveSignActivity;
import com.ems.teamsun.tc.activity_cg.FaceSignActivity;
import com.ems.teamsun.tc.activity_cg.ReviseSignAgreementActivity;
import com.ems.teamsun.tc.activity_cg.SignAgreementActivity;
import com.ems.teamsun.tc.activity_cg.SignBossActivity;
import com.ems.teamsun.tc.activity_cg.SignChangeLicnseActivity;
import com.ems.teamsun.tc.activity_cg.SignDamageActivity;
import com.ems.teamsun.tc.activity_cg.SignDriverSafeActivity;
import com.ems.teamsun.tc.activity_cg.SignExamineActivity;
import com.ems.teamsun.tc.activity_cg.SignExpiraActivity;
import com.ems.teamsun.tc.activity_cg.SignInfoActivity;
import com.ems.teamsun.tc.activity_cg.SignInspectionActivity;
import com.ems.teamsun.tc.activity_cg.SignLossActivity;
import com.ems.teamsun.tc.activity_cg.SignOverActivity;
import com.ems.teamsun.tc.activity_cg.SignPostPoneActivity;
import com.ems.teamsun.tc.activity_cg.SignRelieveActivity;
import com.ems.teamsun.tc.activity_cg.SignRenewaLicenselActivity;
import com.ems.teamsun.tc.activity_cg.SignRenewalActivity;
import com.ems.teamsun.tc.activity_cg.SignReplace2Activity;
import com.ems.teamsun.tc.activity_cg.SignShiftInChangeActivity;
import com.ems.teamsun.tc.activity_cg.SignSubmitActivity;
import com.ems.teamsun.tc.activity_cg.SignTemporaryActivity;
import com.ems.teamsun.tc.carmag.ReceiveChangeCarSignActivity;
import com.ems.teamsun.tc.carmag.ReceiveChangeDriveSignActivity;
import com.ems.teamsun.tc.carmag.ReceiveFaceSignActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;

/**
 * 机动车管理 提示信息界面
 */

public class HintFragment extends BaseFragment {
    /**
     * 当前调用
     */
    private String callActivityCallName;
    /**
     * 当前协议序号
     */
    private int index;
    /**
     * Send mode read from the host activity's intent. Only the SignShiftInChangeActivity branch
     * looks at it: 0 picks the first transfer-in text, and any other value, including the 222
     * default, picks the second.
     */
    private int sendType;
    /**
     * 提示文本信息
     */
    private TextView hintTV;

    /**
     * Layout resource for this fragment. init expects it to contain a TextView with id tv_hint; if
     * it doesn't, findViewById returns null and the first setText call throws.
     */
    @Override
    public int settingViewById() {
        return R.layout.fragment_hint;
    }

    /**
     * Returns 0 rather than a title resource. Titles and header texts are set on the host activity
     * from init instead, per calling activity and index.
     */
    @Override
    public int settingTitleTextById() {
        return 0;
    }

    /**
     * Resolves the hint text and titles in one pass. Only the first branch whose class name equals
     * the argument runs. Inside a branch, an index with no matching case keeps whatever text was
     * set before the switch (the placeholder or the branch's preset text) and leaves the host
     * titles untouched. Example: SignChangeLicnseActivity with index 1 shows the placeholder test
     * sentence and gets no title change.
     */
    @Override
    public void init() {
        // Read from the host activity's intent, not from the fragment arguments. When the extra is
        // missing, 222 is used, and the transfer-in branch treats that like any non-zero type.
        sendType = getBaseActivity().getIntent().getIntExtra("sendType",222);
        // Logged at error level every time init runs, whichever caller is active.
        Log.e("sendType",sendType+"");
        // Callers are expected to store their own getSimpleName() under BUNDLE_CLASS_NAME, because
        // the chain compares simple names only. A fully qualified name or a missing value matches
        // no branch, so the placeholder stays. getArguments() returns null when no bundle was set,
        // so the fragment must be given arguments before init runs.
        callActivityCallName = getArguments().getString("BUNDLE_CLASS_NAME");
        // Position of this agreement within the caller's sequence. It defaults to 0, so a caller
        // that omits it gets the first agreement of its branch.
        index = getArguments().getInt("BUNDLE_CLASS_NAME_INDEX", 0);
        hintTV = (TextView) getMainView().findViewById(R.id.tv_hint);
        // Placeholder set first so that an unmatched caller or index still shows some text. Every
        // case that calls setText overwrites it.
        hintTV.setText("测试，机动车业务办理示例");
        // Notice screen: one fixed text whatever the index, and no title change.
        if (CarManagerNoticeActivity.class.getSimpleName().equals(callActivityCallName)) {
            hintTV.setText(R.string.car_manager_know);
        } else if (SignAgreementActivity.class.getSimpleName().equals(callActivityCallName)) {
            // The second agreement text is set before the switch so that indices 1 and 2, which
            // change only titles, keep it. Index 0 overwrites it with the first agreement text.
            hintTV.setText(R.string.car_manager_agreement_agree2);
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("公安交管部门提示");
                    hintTV.setText(R.string.car_manager_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    break;
                case 2:
                    getBaseActivity().setTitle(R.string.person_p);
                    break;
            }
        } else if (ReviseSignAgreementActivity.class.getSimpleName().equals(callActivityCallName)) {
            // Gives every index the same titles and texts as the SignAgreementActivity branch
            // above.
            hintTV.setText(R.string.car_manager_agreement_agree2);
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("公安交管部门提示");
                    hintTV.setText(R.string.car_manager_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    break;
                case 2:
                    getBaseActivity().setTitle(R.string.person_p);
                    break;
            }
        } else if (FaceSignActivity.class.getSimpleName().equals(callActivityCallName)) {
            // Indices 0 and 1 each set a title, a header and their own face-agreement text. Any
            // other index keeps the placeholder.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("服务协议");
                    hintTV.setText(R.string.car_manager_face_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_face_agreement_agree2);
                    break;
            }
        } else if (ChangeCarSignActivity.class.getSimpleName().equals(callActivityCallName)) {

            // Both indices use the same header; they differ in the title resource and in which of
            // the two change-car texts is shown.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_car_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_car_agreement_agree2);
                    break;
            }
        } else if (ChangeDriveSignActivity.class.getSimpleName().equals(callActivityCallName)) {

            // Same shape as the change-car branch, using the change-device texts.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_device_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_device_agreement_agree2);
                    break;
            }
        } else if (ReviseSignAgreementActivity.class.getSimpleName().equals(callActivityCallName)) {
            hintTV.setText(R.string.car_manager_agreement_agree2);
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    break;
                case 2:
                    getBaseActivity().setTitle(R.string.person_p);
                    break;
            }
        } else if (ReceiveFaceSignActivity.class.getSimpleName().equals(callActivityCallName)) {
            // The receive-side face, change-car and change-drive branches repeat the titles and
            // texts of their counterparts above, case for case.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("服务协议");
                    hintTV.setText(R.string.car_manager_face_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_face_agreement_agree2);
                    break;
            }
        } else if (ReceiveChangeCarSignActivity.class.getSimpleName().equals(callActivityCallName)) {

            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_car_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_car_agreement_agree2);
                    break;
            }
        } else if (ReceiveChangeDriveSignActivity.class.getSimpleName().equals(callActivityCallName)) {

            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_device_agreement_agree1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.post_msg);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_device_agreement_agree2);
                    break;
            }
        } else if (SignReplace2Activity.class.getSimpleName().equals(callActivityCallName)) {
            // Index 0 changes only the title, so the hint stays the placeholder. Index 1 sets
            // title, header and agreement text.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement1);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.business_process_statement2);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement2);
                    break;
            }
        } else if (SignRenewalActivity.class.getSimpleName().equals(callActivityCallName)) {
            // Index 1 reuses the second change-car agreement text rather than a text of its own.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement3);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement3);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.business_process_statement2);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_manager_change_car_agreement_agree2);
                    break;
            }
        } else if (SignInspectionActivity.class.getSimpleName().equals(callActivityCallName)) {
            // Like SignReplace2Activity, index 0 retitles only and leaves the placeholder hint.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement4);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.business_process_statement5);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement5);
                    break;
            }
        } else if (SignRenewaLicenselActivity.class.getSimpleName().equals(callActivityCallName)) {
            // Index 0 retitles only. Index 1 sets the header and the agrement6 text.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement6);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.business_process_statement7);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement6);
                    break;
            }
        } else if (SignChangeLicnseActivity.class.getSimpleName().equals(callActivityCallName)) {
            // Only index 0 is handled; any other index shows the placeholder with no title change.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement8);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement7);
                    break;
            }
        } else if (SignLossActivity.class.getSimpleName().equals(callActivityCallName)) {
            // Three positions. Index 1 only retitles, so it keeps the placeholder hint, while
            // indices 0 and 2 set their own header and text.
            switch (index) {
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement9);
                    getBaseActivity().setTitleText("申告的义务和内容");
                    hintTV.setText(R.string.agrement8);
                    break;
                case 1:
                    getBaseActivity().setTitle(R.string.business_process_statement10);
                    break;
                case 2:
                    getBaseActivity().setTitle(R.string.business_process_statement11);
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement9);
                    break;
            }
        } else if(SignDamageActivity.class.getSimpleName().equals(callActivityCallName)){
            // From here the titles are literal strings passed to setTitle instead of resource ids,
            // so their wording is edited in this file rather than in the string resources.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("我已阅读申告的义务和内容，并承诺本人不具有所列的不准申请的情形。(点击查看具体内容)。");
                    getBaseActivity().setTitleText("申告的义务和内容");
                    hintTV.setText(R.string.agrement8);
                    break;
                case 1:
                    getBaseActivity().setTitle("我已同意并委托德州EMS全权代为办理本人申请的业务。(点击查看协议内容)。");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement10);
                    break;
            }
        }
        else if(SignExpiraActivity.class.getSimpleName().equals(callActivityCallName)){
            // Index 0 reuses the loss branch's title resource and agrement8 text. Index 1 uses the
            // same literal title and agrement10 text as the damage branch.
            switch (index){
                case 0:
                    getBaseActivity().setTitle(R.string.business_process_statement9);
                    getBaseActivity().setTitleText("申告的义务和内容");
                    hintTV.setText(R.string.agrement8);
                    break;
                case 1:
                    getBaseActivity().setTitle("我已同意并委托德州EMS全权代为办理本人申请的业务。(点击查看协议内容)。");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement10);
                    break;
            }
        }
        else if(SignOverActivity.class.getSimpleName().equals(callActivityCallName)){
            // Both indices pair their literal title with the texts the damage branch uses for the
            // same index.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("我已阅读申告的义务和内容，承诺本人不具有所列的不准申请的情形，并确保今后只驾驶证件上载明的准驾车型。(点击查看具体内容)。");
                    getBaseActivity().setTitleText("申告的义务和内容");
                    hintTV.setText(R.string.agrement8);
                    break;
                case 1:
                    getBaseActivity().setTitle("我已同意并委托德州EMS全权代为办理本人申请的业务。(点击查看协议内容)。");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement10);
                    break;
            }
        }
        else if(SignRelieveActivity.class.getSimpleName().equals(callActivityCallName)){
            // Only index 0 is handled; its title literal matches SignOverActivity's index 0.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("我已阅读申告的义务和内容，承诺本人不具有所列的不准申请的情形，并确保今后只驾驶证件上载明的准驾车型。(点击查看具体内容)。");
                    getBaseActivity().setTitleText("申告的义务和内容");
                    hintTV.setText(R.string.agrement8);
                    break;
            }
        }
        else if(SignTemporaryActivity.class.getSimpleName().equals(callActivityCallName)){
            // Both indices show agrement11; only the title literal differs.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("这是一条协议");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement11);
                    break;
                case 1:
                    getBaseActivity().setTitle("这还是一条协议");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement11);
                    break;
            }
        }
        else if(SignBossActivity.class.getSimpleName().equals(callActivityCallName)){
            // Only index 0 is handled, with the same title, header and text as
            // SignTemporaryActivity's index 0.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("这是一条协议");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.agrement11);
                    break;
            }
        }else if(SignShiftInChangeActivity.class.getSimpleName().equals(callActivityCallName)){
            // From here every branch passes an empty string to setTitle, sets the same header, and
            // has an explicit default case.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    // sendType 0 selects car_tital_zhuanru_1. Any other value selects
                    // car_tital_zhuanru_2, the same text index 1 shows; for example, this is what
                    // happens with the 222 default when the intent lacks the extra.
                    if (sendType == 0){
                        hintTV.setText(R.string.car_tital_zhuanru_1);
                    }else{
                        hintTV.setText(R.string.car_tital_zhuanru_2);
                    }
                    break;
                case 1:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    // Index 1 shows this text whatever sendType is.
                    hintTV.setText(R.string.car_tital_zhuanru_2);
                    break;
                // Indices other than 0 and 1 keep the placeholder and leave the host titles
                // unchanged.
                default:
                    break;
            }
        }else if(SignPostPoneActivity.class.getSimpleName().equals(callActivityCallName)){
            // Index 0 maps to car_tital_yanqihz_1 and index 1 to car_tital_yanqihz_2; no other
            // value is consulted.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_yanqihz_1);
                    break;
                case 1:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_yanqihz_2);
                    break;
                default:
                    break;
            }
        }else if(SignExamineActivity.class.getSimpleName().equals(callActivityCallName)){
            // Same shape as the previous branch, with the car_tital_yanqisy pair.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_yanqisy_1);
                    break;
                case 1:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_yanqisy_2);
                    break;
                default:
                    break;
            }
        }else if(SignSubmitActivity.class.getSimpleName().equals(callActivityCallName)){
            // Same shape, with the car_tital_yanqitj pair.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_yanqitj_1);
                    break;
                case 1:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_yanqitj_2);
                    break;
                default:
                    break;
            }
        }else if(SignInfoActivity.class.getSimpleName().equals(callActivityCallName)){
            // Same shape, with the car_tital_kaijust pair.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_kaijust_1);
                    break;
                case 1:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_kaijust_2);
                    break;
                default:
                    break;
            }
        }else if(SignDriverSafeActivity.class.getSimpleName().equals(callActivityCallName)){
            // Same shape, with the car_tital_kaijuaq pair. This is the last branch, so any other
            // caller name falls through with only the placeholder text.
            switch (index){
                case 0:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_kaijuaq_1);
                    break;
                case 1:
                    getBaseActivity().setTitle("");
                    getBaseActivity().setTitleText("委托协议");
                    hintTV.setText(R.string.car_tital_kaijuaq_2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Nothing to release: init keeps only the hint view reference and three values read at its
     * start.
     */
    @Override
    public void close() {

    }
}
