/*
 * Final signing step of the change-car flow, which modifies the driver contact details and then
 * uploads the images. When the activity is created, it asks MyApplication to deliver the saved
 * CarManagerChangeCarRequest on BUS_KEY_GET_MODLE. getModel stores that request, prechecks both
 * boxes and queries any stored signature image, which GetImage1 downloads. Tapping the card starts
 * BraveRelCommon signature capture, whose bitmap comes back through handlerSignature. The confirm
 * button runs DriveLinkerModifyNetTask, and that task's success event triggers submitImg to upload
 * four images. The fields image and carManagerChangeCarRequest are the state shared by these bus,
 * handler and click paths.
 */
package com.ems.teamsun.tc.carmag;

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
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerChangeCarRespons;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.DriveLinkerModifyNetTask;
import com.ems.teamsun.tc.net.ImgFIleUploadNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

/**
 * Acts as its own click listener for the signature card and the confirm button.
 */
public class ReceiveChangeDriveSignFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1;
    private CheckBox cb2;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_msg;
    private TextView tv_mess;
    private ImageView img_sign;
    private Button button1;
    private Button btn_upload;
    /**
     * The signature bitmap, where null means no signature yet. A drawn signature arrives through
     * handlerSignature, and a downloaded one arrives through GetImage1. The confirm path requires
     * it before it submits anything.
     */
    private Bitmap image = null;
    private CardView cardView;
    /**
     * Stays null until getModel receives it. While it is null, the confirm button only logs.
     * submitImg reads it without a check.
     */
    private CarManagerChangeCarRequest carManagerChangeCarRequest;

    /**
     * Passed to MyApplication.getModel and also used as getModel's subscription tag, so the two
     * must stay identical for the saved request to arrive.
     */
    public static final String BUS_KEY_GET_MODLE ="ReceiveChangeDriveSignFragment";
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
        // The saved request under this key is delivered asynchronously to getModel through the bus
        // tag.
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_GET_MODLE);
    }

    @Override
    public void init() {
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // Overrides the text of the shared layout's button for this modification flow.
        btn_upload.setText("确认修改");
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_mess = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        tv_1.setText("我已确认自行填写的联系方式准确无误");
        tv_1.setEnabled(false);
        String text2 = "我已同意并委托德州EMS全权代为办理本人申请的业务  详情：";
        TextViewFormatUtils tvf = new TextViewFormatUtils(getContext(), text2);
        tv_2.setText(tvf.format());
        // Clicks on the card, which start signature capture, and on the confirm button both go to
        // onClick. The checkbox listener does nothing.
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }
    /**
     * 提示框
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        // Because the dialog is not cancelable, back presses and outside touches are ignored, and
        // only the two controls below dismiss it.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();

        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);  //此处可以设置dialog显示的位置
        // With bottom gravity, y is a pixel offset upward from the bottom edge, so the dialog sits
        // 200 px above it.
        lp.y = 200;
        window.setAttributes(lp);
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        // Neither control changes the checkboxes, so the user must still tick them before
        // confirming again.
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

    /**
     * Receives the signature bitmap from BraveRelCommon as what == 1; other codes are ignored.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://签名
                    image = (Bitmap) msg.obj;
                    // The hint texts are hidden once a signature exists, so the bitmap replaces
                    // them.
                    tv_msg.setVisibility(View.GONE);
                    tv_mess.setVisibility(View.GONE);
                    img_sign.setImageBitmap(image);
                    break;
            }
        }
    };


    /**
     * Shows the success dialog when the apply task posts its success event. The tag must match the
     * one the poster uses.
     */
    @Subscribe(tags = {@Tag("OrderChangeCarApplyNetTask_applySucc")})
    public void registerSuccess(CarManagerChangeCarRespons carManagerRespons){
        ShowDialogUtils.showBusSuccDialog(getBaseActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                //签名
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // The checks run in order: both boxes, then the signature, then the loaded
                // request. The first failure decides the outcome. Unticked boxes open the notice
                // dialog, a missing signature shows a toast, and a missing request is only logged.
                if (cb1.isChecked() && cb2.isChecked()){
                    if (image != null){
                        if (carManagerChangeCarRequest!=null){
                            carManagerChangeCarRequest.setSignAgreementImg(image);
                            // The request is saved with the new signature attached, so the stored
                            // model matches what is about to be sent.
                            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", carManagerChangeCarRequest, null);

                            DriveLinkerModifyNetTask driveLinkerModifyNetTask = new DriveLinkerModifyNetTask(getContext());

                            String s = carManagerChangeCarRequest.getIdCardSex();
                            Log.e("性别",s);
                            // The sex label is converted to a code. One recognized label becomes
                            // "1" and the other becomes "0", and any other value is passed through
                            // unchanged.
                            if("男".equals(s)){
                                s = "1";
                                driveLinkerModifyNetTask.setIdCardSex(s);
                            }else if("女".equals(s)){
                                s = "0";
                                driveLinkerModifyNetTask.setIdCardSex(s);
                            }else {
                                driveLinkerModifyNetTask.setIdCardSex(s);
                            }
                            driveLinkerModifyNetTask.setCarManagerChangeCarRequest(carManagerChangeCarRequest);
                            // Success is posted on DriveLinkerModifyNetTask_ModifySuccess, which
                            // getData handles by uploading the images.
                            driveLinkerModifyNetTask.execute();
                        }else {
                            Log.e("HHHHH","carManagerChangeCarRequest==null");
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void protocolClick(View view) {
    }
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccessFive")})
    public void GetImage1(QueryImageModel re){
        // The URL from the query result is URL-decoded before it is used to fetch the bitmap.
        final String imgSignTrueUrl = URLDecoder.decode(re.getImgUrl());
        // The bitmap is fetched off the main thread; image and views are only touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = UrlGetBitmapUtils.returnBitMap(imgSignTrueUrl);
                handlerSignature.post(new Runnable() {
                    public void run() {
                        // A signature drawn in the meantime is kept.
                        if (image != null) {
                            return;
                        }
                        image = loaded;
                        // If the fragment has detached, the views are not updated, but the bitmap
                        // is still kept in image.
                        if (getActivity() != null) {
                            img_sign.setImageBitmap(image);
                            tv_msg.setVisibility(View.GONE);
                            tv_mess.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }
    @Subscribe(tags = {@Tag(BUS_KEY_GET_MODLE)})
    public void getModel(CarManagerChangeCarRequest carManagerChangeCarRequest){
        if (carManagerChangeCarRequest != null){
            this.carManagerChangeCarRequest = carManagerChangeCarRequest;

            // The client-signature file number is used to look up an existing signature. The same
            // value is later the file number for the signature upload in submitImg.
            String identityImgZheng = carManagerChangeCarRequest.getClientSignature();
            QueryImageNetTask queryImageNetTask1 = new QueryImageNetTask(getContext(), 5);
            queryImageNetTask1.setFileNo(identityImgZheng);
            queryImageNetTask1.execute();

            // Both boxes are ticked for a loaded request, so confirming passes the checkbox test
            // without the user tapping them.
            cb1.setChecked(true);
            cb2.setChecked(true);
        }
    }
    @Subscribe(tags = {@Tag("DriveLinkerModifyNetTask_ModifySuccess")})
    public void getData(OnlySuccessModle modle){
        // The images are uploaded only after the modification call reports success.
        submitImg();
    }
    private void submitImg() {
        // All four uploads share this order number. Each task takes a bitmap and a file number
        // from the request.
        String orderNo = carManagerChangeCarRequest.getOrderNo();

        //提交正面照
        ImgFIleUploadNetTask task1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        task1.setBitmap(carManagerChangeCarRequest.getIdentityImgZheng());
        task1.setFileNo(carManagerChangeCarRequest.getIdCardBefore());
        task1.execute();

        //提交反面照
        ImgFIleUploadNetTask task2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        task2.setBitmap(carManagerChangeCarRequest.getIdentityImgFan());
        task2.setFileNo(carManagerChangeCarRequest.getIdCardBack());
        task2.execute();

        //签名
        ImgFIleUploadNetTask task3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        task3.setBitmap(carManagerChangeCarRequest.getSignAgreementImg());
        task3.setFileNo(carManagerChangeCarRequest.getClientSignature());
        task3.execute();

        //驾驶证
        ImgFIleUploadNetTask task4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        task4.setBitmap(carManagerChangeCarRequest.getBitmap());
        task4.setFileNo(carManagerChangeCarRequest.getDriveLicense());
        task4.execute();

        // The dialog is shown right after the four tasks are started, without waiting for their
        // results.
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), "123");

    }
}
