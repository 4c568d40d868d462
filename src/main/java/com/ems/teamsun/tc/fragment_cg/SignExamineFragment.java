/*
 * Collects a handwritten signature for an agreement and submits a driver-check request that
 * carries it. Type "13" creates a new order and then starts payment; type "m" sends a
 * modification. The request object arrives over RxBus into MyEvent after onActivityCreated asks
 * MyApplication for the model saved under KEY_SAVE_MODLE_POST_PONE_EXAMINE, and the type "13"
 * upload waits for it. The signature bitmap lives in image and is filled either by the capture
 * handler or, in modify mode, by downloading the stored image. Network tasks report back on RxBus
 * tags handled here, which lead on to payment or to a revise dialog.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.app.Activity;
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
import com.ems.teamsun.tc.model.DriverAllModel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.net.DriverCheckCreateNetTask;
import com.ems.teamsun.tc.net.DriverCheckModifyNetTask;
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

public class SignExamineFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CheckBox cb1, cb2;
    private TextView tv_1, tv_2, tv_megg, tv_msg;
    private CardView cardView;
    private ImageView img_sign;
    private Button btn_upload;
    /**
     * Signature bitmap, null until one is captured or downloaded. The type "13" upload checks it
     * before ordering, and GetImage1 checks it so a finished download never replaces a bitmap
     * already present.
     */
    private Bitmap image;
    /**
     * type picks the flow ("13" new order, "m" modification) and is read from the intent in init.
     * qian is passed on to payment and to the face screen. orderNo is taken from the create-task
     * response.
     */
    private String type, orderNo, qian;
    MyEvent myEvent;
    private double money;
    /**
     * Request model received through MyEvent; null until the bus delivers it.
     */
    private CarManagerDriverCheckRequest mCarManagerOverageRequest;
    private String addr;

    /**
     * The tag's string value differs from the constant's name, so subscribers must use the
     * constant rather than retype the text.
     */
    public static final String BUS_KEY_OVER_CAR_EXAMINE = "BUS_KEY_OVER_CAR_EXAMINER";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // MyEvent is registered before the saved model is requested, so it is already listening on
        // BUS_KEY_OVER_CAR_EXAMINE when the request is made.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", BUS_KEY_OVER_CAR_EXAMINE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_examine;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {

        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // money falls back to 0.01 when the intent carries no money extra.
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("type13", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // Only the new-order flow relabels the upload button, to its order-and-pay text.
        if (type.equals("13")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String agreementText = getString(R.string.agreement_sixyear_two);
        // The agreement string is passed through TextViewFormatUtils before display rather than
        // shown as plain text.
        final TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), agreementText);
        tv_2.setText(textViewFormatUtils.format());

        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // Opens signature capture; the result comes back to handlerSignature as a message
                // whose what is 1.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // New-order checks run in order: cb2 must be ticked, or the agreement dialog is
                // shown. A signature must exist, or a toast asks for one. The request must have
                // arrived, or nothing happens. Only then is the signature attached, the model
                // saved and the choice dialog shown.
                if (type.equals("13")) {
                    if (cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerOverageRequest != null) {
                                mCarManagerOverageRequest.setSignAgreementImg(image);
                                // The model is saved back under the same key with the signature
                                // attached, so the stored copy matches what is about to be
                                // submitted.
                                MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerOverageRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        initDialog();
                    }

                } else if (type.equals("m")) {//修改后提交
                    // Modify flow: when cb2 is ticked, the current signature is attached, the
                    // model is saved and DriverCheckModifyNetTask sends it. Its success comes back
                    // on DriverCheckModifyNetTask_ModifySuccess.
                    if (cb2.isChecked()) {
                        mCarManagerOverageRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerOverageRequest, null);
                        DriverCheckModifyNetTask download = new DriverCheckModifyNetTask(getContext());
                        download.setCarManagerOverageRequest(mCarManagerOverageRequest);
                        download.execute();
                    }
                }
                break;
        }
    }

    /*
   * 拍照返回
   * */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. Its obj is the signed Bitmap, which replaces image and
            // hides both prompt texts; any other what is ignored.
            switch (msg.what) {
                case 1:
                    //对返回的数据进行处理
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }

    };

    @Subscribe(tags = {@Tag("DriverCheckCreateNetTask_Success")})
    public void registerSuccess(DriverAllModel respons) {//点击下单并支付
        // The order number from the create response is passed to PayUtils together with qian and
        // business type "13" to start payment.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        PayUtils p = new PayUtils(getBaseActivity(), qian, orderNo, "13");
        p.doPay();
    }

    @Subscribe(tags = {@Tag("DriverCheckModifyNetTask_ModifySuccess")})
    public void registerSuccessa(OnlySuccessModle respons) {//修改后提交成功
        // isAllCome from the current request is handed to ShowDialogUtils to decide what the
        // revise dialog shows.
        String isAllCome = mCarManagerOverageRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(),isAllCome);
    }

    @Override
    public void close() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /*
      * 自定义实现dialog
      * */
    private void initDialog() {

        // Shown when cb2 is unticked. The close icon and the confirm button both only dismiss it,
        // and setCancelable(false) stops back presses and outside taps from closing it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();

        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity, y lifts the window 200 pixels above the bottom edge.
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

    private void showDialog() {
        // Either button creates the order: done submits isVisaView "1" and cancel submits "0".
        // Tapping the message text opens ShowFaceActivity with type "13" and qian and leaves the
        // dialog open.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);

        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();

        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Same bottom placement as the agreement dialog, raised by 200 pixels.
        lp.y = 200;
        window.setAttributes(lp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "13");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });

        mAlerDialog.show();
    }

    //设置电子签名状态后提交下单请求
    private void applyOrder(String applyOrder) {
        // isVisaView is set and the model saved before the create task runs, so the saved copy and
        // the sent request both carry the choice. Success arrives on
        // DriverCheckCreateNetTask_Success and is handled by registerSuccess.
        mCarManagerOverageRequest.setIsVisaView(applyOrder);
        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerOverageRequest, null);

        DriverCheckCreateNetTask download = new DriverCheckCreateNetTask(getContext(), 1);
        download.setCarManagerOverageRequest(mCarManagerOverageRequest);
        download.execute();
    }

    public class MyEvent {

        @Subscribe(tags = {@Tag(BUS_KEY_OVER_CAR_EXAMINE)})
        public void getModelUser(CarManagerDriverCheckRequest carManagerOverageRequest) {
            // A null delivery is ignored, which leaves mCarManagerOverageRequest as it was.
            if (carManagerOverageRequest != null) {
                mCarManagerOverageRequest = carManagerOverageRequest;
                // Modify mode pre-ticks both checkboxes and fetches the stored signature by its
                // file number. The task id 10 matches the suffix of the tag that GetImage1 listens
                // on.
                if (type.equals("m")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerOverageRequest.getSignImgNo();
                    QueryImageNetTask download = new QueryImageNetTask(getContext(),10);
                    download.setFileNo(signImg);
                    download.execute();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // MyEvent is unregistered together with the view, so later deliveries no longer reach the
        // checkboxes or start image queries.
        RxBus.get().unregister(myEvent);
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel imageNo) {

        // The single-argument URLDecoder.decode uses the platform default charset.
        final String imgIDZhengUrl = URLDecoder.decode(imageNo.getImgUrl());

        /*
        *开启网络获取数据的线程
        * */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking download runs on this background thread; only the view update below
                // goes back to the UI thread.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);

                Activity activity = getActivity();
                // If the fragment is no longer attached, the downloaded bitmap is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature captured while the download ran is kept; the downloaded one
                        // is used only when image is still null.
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
        }).start();
    }

}
