package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class Order_AllAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before any search event arrives, because every handler builds its Intent from it
     * and starts the next screen through it.
     */
    private BaseActivity activity;
    /**
     * Copied unchanged into every request model, so it must hold the number of the order the
     * search was made for.
     */
    private String orderNo;
    /**
     * Shared by all six handlers and overwritten on each event, so it holds only the most recently
     * started Intent.
     */
    private Intent intent;

    // Each subscriber copies a search result into the request model of its service type,
    // saves it and opens the receive-residence screen.
    @Subscribe(tags = {@Tag("ReplacelicenseplateSearch_Success_Seven")})
    public void getSearchDataModify1(OrderSearchModel orderSearchModel) {
        CarManagerReplacePlateRequest carSixServe = new CarManagerReplacePlateRequest();
        // Every field is read through getResponse().getData(). A result whose response or data is
        // null therefore throws NullPointerException here, before anything is saved or any screen
        // is started.
        carSixServe.setIdCardBefore(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        // This model's back-of-permit setter is setGetPermitBack, unlike setPermitBack in the
        // other request types.
        carSixServe.setGetPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setOrderNo(orderNo);
        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        // The same literal goes into the all-come flag in all six handlers.
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        // Saved before the screen is started, so the stored model is already in place when
        // ReceiveResidenceActivity launches.
        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        // Each handler pairs its own save key with one type letter, a through f. Keep the key and
        // the letter together when adding or changing a service type.
        intent.putExtra("type", "a");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ChangelicenseplateSearch_SuccessSeven")})
    public void getSearchDataModify2(OrderSearchModel orderSearchModel) {
        CarManagerRenewalRequest carSixServe = new CarManagerRenewalRequest();
        // This request type and the ones after it take the front ID image through setIdCardBefroe,
        // not setIdCardBefore.
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        // Only the renewal request carries the old licence plate, taken from getOldLicensePlate.
        carSixServe.setOldLicence(orderSearchModel.getResponse().getData().getOldLicensePlate());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "b");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ReplacequalifymarkSearch_SuccessSeven")})
    public void getSearchModify3(OrderSearchModel orderSearchModel) {
        CarManagerInspectionRequest carSixServe = new CarManagerInspectionRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        // Inspection is the only type that also carries the insurance image alongside the driving
        // licence image.
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingLicense());
        carSixServe.setInsureImg(orderSearchModel.getResponse().getData().getInsuranceAcs());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "c");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ReplacecarlicenseSearchNetTask_SuccessSeven")})
    public void getSearchModify4(OrderSearchModel orderSearchModel) {
        CarManagerReplaceCarlicenseRequest carSixServe = new CarManagerReplaceCarlicenseRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingLicense());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "d");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ChangecarlicenseSearchNetTask_SuccessSeven")})
    public void getSearchModify5(OrderSearchModel orderSearchModel) {
        CarManagerChangeCarliceselRequest carSixServe = new CarManagerChangeCarliceselRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingLicense());
        // Besides the current driving licence image, this type also copies the old one.
        carSixServe.setOldDrivingLicenseImg(orderSearchModel.getResponse().getData().getOldDrivingLicense());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "e");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("DriverLossSearchNetTask_SuccessSeven")})
    public void getSearchModify6(OrderSearchModel orderSearchModel) {
        CarManagerLossRequest carSixServe = new CarManagerLossRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        // The loss request fills its driving image from getDrivingFaceRecogn rather than
        // getDrivingLicense, and copies no residence-permit images.
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingFaceRecogn());
        carSixServe.setOrderNo(orderNo);

        // No licence plate type or number is copied for this service.
        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        // The loss request uses setReceiveMobilePhone and setReceiveAdrs for the receiver phone
        // and address, where the other types use setReceiveLinkMobile and setReceivetAddr.
        carSixServe.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carSixServe.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "f");
        activity.startActivity(intent);
    }
}
