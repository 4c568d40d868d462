package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * The event handlers below copy order search results into the matching request models,
 * save each model, and then open the receive-residence screen for that business type.
 */
public class Order_AllAdapter extends RecyclerView.Adapter {
    /**
     * Every handler passes this activity to the Intent and calls startActivity on it, so it must
     * be set before any of the tagged events is posted; if it is null the handler throws before
     * the screen opens, although the model has already been saved by then.
     */
    private BaseActivity activity;
    /**
     * Every request gets this order number, not one from the search response, so it must hold the
     * order that was searched before the event arrives; if it is null, null is copied into the
     * request.
     */
    private String orderNo;
    /**
     * Shared by all six handlers and replaced on each event, so it only ever refers to the most
     * recent launch.
     */
    private Intent intent;

    /**
     * Runs only while this object is registered with the RxBus, and only for a post whose tag
     * string matches exactly. Builds a damage request from the search result, saves it under
     * KEY_SAVE_MODEL_DAMAGED and opens the screen with type "g".
     */
    @Subscribe(tags = {@Tag("DriverDamageSearchNetTask_SuccessSeven")})
    public void getSearchModify7(OrderSearchModel model) {

        CarManagerDamageRequest carManagerSixYearRequest = new CarManagerDamageRequest();
        // Every getter below goes through getResponse().getData() with no null check, so a result
        // without a response or data throws here before anything is saved.
        carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingImg(model.getResponse().getData().getOldDrivingLicense());
        // The order number comes from the adapter field because the response data is not read for
        // it.
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        // A fixed literal that is the same in all six handlers, not a field of the search result.
        carManagerSixYearRequest.setIsAllCome("全部");
        // The model is saved before the activity is started, so the stored request is in place by
        // the time the new screen launches.
        MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        // The type letter and the save key above are chosen together in each handler: "g" with
        // KEY_SAVE_MODEL_DAMAGED, "h" with KEY_SAVE_MODEL_EXPIRE, and so on. Change them as a
        // pair.
        intent.putExtra("type", "g");
        activity.startActivity(intent);


    }

    /**
     * Same flow as the damage handler, for an expiration request saved under KEY_SAVE_MODEL_EXPIRE
     * and opened with type "h".
     */
    @Subscribe(tags = {@Tag("DriverExpirationSearchNetTask_SuccessSeven")})
    public void getSearchModify8(OrderSearchModel model) {

        CarManagerExpirationRequest carManagerSixYearRequest = new CarManagerExpirationRequest();
        carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingImg(model.getResponse().getData().getOldDrivingLicense());
        // The body certificate is copied here and in the overage handler, but not into the damage
        // request.
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "h");
        activity.startActivity(intent);
    }

    /**
     * Same flow, for an overage request saved under KEY_SAVE_MODEL_OVER and opened with type "i".
     */
    @Subscribe(tags = {@Tag("DriverOverageSearchNetTask_SuccessSeven")})
    public void getSearchModify9(OrderSearchModel model) {

        CarManagerOverageRequest carManagerSixYearRequest = new CarManagerOverageRequest();
        carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingImg(model.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_OVER", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "i");
        activity.startActivity(intent);

    }

    /**
     * Same flow, for a temporary request saved under KEY_SAVE_MODEL_TEMPORARY and opened with type
     * "j". This model has no driving face or old licence field.
     */
    @Subscribe(tags = {@Tag("TempLicenseSearch_SuccessSeven")})
    public void getSearchModify10(OrderSearchModel model) {

        CarManagerTemporaryRequest carManagerSixYearRequest = new CarManagerTemporaryRequest();
        // This model takes the ID card and signature images through its "No"-suffixed setters,
        // unlike the damage, expiration and overage models.
        carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        // The vehicle documents map across under different names: car bill to purchase invoice,
        // car certificate to factory certificate, compulsory insurance to insurance.
        carManagerSixYearRequest.setPurchaseInvoiceNo(model.getResponse().getData().getCarBill());
        carManagerSixYearRequest.setFactoryCertificateNo(model.getResponse().getData().getCarCertificate());
        carManagerSixYearRequest.setInsuranceNo(model.getResponse().getData().getCompulsoryAcs());
        carManagerSixYearRequest.setTempLicenseType(model.getResponse().getData().getTempLicenseType());
        carManagerSixYearRequest.setReturnMailNo(model.getResponse().getData().getReturnMailNo());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "j");
        activity.startActivity(intent);

    }

    /**
     * Same flow, for a shift-to-change request saved under KEY_SAVE_MODEL_SHIFT and opened with
     * type "k".
     */
    @Subscribe(tags = {@Tag("DriverRollinSearchNetTask_SuccessSeven")})
    public void getSearchModify11(OrderSearchModel model) {

        CarManagerShiftToChangeRequest carManagerSixYearRequest = new CarManagerShiftToChangeRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
        // The old licence and face images also go into "No"-suffixed fields here, unlike the
        // earlier models, which use setOldDrivingImg and setDringImg.
        carManagerSixYearRequest.setOldDriveNo(model.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setDriveFaceNo(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        // Nationality and the overdue flag are copied only for this business type.
        carManagerSixYearRequest.setNationality(model.getResponse().getData().getNationality());
        carManagerSixYearRequest.setIsOverdue(model.getResponse().getData().getIsOverdue());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "k");
        activity.startActivity(intent);

    }

    /**
     * Same flow, for a postpone request saved under KEY_SAVE_MODEL_POST_PONE_CHANAGE and opened
     * with type "l".
     */
    @Subscribe(tags = {@Tag("DriverDelaySearchNetTask_SuccessSeven")})
    public void getSearchModify12(OrderSearchModel model) {

        CarManagerPostPoneChangRequest carManagerSixYearRequest = new CarManagerPostPoneChangRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
        // This handler reads getDrivingLicense, whereas the others read getOldDrivingLicense or
        // getDrivingFaceRecogn. No face or body image is copied for this type.
        carManagerSixYearRequest.setDriveNo(model.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        // The delay type from the response is stored as the request's reason.
        carManagerSixYearRequest.setReason(model.getResponse().getData().getDelayType());
        // The enlistment proof and the two passport photos fill the proof fields, and the response
        // names differ from the setter names.
        carManagerSixYearRequest.setArmyProveNo(model.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportVisaNo(model.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportMessageNo(model.getResponse().getData().getPassportInfoPhoto());
        // Year, month and day are copied as three separate fields, with no joining or checking
        // here.
        carManagerSixYearRequest.setInfoYear(model.getResponse().getData().getInfoYear());
        carManagerSixYearRequest.setInfoMonth(model.getResponse().getData().getInfoMonth());
        carManagerSixYearRequest.setInfoDay(model.getResponse().getData().getInfoDay());
        carManagerSixYearRequest.setInfoRemark(model.getResponse().getData().getInfoRemark());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "l");
        activity.startActivity(intent);

    }

}
