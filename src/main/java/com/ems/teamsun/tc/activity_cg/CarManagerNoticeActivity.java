/*
 * Shows the notice screen that comes before a vehicle or driving-licence business flow and hands
 * the user on to the first input screen of that flow. onCreate reads the business id, title and
 * notice resource name from the launching Intent, puts a CarManagerNoticeFragment in place with
 * the same extras, and loads the order-type code array. When startNext is called, it picks one
 * handler by businessId. Each handler copies the identity data from the given CarManagerBase and
 * the current User into a request model, stores it with MyApplication.saveModel under a key of its
 * own, and starts the next activity with a "type" string extra. Leaving the screen by the back key
 * or the toolbar navigation icon always goes through a confirmation dialog first.
 */
package com.ems.teamsun.tc.activity_cg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ems.teamsun.tc.BuildConfig;
import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.CarManagerNoticeFragment;
import com.ems.teamsun.tc.model.CarManagerBase;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;

import dialog.DialogCommon;

import utils.MResource;

/**
 * 车辆管理流程说明页
 */
public class CarManagerNoticeActivity extends BaseActivity{
    /**
     * Extra key under which the launching Intent must put the business id as a string, not an int,
     * because onCreate reads it with getStringExtra.
     */
    public static final String BUNDLE_KEY_SID = "bundle_key_sid";
    /**
     * Selects the handler in startNext and serves as the index into orderTypeCodeArr. It stays 0
     * until onCreate parses the extra, and 0 is the six-year flow's id.
     */
    private int businessId = 0;
    /**
     * Title shown in the toolbar, taken from the "modelname" extra. setTitleText receives it as
     * is, even when the extra is missing.
     */
    private String modelname;
    /**
     * Name of a string resource, resolved by setHintContent through MResource rather than by a
     * compiled R id.
     */
    private String notice_res_name;
    private String type;
    /**
     * Order-type codes indexed by businessId. The handlers that read it use indices 0 and 3 to 18,
     * so the resource array needs at least 19 entries.
     */
    private String [] orderTypeCodeArr;
    /**
     * Returns the id parsed in onCreate, or 0 if it is called before onCreate has run.
     */
    public int getBusinessId() {
        return businessId;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class is set up first, because replaceFragment, setTitleText and getTbTitleBar
        // below are BaseActivity members that are used right after.
        super.onCreate(savedInstanceState);
        // Precondition: the sid extra must be a decimal integer string. A missing extra or
        // non-numeric text makes Integer.valueOf throw, and the activity fails to start. For
        // example, "9" selects the damage flow.
        businessId = Integer.valueOf(getIntent().getStringExtra(BUNDLE_KEY_SID) ) ;
        modelname = getIntent().getStringExtra("modelname");
        notice_res_name = getIntent().getStringExtra("notice_res_name");
        CarManagerNoticeFragment fragment = new CarManagerNoticeFragment();
        // The fragment gets the whole extras bundle, including sid, modelname and notice_res_name,
        // not only the values this activity kept in fields.
        fragment.setArguments(this.getIntent().getExtras());
        replaceFragment(fragment);
        setTitleText(modelname);
        // Loaded on every creation, so the array matches the current resources. Handlers index it
        // directly with businessId and do no bounds check.
        orderTypeCodeArr = getResources().getStringArray(R.array.car_manager_item_type_code);
        // The toolbar navigation icon is given the same give-up or cancel dialog as the hardware
        // back key in onKeyDown, so both exits behave the same.
        getTbTitleBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示
                DialogCommon.selectShow(CarManagerNoticeActivity.this, CarManagerNoticeActivity.this.getString(R.string.dialog_msg_back_bus),
                        CarManagerNoticeActivity.this.getString(R.color.colorPrimary), "assets_dialog_ask.png", CarManagerNoticeActivity.this.getString(R.string.dialog_giveup), CarManagerNoticeActivity.this.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    // Give-up branch: the base-class closeBusActivityStack call runs first and
                    // only then is this activity finished.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeBusActivityStack();
                        CarManagerNoticeActivity.this.finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    // Cancel branch is empty on purpose, so the user stays on the notice screen
                    // and nothing is cleared.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        });
    }

    /**
     * BaseActivity hook; this screen returns true.
     */
    @Override
    public boolean isScroll() {
        return true;
    }
    /**
     * BaseActivity hook that marks this screen as part of a business flow; it returns true.
     */
    @Override
    public boolean isBusActivity() {
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Returning true consumes the event, so the system's
        // default finish never runs, and the activity closes only through the dialog's give-up
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //提示
            DialogCommon.selectShow(CarManagerNoticeActivity.this, getString(R.string.dialog_msg_back_bus),
                    getString(R.color.colorPrimary), "assets_dialog_ask.png", getString(R.string.dialog_giveup), getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                        // Same order as the toolbar path: the business activity stack is closed
                        // first, then this activity finishes.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeBusActivityStack();
                            CarManagerNoticeActivity.this.finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            // The key is consumed even before the user answers the dialog, which keeps the screen
            // open while the dialog is shown.
            return true;
        }
        // Every key other than back goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    //开始办理
    public void startNext(CarManagerBase carManagerBase){
        // The user is fetched once and passed to whichever handler runs. The cases cover every id
        // from 0 to 21. For example, id 9 runs applyNextDamage, which saves under
        // KEY_SAVE_MODEL_DAMAGED and opens DrivingUseActivity with type "7". The case order in the
        // switch has no effect.
        User user = User.getUser();
        // Each businessId picks exactly one flow. An id with no case does nothing and shows no
        // message. Every handler calls user.getUserName(), so User.getUser() must return a
        // non-null user, or the call throws NullPointerException.
        switch (businessId){
            case 0:
                applyNextSixYear(carManagerBase, user);
                break;
            case 8:
                applyNextLoss(carManagerBase,user);
                break;
            case 9:
                applyNextDamage(carManagerBase,user);
                break;
            case 10:
                applyNextExpiration(carManagerBase,user);
                break;
            case 7:
                applyNextChangeCarlicense(carManagerBase, user);
                break;
            case 6:
                applyNextReplaceCarlicense(carManagerBase, user);
                break;
            case 5:
                applyNextInspenction(carManagerBase, user);
                break;
            case 4:
                applyNextRenewal(carManagerBase, user);
                break;
            case 3:
                applyNextReplace(carManagerBase, user);
                break;
            case 11:
                applyNextOverAge(carManagerBase, user);
                break;
            case 12:
                applyNextTemporary(carManagerBase,user);
                break;
            case 13:
                applyNextShiftToChang(carManagerBase,user);
                break;
            case 14:
                applyNextPostPoneChang(carManagerBase,user);
                break;
            case 15:
                applyNextPostPoneExamine(carManagerBase,user);
                break;
            case 16:
                applyNextPostPoneSubmit(carManagerBase,user);
                break;
            case 17:
                applyNextIssueProveNo(carManagerBase,user);
                break;
            case 18:
                applyNextIssueSafeNo(carManagerBase,user);
                break;
            case 19:
                applyNextFace(carManagerBase, user);
                break;
            case 20:
                applyNextLogOut(carManagerBase, user);
                break;
            case 21:
                applyNextDriverPay(carManagerBase,user);
                break;
            case 1:
                applyNextChangeCar(carManagerBase,user);
                break;
            case 2:
                applyNextChangeDrive(carManagerBase, user);
                break;

        }

    }
    //设置note文字
    public void setHintContent(TextView hintTV){
        // Resolves the resource named by notice_res_name at run time. A null or unknown name, or a
        // failed lookup, raises an exception that is caught here. In that case the TextView keeps
        // whatever text it already had and no error reaches the caller.
        try {
            int resId = MResource.getStringId(this, notice_res_name);
            String strValue = getResources().getString(resId);
            hintTV.setText(strValue);
        }catch (Exception e){

        }
    }

    /**
     * description： 机动车变更
     */
    private void applyNextChangeCar(CarManagerBase carManagerBase, User user ){
        // Case 1. It copies the three images and the eight identity fields and sets no order-type
        // code, so orderTypeCodeArr is not read.
        CarManagerChangeCarRequest carManagerChangeCarRequest = new CarManagerChangeCarRequest();
        // In this handler the getIdBitmap image goes into IdentityImgBan. Some other handlers put
        // the same image into FaceRecognImg or FaceImg.
        carManagerChangeCarRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carManagerChangeCarRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carManagerChangeCarRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carManagerChangeCarRequest.setUserName(user.getUserName());
        carManagerChangeCarRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carManagerChangeCarRequest.setIdCardName(carManagerBase.getIdentityName());
        carManagerChangeCarRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carManagerChangeCarRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carManagerChangeCarRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carManagerChangeCarRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carManagerChangeCarRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        // The key is shared with applyNextChangeDrive. Both handlers store a
        // CarManagerChangeCarRequest under it, so the next screen reads one model whichever flow
        // started.
        MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR",carManagerChangeCarRequest,null);
        Intent it = new Intent(this,ChangeDriveInfoActivity.class);
        // ChangeDriveInfoActivity is opened by three handlers. This text extra is the only thing
        // that tells the car-change, licence-change and face-sign flows apart.
        it.putExtra("type","变更机动车");
        this.startActivity(it);
    }

    /**
     * description： 驾驶证变更
     */
    private void applyNextChangeDrive(CarManagerBase carManagerBase, User user ){
        // Case 2. Its body matches applyNextChangeCar field for field: same request class, same
        // key, same target activity. Only the "type" text differs.
        CarManagerChangeCarRequest carManagerChangeCarRequest = new CarManagerChangeCarRequest();
        carManagerChangeCarRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carManagerChangeCarRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carManagerChangeCarRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carManagerChangeCarRequest.setUserName(user.getUserName());
        carManagerChangeCarRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carManagerChangeCarRequest.setIdCardName(carManagerBase.getIdentityName());
        carManagerChangeCarRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carManagerChangeCarRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carManagerChangeCarRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carManagerChangeCarRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carManagerChangeCarRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR",carManagerChangeCarRequest,null);
        Intent it = new Intent(this,ChangeDriveInfoActivity.class);
        it.putExtra("type","变更驾驶证");
        this.startActivity(it);

    }


    /**
     * description： 面签信息
     */
    private void applyNextFace(CarManagerBase carManagerBase, User user ){
        // Case 19. It fills a CarManagerFaceRequest with the same image and identity fields as the
        // change flows and sets no order-type code.
        CarManagerFaceRequest carManagerFaceRequest = new CarManagerFaceRequest();
        carManagerFaceRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carManagerFaceRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carManagerFaceRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carManagerFaceRequest.setUserName(user.getUserName());
        carManagerFaceRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carManagerFaceRequest.setIdCardName(carManagerBase.getIdentityName());
        carManagerFaceRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carManagerFaceRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carManagerFaceRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carManagerFaceRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carManagerFaceRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        // The key is separate from the change flows, so a face-sign model and a change model can
        // be stored side by side.
        MyApplication.saveModel("KEY_SAVE_MODEL_FACE",carManagerFaceRequest,null);
        Intent it = new Intent(this,ChangeDriveInfoActivity.class);
        it.putExtra("type","面签");
        this.startActivity(it);
    }

    /**
     * 换证
     * @param carManagerBase
     */
    private void applyNextChangeCarlicense(CarManagerBase carManagerBase, User user) {
        // Case 7, so it reads orderTypeCodeArr[7]. The getIdBitmap image is stored as
        // FaceRecognImg here, not IdentityImgBan.
        CarManagerChangeCarliceselRequest carReplaceCarlicenseRequest = new CarManagerChangeCarliceselRequest() ;
        carReplaceCarlicenseRequest.setUserName(user.getUserName());
        carReplaceCarlicenseRequest.setFaceRecognImg(carManagerBase.getIdBitmap());
        carReplaceCarlicenseRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carReplaceCarlicenseRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carReplaceCarlicenseRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carReplaceCarlicenseRequest.setIdCardName(carManagerBase.getIdentityName());
        carReplaceCarlicenseRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carReplaceCarlicenseRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carReplaceCarlicenseRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carReplaceCarlicenseRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carReplaceCarlicenseRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carReplaceCarlicenseRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        // The model is saved before the branch, so whichever of the two screens opens can read it.
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE",carReplaceCarlicenseRequest,null);
        // The branch is read back from the request, so the identity address must not be null or
        // indexOf throws. If BuildConfig.residence is true and the address does not contain 上海,
        // the residence-permit screen opens. If the address contains it, or the flag is false, the
        // driving-licence screen opens.
        if (carReplaceCarlicenseRequest.getIdCardRegisterAdrs().indexOf("上海")==-1 && BuildConfig.residence) {
            //提示 暂住证
            Intent intent = new Intent(this, ResidencePermitActivity.class);
            // Both branches send type "5", so the receiving screen gets the same flow marker
            // whichever path was taken.
            intent.putExtra("type","5");
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, DrivingLicenseActivity.class);
            intent.putExtra("type","5");
            startActivity(intent);
        }
    }

    /**
     * description： 补领驾驶证
     */
    private void applyNextReplaceCarlicense(CarManagerBase carManagerBase, User user) {
        // Case 6: same shape as the licence-change handler, but it uses
        // CarManagerReplaceCarlicenseRequest, orderTypeCodeArr[6] and its own save key.
        CarManagerReplaceCarlicenseRequest carReplaceCarlicenseRequest = new CarManagerReplaceCarlicenseRequest() ;
        carReplaceCarlicenseRequest.setUserName(user.getUserName());
        carReplaceCarlicenseRequest.setFaceRecognImg(carManagerBase.getIdBitmap());
        carReplaceCarlicenseRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carReplaceCarlicenseRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carReplaceCarlicenseRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carReplaceCarlicenseRequest.setIdCardName(carManagerBase.getIdentityName());
        carReplaceCarlicenseRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carReplaceCarlicenseRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carReplaceCarlicenseRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carReplaceCarlicenseRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carReplaceCarlicenseRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carReplaceCarlicenseRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE",carReplaceCarlicenseRequest,null);
        // Same residence rule as case 7. An address without 上海 on a build with residence true goes
        // to ResidencePermitActivity; any other case goes to DrivingLicenseActivity. A null
        // address throws.
        if (carReplaceCarlicenseRequest.getIdCardRegisterAdrs().indexOf("上海")==-1 && BuildConfig.residence) {
            //提示 暂住证
            Intent intent = new Intent(this, ResidencePermitActivity.class);
            // Type "4" goes out on both paths.
            intent.putExtra("type","4");
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, DrivingLicenseActivity.class);
            intent.putExtra("type","4");
            startActivity(intent);
        }
    }

    /**
     * description： 车辆年检
     */
    private void applyNextInspenction(CarManagerBase carManagerBase, User user) {
        // Case 5, reading orderTypeCodeArr[5]. The identity fields are set before the images here,
        // but the same set of fields ends up filled as in the other full-copy handlers.
        CarManagerInspectionRequest carInspectionRequest = new CarManagerInspectionRequest() ;
        carInspectionRequest.setUserName(user.getUserName());
        carInspectionRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carInspectionRequest.setIdCardName(carManagerBase.getIdentityName());
        carInspectionRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carInspectionRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carInspectionRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carInspectionRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carInspectionRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carInspectionRequest.setFaceRecognImg(carManagerBase.getIdBitmap());
        carInspectionRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carInspectionRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carInspectionRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION",carInspectionRequest,null);

        // No address check in this flow. It always continues to DrivingActivity with type "3",
        // even when BuildConfig.residence is true.
        Intent it = new Intent(this,DrivingActivity.class);
        it.putExtra("type","3");
        startActivity(it);
    }

    private void applyNextRenewal(CarManagerBase carManagerBase, User user) {
        // Case 4, reading orderTypeCodeArr[4]. The getIdBitmap image goes into IdentityImgBan.
        CarManagerRenewalRequest carRenewalRequest = new CarManagerRenewalRequest();
        carRenewalRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carRenewalRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carRenewalRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carRenewalRequest.setUserName(user.getUserName());
        carRenewalRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carRenewalRequest.setIdCardName(carManagerBase.getIdentityName());
        carRenewalRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carRenewalRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carRenewalRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carRenewalRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carRenewalRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carRenewalRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        // The address is captured from the request before saving and is later used for the
        // residence branch. A null address throws at the indexOf below.
        String adrs = carRenewalRequest.getIdCardRegisterAdrs() ;
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL",carRenewalRequest,null);
        // With residence on and an address lacking 上海, the residence-permit screen comes first.
        // Otherwise OldLicenceActivity opens. Both paths send type "2".
        if(adrs.indexOf("上海")==-1 && BuildConfig.residence){
            //提示 暂住证
            Intent intent = new Intent(this,ResidencePermitActivity.class);
            intent.putExtra("type","2");
            startActivity(intent);
        }else{
            Intent intent = new Intent(this,OldLicenceActivity.class);
            intent.putExtra("type","2");
            startActivity(intent);
        }
    }

    /**
     * description： 置换
     */
    private void applyNextReplace(CarManagerBase carManagerBase, User user) {
        // Case 3. It builds a CarManagerReplacePlateRequest, reads orderTypeCodeArr[3] and saves
        // under KEY_SAVE_MODEL_REPLACE.
        CarManagerReplacePlateRequest carSixYearRequest = new CarManagerReplacePlateRequest();
        carSixYearRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carSixYearRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carSixYearRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carSixYearRequest.setUserName(user.getUserName());
        carSixYearRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carSixYearRequest.setIdCardName(carManagerBase.getIdentityName());
        carSixYearRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carSixYearRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carSixYearRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carSixYearRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carSixYearRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carSixYearRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        String adrs = carSixYearRequest.getIdCardRegisterAdrs() ;

        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE",carSixYearRequest,null);
        // Same residence rule as the renewal flow, but the fallback screen is VehicleTypeActivity.
        if(adrs.indexOf("上海")==-1 && BuildConfig.residence){
            //提示 暂住证
            Intent intent = new Intent(this,ResidencePermitActivity.class);
            // Type "1" here is the same text the six-year flow sends to DrivingActivity. Receivers
            // are told apart by their activity class, not by this value alone.
            intent.putExtra("type","1");
            startActivity(intent);
        }else{
            Intent intent = new Intent(this,VehicleTypeActivity.class);
            intent.putExtra("type","1");
            startActivity(intent);
        }
    }

    /**
     * description： 六年免审
     */
    private void applyNextSixYear(CarManagerBase carManagerBase, User user) {
        // Case 0, which is also the id in effect if businessId was never parsed. Unlike the other
        // handlers, it also fills contact fields.
        CarManagerSixYearRequest carSixYearRequest = new CarManagerSixYearRequest();
        carSixYearRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carSixYearRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carSixYearRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carSixYearRequest.setUserName(user.getUserName());
        carSixYearRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carSixYearRequest.setIdCardName(carManagerBase.getIdentityName());
        carSixYearRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carSixYearRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carSixYearRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carSixYearRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carSixYearRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        // Both the mobile and fixed phone fields take the user's phone number. The mailbox and
        // agent fields are set to empty strings, not left unset.
        carSixYearRequest.setMobilePhone(user.getPhone_num());
        carSixYearRequest.setFixPhone(user.getPhone_num());
        carSixYearRequest.setMailBox("");
        carSixYearRequest.setAgentName("");
        carSixYearRequest.setAgentMobilePhone("");
        carSixYearRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR",carSixYearRequest,null);
        // No residence check. It always continues to DrivingActivity with type "1".
        Intent it = new Intent(this,DrivingActivity.class);
        it.putExtra("type","1");
        startActivity(it);
    }



    /**
     * description： 丢失补发
     */
    private void applyNextLoss(CarManagerBase carManagerBase, User user) {
        // Case 8, reading orderTypeCodeArr[8]. It does a full copy of the images and identity
        // fields.
        CarManagerLossRequest carSixYearRequest = new CarManagerLossRequest();
        carSixYearRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carSixYearRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carSixYearRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carSixYearRequest.setUserName(user.getUserName());
        carSixYearRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carSixYearRequest.setIdCardName(carManagerBase.getIdentityName());
        carSixYearRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carSixYearRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carSixYearRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carSixYearRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carSixYearRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carSixYearRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE",carSixYearRequest,null);
        // DrivingUseActivity serves several flows, told apart by the type extra. Here it is "6".
        Intent it = new Intent(this,DrivingUseActivity.class);
        it.putExtra("type","6");
        startActivity(it);
    }

    /**
     * description： 损坏补发
     */
    private void applyNextDamage(CarManagerBase carManagerBase, User user) {
        // Case 9, reading orderTypeCodeArr[9]. The images are set before the user name, which has
        // no effect on the stored values.
        CarManagerDamageRequest carSixYearRequest = new CarManagerDamageRequest();
        carSixYearRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carSixYearRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carSixYearRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carSixYearRequest.setUserName(user.getUserName());
        carSixYearRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carSixYearRequest.setIdCardName(carManagerBase.getIdentityName());
        carSixYearRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carSixYearRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carSixYearRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carSixYearRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carSixYearRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carSixYearRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);

        MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED",carSixYearRequest,null);
        // Continues to DrivingUseActivity with type "7", next to the loss flow's "6".
        Intent it = new Intent(this,DrivingUseActivity.class);
        it.putExtra("type","7");
        startActivity(it);
    }

    /**
     * description：期满换证
     */
    private void applyNextExpiration(CarManagerBase carManagerBase, User user) {
        // Case 10, reading orderTypeCodeArr[10]. It does a full copy into
        // CarManagerExpirationRequest.
        CarManagerExpirationRequest carSixYearRequest = new CarManagerExpirationRequest();
        carSixYearRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carSixYearRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carSixYearRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carSixYearRequest.setUserName(user.getUserName());
        carSixYearRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carSixYearRequest.setIdCardName(carManagerBase.getIdentityName());
        carSixYearRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carSixYearRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carSixYearRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carSixYearRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carSixYearRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carSixYearRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE",carSixYearRequest,null);
        // ProofOfValidityActivity is shared by cases 10, 11 and 12, with types "8", "9" and "10"
        // respectively.
        Intent it = new Intent(this,ProofOfValidityActivity.class);
        it.putExtra("type","8");
        startActivity(it);
    }

    /**
     * description：超龄换证
     */
    private void applyNextOverAge(CarManagerBase carManagerBase, User user) {
        // Case 11, reading orderTypeCodeArr[11]. It builds a CarManagerOverageRequest with the
        // same fields as the expiration flow.
        CarManagerOverageRequest carSixYearRequest = new CarManagerOverageRequest();
        carSixYearRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carSixYearRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carSixYearRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carSixYearRequest.setUserName(user.getUserName());
        carSixYearRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carSixYearRequest.setIdCardName(carManagerBase.getIdentityName());
        carSixYearRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carSixYearRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carSixYearRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carSixYearRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carSixYearRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carSixYearRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_OVER",carSixYearRequest,null);
        // Same target as the expiration flow. Only the type "9" and the save key
        // KEY_SAVE_MODEL_OVER tell it apart.
        Intent it = new Intent(this,ProofOfValidityActivity.class);
        it.putExtra("type","9");
        startActivity(it);
    }


    /**
     * description： 临时驾驶许可
     */
    private void applyNextTemporary(CarManagerBase carManagerBase, User user) {
        // Case 12, reading orderTypeCodeArr[12]. It does a full copy into
        // CarManagerTemporaryRequest.
        CarManagerTemporaryRequest carTemporaryRequest = new CarManagerTemporaryRequest();
        carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carTemporaryRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carTemporaryRequest.setUserName(user.getUserName());
        carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
        carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carTemporaryRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY",carTemporaryRequest,null);
        // The third ProofOfValidityActivity flow, marked with type "10".
        Intent it = new Intent(this,ProofOfValidityActivity.class);
        it.putExtra("type","10");
        startActivity(it);
    }

    //转正
    private void applyNextShiftToChang(CarManagerBase carManagerBase, User user) {
        // Case 13, reading orderTypeCodeArr[13]. It builds a CarManagerShiftToChangeRequest with
        // the same copied fields.
        CarManagerShiftToChangeRequest carTemporaryRequest = new CarManagerShiftToChangeRequest();
        carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carTemporaryRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carTemporaryRequest.setUserName(user.getUserName());
        carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
        carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carTemporaryRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT",carTemporaryRequest,null);
        // Goes on to DrivingUseActivity with type "11".
        Intent it = new Intent(this, DrivingUseActivity.class);
        it.putExtra("type","11");
        startActivity(it);
    }

    //注销
    private void applyNextLogOut(CarManagerBase carManagerBase, User user) {
        // Case 20. It sets no order-type code, so orderTypeCodeArr is not read for this id.
        CarManagerlicenseLogout carManagerlicenseLogout = new CarManagerlicenseLogout();
        carManagerlicenseLogout.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carManagerlicenseLogout.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carManagerlicenseLogout.setIdentityImgBan(carManagerBase.getIdBitmap());
        carManagerlicenseLogout.setUserName(user.getUserName());
        carManagerlicenseLogout.setIdCardNo(carManagerBase.getIdentityNo());
        carManagerlicenseLogout.setIdCardName(carManagerBase.getIdentityName());
        carManagerlicenseLogout.setIdCardSex(carManagerBase.getIdentitySex());
        carManagerlicenseLogout.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carManagerlicenseLogout.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carManagerlicenseLogout.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carManagerlicenseLogout.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        // The save key is spelled as shown. The next screen must look the model up with exactly
        // this text.
        MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT",carManagerlicenseLogout,null);
        // Opens DrivingUseActivity with type "17".
        Intent it = new Intent(this, DrivingUseActivity.class);
        it.putExtra("type","17");
        startActivity(it);
    }

    //延期
    private void applyNextPostPoneChang(CarManagerBase carManagerBase, User user) {
        // Case 14, reading orderTypeCodeArr[14]. Cases 14, 15 and 16 share
        // DelaySituationExplainActivity.
        CarManagerPostPoneChangRequest carTemporaryRequest = new CarManagerPostPoneChangRequest();
        carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carTemporaryRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carTemporaryRequest.setUserName(user.getUserName());
        carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
        carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carTemporaryRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE",carTemporaryRequest,null);
        // Type "12" marks this flow. The examine and submit flows send "13" and "14" to the same
        // screen.
        Intent it = new Intent(this, DelaySituationExplainActivity.class);
        it.putExtra("type","12");
        startActivity(it);
    }

    //延期审验
    private void applyNextPostPoneExamine(CarManagerBase carManagerBase, User user) {
        // Case 15, reading orderTypeCodeArr[15]. The request class is
        // CarManagerDriverCheckRequest.
        CarManagerDriverCheckRequest carTemporaryRequest = new CarManagerDriverCheckRequest();
        carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carTemporaryRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carTemporaryRequest.setUserName(user.getUserName());
        carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
        carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carTemporaryRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        // The save key is spelled as shown. The receiving screen needs this exact text to read the
        // model.
        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE",carTemporaryRequest,null);
        Intent it = new Intent(this, DelaySituationExplainActivity.class);
        it.putExtra("type","13");
        startActivity(it);
    }

    //延期提交
    private void applyNextPostPoneSubmit(CarManagerBase carManagerBase, User user) {
        // Case 16, reading orderTypeCodeArr[16]. The request class is CarManagerDriverBodyRequest.
        CarManagerDriverBodyRequest carTemporaryRequest = new CarManagerDriverBodyRequest();
        carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carTemporaryRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carTemporaryRequest.setUserName(user.getUserName());
        carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
        carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        carTemporaryRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        // Its own key, so the three postpone models stored by cases 14 to 16 do not share a slot.
        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT",carTemporaryRequest,null);
        Intent it = new Intent(this, DelaySituationExplainActivity.class);
        it.putExtra("type","14");
        startActivity(it);
    }

    //开具证明，未读取身份证时按信用办理
    private void applyNextIssueProveNo(CarManagerBase carManagerBase, User user) {
        // Case 17. The mode rule is in the comment below.
        CarManagerDriverInfoRequest carTemporaryRequest = new CarManagerDriverInfoRequest();
        // Whether the ID card front image is present decides the mode. If it is null, isCredit is
        // "1" and only the user name, IdentityImgBan and the order type code are filled; all ID
        // card fields stay unset. Otherwise isCredit is "0" and every field is copied.
        carTemporaryRequest.setUserName(user.getUserName());
        if(carManagerBase.getIdentityImgZ()!=null){
            carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
            carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
            carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
            carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
            carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
            carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
            carTemporaryRequest.setIsCredit("0");
        }else{
            carTemporaryRequest.setIsCredit("1");
        }
        // Set after the branch, so the getIdBitmap image and orderTypeCodeArr[17] are stored in
        // both the credit and the card mode.
        carTemporaryRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        carTemporaryRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        // Opens DrivingUseActivity with type "15" in both modes. The isCredit value set above is
        // what tells the next screen which mode applies.
        MyApplication.saveModel("KEY_SAVE_MODEl_INFO",carTemporaryRequest,null);
        Intent it = new Intent(this, DrivingUseActivity.class);
        it.putExtra("type","15");
        startActivity(it);
    }

    //开具安全证明，未读取身份证时按信用办理
    private void applyNextIssueSafeNo(CarManagerBase carManagerBase, User user) {
        // Case 18, with the same two-mode structure as case 17 but using
        // CarManagerDriverSafeRequest.
        CarManagerDriverSafeRequest carTemporaryRequest = new CarManagerDriverSafeRequest();
        // Same rule as case 17. A null front image means isCredit "1" and no identity fields are
        // set. A present image means isCredit "0" and all of them are set.
        carTemporaryRequest.setUserName(user.getUserName());
        if(carManagerBase.getIdentityImgZ()!=null){
            carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
            carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
            carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
            carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
            carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
            carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
            carTemporaryRequest.setIsCredit("0");
        }else{
            carTemporaryRequest.setIsCredit("1");
        }
        // These two setters are in the reverse order from case 17, which changes nothing.
        // orderTypeCodeArr[18] is the highest index any handler reads.
        carTemporaryRequest.setOrderTypeCode(orderTypeCodeArr[businessId]);
        carTemporaryRequest.setIdentityImgBan(carManagerBase.getIdBitmap());
        MyApplication.saveModel("KEY_SAVE_MODEL_SAFE",carTemporaryRequest,null);
        // Continues to DrivingUseActivity with type "16".
        Intent it = new Intent(this, DrivingUseActivity.class);
        it.putExtra("type","16");
        startActivity(it);
    }


    //驾考缴费
    private void applyNextDriverPay(CarManagerBase carManagerBase, User user) {
        // Case 21. The getIdBitmap image goes into FaceImg, and no order-type code is set, so
        // orderTypeCodeArr is not read for this id.
        CarManagerDriverPayReuest carTemporaryRequest = new CarManagerDriverPayReuest();
        carTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
        carTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
        carTemporaryRequest.setFaceImg(carManagerBase.getIdBitmap());
        carTemporaryRequest.setUserName(user.getUserName());
        carTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
        carTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
        carTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
        carTemporaryRequest.setIdCardBirthDate(carManagerBase.getIdentityBirth());
        carTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
        carTemporaryRequest.setIdCardExpiryStart(carManagerBase.getIdentityStartPeriod());
        carTemporaryRequest.setIdCardExpiryEnd(carManagerBase.getIdentityEndPeriod());
        MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY",carTemporaryRequest,null);
        // This is the only flow that opens OrderResidenceActivity, with type "18".
        Intent it = new Intent(this, OrderResidenceActivity.class);
        it.putExtra("type","18");
        startActivity(it);
    }
}
