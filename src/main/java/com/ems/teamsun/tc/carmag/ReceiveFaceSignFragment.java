/*
 * Lets the user change the signature on a vehicle-control portrait request and then resubmit the
 * request. onActivityCreated asks MyApplication for the request saved under KEY_SAVE_MODEL_FACE,
 * and it arrives on getModel, which stores it, ticks both agreement boxes and queries the stored
 * signature. GetImage downloads that signature off the UI thread, and handlerSignature receives a
 * newly drawn one. Both write the shared image field. Confirming needs both boxes ticked, an image
 * and a loaded request; it then sends VisaviewModifyNetTask, and that task's success event
 * triggers submitImg to upload three images.
 */
package com.ems.teamsun.tc.carmag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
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
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRespons;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.ImgFIleUploadNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.net.VisaviewModifyNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

/**
 * 修改-车辆管控-人像
 */

public class ReceiveFaceSignFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CardView cardView;
    private ImageView img_sign;
    private Button btn_upload;
    private CheckBox cb1;
    private CheckBox cb2;
    private TextView tv_msg;
    private TextView tv_megg;
    private TextView tv_1;
    private TextView tv_2;
    /**
     * Current signature bitmap. It stays null until a signature is drawn or downloaded, and while
     * null, confirming only shows a toast.
     */
    private Bitmap image;
    /**
     * Null until getModel delivers it; onClick does nothing while it is null, and submitImg
     * expects it to be set.
     */
    private CarManagerFaceRequest carManagerFaceRequest;
    /**
     * Passed to MyApplication.getModel and also used as getModel's subscriber tag, which pairs the
     * request with its reply.
     */
    public static final String BUS_KEY_REVISE_GET_MODLE = "ReceiveFaceSignFragment_getModel";

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_face;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.receive_face;
    }

   @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same key that onClick saves the updated request under, so both read and write one stored
        // model.
        MyApplication.getModel("KEY_SAVE_MODEL_FACE", BUS_KEY_REVISE_GET_MODLE);
    }

    @Override
    public void init() {
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        btn_upload.setText("确认修改");
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);

        String str1 = "我已阅读并同意《德州市公安局交通警察支队交通安全综合服务管理平台服务协议》  详情:";
        String str2 = "我已同意并委托德州EMS全权代为办理本人申请的业务  详情:";
        TextViewFormatUtils formatUtils = new TextViewFormatUtils(getContext(), str1);
        tv_1.setText(formatUtils.format());
        TextViewFormatUtils formatUtils2 = new TextViewFormatUtils(getContext(), str2);
        tv_2.setText(formatUtils2.format());


        // 绑定监听
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }
    /**
     * Shown when either agreement is unticked. It cannot be cancelled by back or outside touch,
     * and both of its buttons only dismiss it. With BOTTOM gravity, lp.y = 200 lifts it 200 px
     * above the bottom edge.
     */
    private void initDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) dialogView.findViewById(R.id.dialog_cancle);
        Button button = (Button) dialogView.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(dialogView)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        lp.y = 200;
        window.setAttributes(lp);
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }
    /**
     * Nothing to release on close.
     */
    @Override
    public void close() {

    }

    /**
     * Shows the business success dialog when the order-face apply task reports success.
     */
    @Subscribe(tags = {@Tag("OrderFaceApplyNetTask_applySucc")})
    public void registerSuccess(CarManagerFaceRespons respons) {
        ShowDialogUtils.showBusSuccDialog(getBaseActivity());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.agreement_view:
                // The drawn bitmap is expected back on handlerSignature as a message with what ==
                // 1.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Either agreement unticked: show the agreement dialog and send nothing.
                if (!cb1.isChecked()||!cb2.isChecked()) {
                    initDialog();
                }else {
                    if (image!=null) {
                        if (carManagerFaceRequest!=null) {
                            // Puts the new signature into the request and re-saves it under the
                            // same key before the network call.
                            carManagerFaceRequest.setSignAgreementImg(image);
                            MyApplication.saveModel("KEY_SAVE_MODEL_FACE", carManagerFaceRequest, null);
                            VisaviewModifyNetTask visaviewModifyNetTask = new VisaviewModifyNetTask(getContext());
                            // Maps the sex text to a code: "男" becomes "1", "女" becomes "0", and
                            // any other value, such as an already-coded "1", passes through
                            // unchanged.
                            String idCardSex = carManagerFaceRequest.getIdCardSex();
                            if ("男".equals(idCardSex)){
                                visaviewModifyNetTask.setIdCardSex("1");
                            }else if ("女".equals(idCardSex)){
                                visaviewModifyNetTask.setIdCardSex("0");
                            }else {
                                visaviewModifyNetTask.setIdCardSex(idCardSex);
                            }
                            visaviewModifyNetTask.setCarManagerFaceRequest(carManagerFaceRequest);
                            visaviewModifyNetTask.execute();
                        }
                    }else {
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Created with the fragment, so it is bound to the looper of the thread that builds the
     * fragment; only what == 1 carrying a Bitmap is handled.
     */
    Handler handlerSignature = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A drawn signature always replaces the current image, including one
                    // downloaded by GetImage.
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    // Hides both hint texts once a signature is shown.
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

    };
    /**
     * A successful modify call is the trigger for uploading the images.
     */
    @Subscribe(tags = {@Tag("VisaviewModifyNetTask_ModifySuccess")})
    public void getData(OnlySuccessModle modle) {
        submitImg();
    }
    /**
     * Starts three uploads under the same order number: ID front, ID back and signature, each
     * pairing a bitmap with its file number. None is awaited, so the revise dialog appears right
     * after they start, not after they finish.
     */
    private void submitImg() {
        String orderNo = carManagerFaceRequest.getOrderNo();
        ImgFIleUploadNetTask iDCardFileUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        iDCardFileUploadNetTask.setBitmap(carManagerFaceRequest.getIdentityImgZheng());
        iDCardFileUploadNetTask.setFileNo(carManagerFaceRequest.getIdCardBefore());
        iDCardFileUploadNetTask.execute();
        ImgFIleUploadNetTask frontBackUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        frontBackUploadNetTask.setBitmap(carManagerFaceRequest.getIdentityImgFan());
        frontBackUploadNetTask.setFileNo(carManagerFaceRequest.getIdCardBack());
        frontBackUploadNetTask.execute();
        ImgFIleUploadNetTask signUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signUploadNetTask.setBitmap(carManagerFaceRequest.getSignAgreementImg());
        signUploadNetTask.setFileNo(carManagerFaceRequest.getClientSignature());
        signUploadNetTask.execute();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(),"123");

    }
    /**
     * Intentionally empty; onClick checks isChecked itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
    /**
     * Has no body and is not wired up in this class.
     */
    public void protocolClick(View view) {

    }

    /**
     * Handles the signature query result that getModel requested.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccessFive")})
    public void GetImage(QueryImageModel queryImageModel) {
        // The one-argument URLDecoder.decode uses the platform default charset.
        final String imgSignTrueUrl = URLDecoder.decode(queryImageModel.getImgUrl());
        // 刷新UI
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sets the shared image field on the UI thread, so this download counts as the
                // signature unless the user has already signed.
                final Bitmap downloaded = UrlGetBitmapUtils.returnBitMap(imgSignTrueUrl);
                // If the fragment has detached, getActivity() is null and the downloaded bitmap is
                // discarded.
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (image != null) {
                                return;
                            }
                            image = downloaded;
                            img_sign.setImageBitmap(image);
                            tv_msg.setVisibility(View.GONE);
                            tv_megg.setVisibility(View.GONE);
                        }
                    });

                }
            }
        }).start();
    }
    /**
     * 从前页面拿过来的 mode
     * @param carManagerFaceRequest
     */
    @Subscribe(tags = {@Tag(BUS_KEY_REVISE_GET_MODLE)})
    public void getModel(CarManagerFaceRequest carManagerFaceRequest) {
        // A null model is ignored, which leaves the request unset and the confirm button inert.
        if (carManagerFaceRequest != null) {
            // 保存。
            this.carManagerFaceRequest = carManagerFaceRequest;
            // Looks up the stored signature by its file number; the result comes back to GetImage.
            String clientSignature = carManagerFaceRequest.getClientSignature();
            QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 5);
            queryImageNetTask.setFileNo(clientSignature);
            queryImageNetTask.execute();
            // Ticks both agreements, so confirming goes straight to the checks and skips the
            // dialog.
            cb1.setChecked(true);
            cb2.setChecked(true);
        }
    }
}
