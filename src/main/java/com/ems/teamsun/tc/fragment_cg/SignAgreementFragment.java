/*
 * Runs the signing step of a six-year inspection-exemption order. The user ticks two agreement
 * boxes, draws a signature, and then either submits a new order or revises an existing one. The
 * order model is requested from MyApplication and arrives through RxBus at the inner MyEvent;
 * until it arrives, pressing upload has no effect. New orders go through a face-sign dialog and
 * MsgUpData, whose success event starts payment. Revisions go through OrderReviseNetTask, whose
 * success event starts five image uploads. In revise mode the stored signature is downloaded and
 * shown unless the user has already signed.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.ShowFaceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.MesData;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.ImgFIleUploadNetTask;
import com.ems.teamsun.tc.net.MsgUpData;
import com.ems.teamsun.tc.net.OrderReviseNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

/**
 * 签署协议、
 */

public class SignAgreementFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Both boxes must be checked before pressing upload gets past the agreement dialog. In revise
     * mode MyEvent checks them automatically.
     */
    private CheckBox cb1, cb2;
    private CardView cardView;
    private ImageView img_sign; //手写签名区域
    private Button btn_upload;
    private TextView tv_msg, tv_meeg;
    /**
     * The subscriber object this fragment registers on RxBus in onActivityCreated and unregisters
     * in onDestroyView.
     */
    private MyEvent myEvent;
    /**
     * Passed to MyApplication.getModel as the tag to answer on, and used by MyEvent.getModelUser
     * as its subscription tag, so both uses must stay the same string.
     */
    public static final String BUS_KEY_GET_SIX_YEAR = "SignAgreementFragment_getSixYear";
    /**
     * Stays null until MyEvent delivers it. The upload branch, applyOrder, ModifySuccess and
     * submitImag all read it.
     */
    private CarManagerSixYearRequest mCarManagerSixYearRequest;
    /**
     * The signature bitmap, set either by handlerSignature after drawing or by GetImage5 after
     * download. While it is null, pressing upload only shows a toast.
     */
    private Bitmap image;
    private TextView tv_1, tv_2;//特殊字体处理
    /**
     * "0" selects a new-order submission. "六年免检修改" relabels the button and loads the stored
     * signature. Any other value takes the revise branch without prefilling anything.
     */
    private String type;//订单类型
    /**
     * Read from the intent and passed on to PayUtils and ShowFaceActivity.
     */
    private String qian;
    /**
     * Filled from the MsgUpData response in registerSuccess or from the model in ModifySuccess. It
     * then feeds PayUtils or the image upload tasks.
     */
    private String orderNo; //订单号
    private Button button_1;
    /**
     * Receives the handwritten signature from BraveRelCommon, started in onClick. Only what ==
     * 1 is handled, with the Bitmap in obj. Storing it in image is what lets the upload check
     * pass, and the two hint texts over the signing area are hidden. Other message codes are
     * ignored.
     */
    Handler handlerSignature = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_meeg.setVisibility(View.GONE);
                    break;
            }

        }
    };

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_agreement;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // MyEvent is registered before the model is requested, so a reply posted on
        // BUS_KEY_GET_SIX_YEAR already has a subscriber.
        RxBus.get().register(myEvent);
        // Looks up the model saved under the same key that onClick and applyOrder write with
        // saveModel. The result is posted back on BUS_KEY_GET_SIX_YEAR.
        MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR", BUS_KEY_GET_SIX_YEAR);
    }

    @Override
    public void init() {
        // Both values come from the hosting activity's intent. type must be present, because
        // equals is called on it here and again in onClick and MyEvent.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // In revise mode the upload button confirms the modification instead of starting a new
        // upload.
        if (type.equals("六年免检修改")) {
            btn_upload.setText("确认修改");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_meeg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        // Both agreement texts pass through TextViewFormatUtils before display, for their special
        // text formatting.
        String s1 = getString(R.string.agreement_sixyear_one);
        String s2 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s1);
        tv_1.setText(textViewFormatUtils.format());
        TextViewFormatUtils textViewFormatUtils12 = new TextViewFormatUtils(getContext(), s2);
        tv_2.setText(textViewFormatUtils12.format());
        // The card is the signing area. Tapping it starts signature capture in onClick.
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    /**
     * Shown when upload is pressed with either agreement box unchecked. Both its buttons only
     * dismiss it, so the user must tick the boxes and press upload again.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        // Not cancelable, so back and outside taps do not close it. Only the dialog's own buttons
        // do.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // With BOTTOM gravity, y lifts the dialog 200 pixels above the bottom edge. The other
        // dialogs in this class use the same placement.
        lp.y = 200;
        window.setAttributes(lp);
        /** 点击取消*/
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mAlerDialog.dismiss();
            }
        });
        /** 点击确定*/
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    @Override
    public void close() {

    }

    @Subscribe(tags = {@Tag("MsgUpData_success")})
    public void registerSuccess(MesData mesData) {
        // The new order's number comes from the MsgUpData response. Payment then starts with the
        // amount-related qian extra and the "sixYear" type.
        orderNo = mesData.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "sixYear");
        payUtils.doPay();
    }

    @Subscribe(tags = {@Tag("MsgUpData_Errer")})
    public void registerErrer(String errMsg) {
        // Shows a non-cancelable notice at the bottom of the screen. Its single confirm button
        // only dismisses it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tosat_diog, null, false);
        Button button = (Button) view.findViewById(R.id.sl_btn_sure);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        lp.y = 200;
        window.setAttributes(lp);
        //点击确定
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // The captured signature comes back asynchronously as a what == 1 message to
                // handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:   //上传
                // Checks run in a fixed order: agreements (dialog), signature (toast), then model
                // (no action while null). For example, with both boxes checked but no signature,
                // only the toast appears.
                if (cb1.isChecked() && cb2.isChecked()) {
                    if (image != null) {
                        if (mCarManagerSixYearRequest != null) {
                            // The signature is put into the model and saved under the shared key
                            // before branching. That way both the new-order and revise paths read
                            // a stored model that includes it.
                            mCarManagerSixYearRequest.setSignAgreementImg(image);
                            MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
                            // type "0" asks about face sign and submits a new order. Every other type
                            // revises the existing order, using the order number stored in the
                            // model.
                            if (type.equals("0")) {
                                showDialog();
                            } else {
                                OrderReviseNetTask task = new OrderReviseNetTask(getContext());
                                task.setOrderNo(mCarManagerSixYearRequest.getOrderNo());
                                task.setUserName(mCarManagerSixYearRequest.getUserName());
                                task.setIdCardNo(mCarManagerSixYearRequest.getIdCardNo());
                                task.setIdCardName(mCarManagerSixYearRequest.getIdCardName());
                                // Maps the Chinese sex label to a code: "男" becomes "1", "女"
                                // becomes "0", and any other value, such as one already coded, is
                                // passed through unchanged.
                                String sex = mCarManagerSixYearRequest.getIdCardSex();
                                if ("男".equals(sex)) {
                                    sex = "1";
                                    task.setIdCardSex(sex);
                                } else if ("女".equals(sex)) {
                                    sex = "0";
                                    task.setIdCardSex(sex);
                                } else {
                                    task.setIdCardSex(sex);
                                }
                                task.setIdCardBirthDate(mCarManagerSixYearRequest.getIdCardBirthDate());
                                task.setIdCardRegisterAdrs(mCarManagerSixYearRequest.getIdCardRegisterAdrs());
                                task.setIdCardExpiryStart(mCarManagerSixYearRequest.getIdCardExpiryStart());
                                task.setIdCardExpiryEnd(mCarManagerSixYearRequest.getIdCardExpiryEnd());
                                task.setMobilePhone(mCarManagerSixYearRequest.getMobilePhone());
                                task.setLicensePlateType(mCarManagerSixYearRequest.getLicensePlateType());
                                task.setLicensePlateNo(mCarManagerSixYearRequest.getLicensePlateNo());
                                task.setReceiveLinker(mCarManagerSixYearRequest.getReceiveLinker());
                                task.setReceiveLinkMobile(mCarManagerSixYearRequest.getReceiveLinkMobile());
                                task.setReceiveDistCode(mCarManagerSixYearRequest.getReceiveDistCode());
                                task.setReceiveAddr(mCarManagerSixYearRequest.getReceivetAddr());
                                task.setSendLinker(mCarManagerSixYearRequest.getSendLinker());
                                task.setSendLinkMobile(mCarManagerSixYearRequest.getSendLinkMobile());
                                task.setSendDistCode(mCarManagerSixYearRequest.getSendDistCode());
                                task.setSendAddr(mCarManagerSixYearRequest.getSendtAddr());
                                // On success the task posts on OrderReviseNetTask_ReviseSuccess,
                                // which ModifySuccess handles.
                                task.execute();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    initDialog();
                }
                break;
        }
    }

    /**
     * Asks whether the face-sign check passed. Tapping the message text opens ShowFaceActivity
     * with qian and leaves the dialog open. Each button submits the order with its result and then
     * closes the dialog.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button_1 = (Button) view.findViewById(R.id.face_dialog_done);
        Button button = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        lp.y = 200;
        window.setAttributes(lp);
        //点击查看签证视图
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        //点击 核验通过
        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" records that the check passed. The fail button below sends "0".
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });
        //点击核验不通过
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * 上传订单
     */
    private void applyOrder(String isVisaView) {
        // The check result is stored in the model, which is saved again so the stored copy matches
        // what is sent. MsgUpData then submits it, and its outcome is posted on MsgUpData_success
        // or MsgUpData_Errer.
        mCarManagerSixYearRequest.setIsVisaView(isVisaView);
        //更新保存实体类
        MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
        MsgUpData msgUpDate = new MsgUpData(getContext(), 1);
        msgUpDate.setCarManagerSixYearRequest(mCarManagerSixYearRequest);
        msgUpDate.execute();
    }

    /**
     * 当修改已经完成的订单时，提交成功
     */
    @Subscribe(tags = {@Tag("OrderReviseNetTask_ReviseSuccess")})
    public void ModifySuccess(OnlySuccessModle modle) {
        // The response body is not read. A revision keeps the existing order, so its number is
        // taken from the model and the uploads are started.
        orderNo = mCarManagerSixYearRequest.getOrderNo();
        submitImag();
    }

    /**
     * 提交五个新的图片
     */
    private void submitImag() {
        //上传交强证 保单
        ImgFIleUploadNetTask imgFIleUpload = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // Five uploads are started back to back, with no task waiting on another. Each pairs a
        // bitmap with the file number it belongs to. The task objects use orderNo from this
        // fragment, which ModifySuccess sets to the revised order's number.
        imgFIleUpload.setBitmap(mCarManagerSixYearRequest.getInsuranceImg());
        imgFIleUpload.setFileNo(mCarManagerSixYearRequest.getInsuranceAcsNo());
        imgFIleUpload.execute();
        /**
         * 上传身份证正
         */
        ImgFIleUploadNetTask imgFIleUpload2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUpload2.setBitmap(mCarManagerSixYearRequest.getIdentityImgZheng());
        imgFIleUpload2.setFileNo(mCarManagerSixYearRequest.getIdCardBeforeNo());
        imgFIleUpload2.execute();

        /**
         * 上传身份证反
         */
        ImgFIleUploadNetTask imgFIleUpload3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUpload3.setBitmap(mCarManagerSixYearRequest.getIdentityImgFan());
        imgFIleUpload3.setFileNo(mCarManagerSixYearRequest.getIdCardBackNo());
        imgFIleUpload3.execute();

        /**
         * 上传行驶证
         */
        ImgFIleUploadNetTask imgFIleUpload4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUpload4.setBitmap(mCarManagerSixYearRequest.getDrivingLicenceImg());
        imgFIleUpload4.setFileNo(mCarManagerSixYearRequest.getDrivingLicenseNo());
        imgFIleUpload4.execute();

        /**
         * 签字
         */
        ImgFIleUploadNetTask imgFIleUpload5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, mCarManagerSixYearRequest.getSignatureNo());
        imgFIleUpload5.setBitmap(mCarManagerSixYearRequest.getSignAgreementImg());
        imgFIleUpload5.setFileNo(mCarManagerSixYearRequest.getSignatureNo());
        imgFIleUpload5.execute();
        // The revise dialog opens straight after the uploads are started, with the model's
        // isAllCome value, without waiting for any upload to finish.
        String isAllCome = mCarManagerSixYearRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(),isAllCome);
    }

    /**
     * A separate subscriber object that receives the model requested in onActivityCreated. A null
     * model is ignored and leaves the field unset.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SIX_YEAR)})
        public void getModelUser(CarManagerSixYearRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest != null) {
                mCarManagerSixYearRequest = carManagerSixYearRequest;
                // When revising, the existing signature is queried by its file number. Task id 5
                // answers on QueryImageNetTask_QuerySuccessFive, handled by GetImage5. Both
                // agreement boxes are pre-checked because the order was already agreed to.
                if (type.equals("六年免检修改")) {
                    String signatureNo = mCarManagerSixYearRequest.getSignatureNo();
                    QueryImageNetTask task5 = new QueryImageNetTask(getContext(), 5);
                    task5.setFileNo(signatureNo);
                    task5.execute();
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解除订阅
        RxBus.get().unregister(myEvent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void protocolClick(View view) {

    }

    /**
     * 处理查询结果的逻辑
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccessFive")})
    public void GetImage5(QueryImageModel model) {
        // The URL from the query result is decoded before download. The bitmap is fetched on a new
        // thread because it is a network call, and the views are then updated on the UI thread.
        final String imgSignaTureUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            public void run() {
                final Bitmap downloaded = UrlGetBitmapUtils.returnBitMap(imgSignaTureUrl);
                // Skips the view update if the fragment is no longer attached to an activity when
                // the download finishes. The downloaded bitmap is then not kept.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // This check runs on the UI thread, so a signature the user drew while
                            // the download was running is kept, and the downloaded one is dropped.
                            if (image != null) {
                                return;
                            }
                            image = downloaded;
                            img_sign.setImageBitmap(image);
                            tv_msg.setVisibility(View.GONE);
                            tv_meeg.setVisibility(View.GONE);
                        }
                    });

                }
            }

        }).start();
    }

}
