/*
 * Final step of the receiving change-car flow: it shows two agreement checkboxes, takes a
 * handwritten signature and submits the request. On activity creation it asks MyApplication for
 * the request saved under KEY_SAVE_MODEL_CHANGE_CAR. getModel stores that request, ticks both
 * boxes and starts a query for a stored signature, which GetImage1 downloads for the
 * QuerySuccessFive tag. The confirm button saves the signature into the request and runs
 * CarLinkerModifyNetTask, and when the CarLinkerModifyNetTask_ModifySuccess tag arrives, getData
 * uploads four images for the order through submitImg. The image field is shared by the signature
 * handler, the download and the confirm check.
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
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerChangeCarRespons;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.CarLinkerModifyNetTask;
import com.ems.teamsun.tc.net.ImgFIleUploadNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class ReceiveChangeCarSignFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Bus tag handed to MyApplication.getModel; getModel subscribes to it to receive the saved
     * request.
     */
    public static final String BUS_KEY_GET_MODLE = "ChangeCarSignFragment_getModel";

    /**
     * 签名
     */
    private ImageView img_sign;
    /**
     * {@link ReceiveChangeCarSignFragment#getModel(CarManagerChangeCarRequest)}
     */
    private CarManagerChangeCarRequest carManagerChangeCarRequest;
    /**
     * 用来存储签名图片
     */
    private Bitmap image;
    /**
     * 该布局是签字
     */
    private CardView cardView;
    /**
     * Both boxes must be checked before the confirm button submits anything, and getModel ticks
     * them when a saved request arrives.
     */
    private CheckBox cb1, cb2;
    private TextView tv_1, tv_2, tv_msg, tv_megg;
    private Button btn_upload, button;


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
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_GET_MODLE);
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
        tv_1.setText("我已确认自行填写的联系方式准确无误");
        tv_1.setEnabled(false);
        String s = "我已同意并委托德州EMS全权代为办理本人申请的业务  详情：";
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        tv_2.setText(textViewFormatUtils.format());

        // The card starts signing and the button submits, both through onClick. The checkbox
        // listener is registered, but onCheckedChanged does nothing.
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);

    }

    /**
     * Shown when either checkbox is unticked. The dialog cannot be cancelled by back or outside
     * taps, and both the close icon and the confirm button only dismiss it without ticking
     * anything.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(
                getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, lp.y = 200 raises the dialog 200 pixels above the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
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


    @Override
    public void close() {

    }

    @Subscribe(tags = {@Tag("OrderChangeCarApplyNetTask_applySucc")})
    public void registerSuccess(CarManagerChangeCarRespons carManagerChangeCarRespons) {
        ShowDialogUtils.showBusSuccDialog(getBaseActivity());
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment and handleMessage runs there. BraveRelCommon.takePictrues receives
     * it as the callback for the signature.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what == 1 carries a signature bitmap from BraveRelCommon; other messages
                // are ignored. Once the signature is shown, the prompt texts are hidden.
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_megg.setVisibility(View.GONE);
                    tv_msg.setVisibility(View.GONE);
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // Signing starts from a click on the card, and the finished signature comes back
                // through handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;

            case R.id.btn_upload:
                // Decision order: unticked boxes show the agreement dialog, a missing signature
                // shows a toast, and a missing request returns silently. Only when all three
                // checks pass is the request saved and sent.
                if (cb1.isChecked() && cb2.isChecked()) {
                    if (image != null) {
                        //存储model
                        if (carManagerChangeCarRequest == null)
                            return;
                        carManagerChangeCarRequest.setSignAgreementImg(image);
                        // Saving before the network call keeps the signature in the stored request
                        // under the shared key.
                        MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", carManagerChangeCarRequest, null);
                        CarLinkerModifyNetTask linkerNetTask = new CarLinkerModifyNetTask(getContext());
                        // The value read from getIdCardSex is converted for the task: 男 becomes 1,
                        // 女 becomes 0, and anything else, including null, is passed on unchanged.
                        String openId = carManagerChangeCarRequest.getIdCardSex();
                        if ("男".equals(openId)) {
                            openId = "1";
                            linkerNetTask.setIdCardSex(openId);
                        } else if ("女".equals(openId)) {
                            openId = "0";
                            linkerNetTask.setIdCardSex(openId);
                        } else {
                            linkerNetTask.setIdCardSex(openId);
                        }
                        linkerNetTask.setCarManagerChangeCarRequest(carManagerChangeCarRequest);
                        // getData reacts to the CarLinkerModifyNetTask_ModifySuccess tag, and only
                        // then are the images uploaded.
                        linkerNetTask.execute();
                    } else {
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    initDialog();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    public void protocolClick(View view) {

    }

    //上传提交最终的验证成功
    @Subscribe(tags = {@Tag("CarLinkerModifyNetTask_ModifySuccess")})
    public void getData(OnlySuccessModle modle) {
        // The images are uploaded only from this success handler, never directly from onClick.
        submitImg();
    }

    /**
     * Starts four uploads under the request's order number, each pairing a bitmap with its file
     * number: front and back identity images, the signature and the document photo. The tasks are
     * started one after another without waiting for each other, and the revise dialog appears as
     * soon as the four execute calls return.
     */
    private void submitImg() {
        /**
         * 成功后提交证件照片
         */
        String orderNo = carManagerChangeCarRequest.getOrderNo();
        ImgFIleUploadNetTask imgTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgTask1.setBitmap(carManagerChangeCarRequest.getIdentityImgZheng());
        imgTask1.setFileNo(carManagerChangeCarRequest.getIdCardBefore());
        imgTask1.execute();
        ImgFIleUploadNetTask imgTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgTask2.setBitmap(carManagerChangeCarRequest.getIdentityImgFan());
        imgTask2.setFileNo(carManagerChangeCarRequest.getIdCardBack());
        imgTask2.execute();

        final ImgFIleUploadNetTask imgTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgTask3.setBitmap(carManagerChangeCarRequest.getSignAgreementImg());
        imgTask3.setFileNo(carManagerChangeCarRequest.getClientSignature());
        imgTask3.execute();

        final ImgFIleUploadNetTask imgTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgTask4.setBitmap(carManagerChangeCarRequest.getBitmap());
        imgTask4.setFileNo(carManagerChangeCarRequest.getCarLicense());
        imgTask4.execute();


        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), "123");
    }


    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccessFive")})
    public void GetImage1(QueryImageModel model) {
        // Decoding turns escapes such as %2F back into / before the download. The download runs on
        // its own thread because Android does not allow network access on the main thread.
        final String imgSignTrueUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unless the user has signed meanwhile, the stored signature becomes image on the UI
                // thread, which satisfies the signature check in onClick, so it can be submitted
                // without signing again.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgSignTrueUrl);
                // If the fragment is detached, the bitmap is neither stored nor shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (image != null) {
                                return;
                            }
                            image = bitmap;
                            img_sign.setImageBitmap(image);
                            tv_msg.setVisibility(View.GONE);
                            tv_megg.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();

    }


    @Subscribe(tags = {@Tag(BUS_KEY_GET_MODLE)})
    public void getModel(CarManagerChangeCarRequest carManagerChangeCarRequest) {
        if (carManagerChangeCarRequest != null) {
            // Kept so that onClick and submitImg work on the same request object that was saved by
            // the info screen.
            this.carManagerChangeCarRequest = carManagerChangeCarRequest;

            String clientSignature = carManagerChangeCarRequest.getClientSignature();
            // The stored client signature number serves as the file number of this query.
            QueryImageNetTask imageNetTask5 = new QueryImageNetTask(getContext(), 5);
            imageNetTask5.setFileNo(clientSignature);
            imageNetTask5.execute();

            // Ticking both boxes means a returning user only needs a signature, either drawn or
            // downloaded by GetImage1, to submit.
            cb1.setChecked(true);
            cb2.setChecked(true);
        }
    }


}
