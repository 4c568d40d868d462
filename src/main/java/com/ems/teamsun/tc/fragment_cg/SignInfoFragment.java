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
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.net.DriverInfoCreateNetTask;
import com.ems.teamsun.tc.net.DriverInfoModifyNetTask;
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
 * Agreement-signing step for a driver-info business. The intent extra "type" picks the flow: "15"
 * places a new order and then pays, and "o" resubmits an existing request with the signature
 * attached.
 */
public class SignInfoFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView img_sign;
    private CheckBox cb1, cb2;
    private CardView cardView;
    private Button btn_upload;
    private Bitmap image;
    private String addr;
    private CarManagerDriverInfoRequest mCarManagerTemporaryRequest;
    private TextView tv_msg, tv_megg, tv_1;
    MyEvent myEvent;
    private String qian, type;
    private String orderNo;
    private double money;
    public static final String BUS_KEY_SIGN_INFO = "BUS_KEY_SIGN_INFOT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_info;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // "type" is compared with equals() here and in onClick and MyEvent, so this screen expects
        // the launching intent to carry it.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // Falls back to 0.01 when the intent has no "money" extra.
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01d);
        Log.e("+type+", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        if (type.equals("15")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        tv_1.setText(textViewFormatUtils.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);

    }

    /**
     * 查询照片成功
     *
     * @param model 返回图片路径的model
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(final QueryImageModel model) {
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        // The bitmap is fetched over the network, so it runs off the main thread. Only the view
        // updates are posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stored in the field (on the UI thread, unless the user has signed meanwhile) so
                // an upload in the "o" flow resends the signature loaded from the server.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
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
        }).start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // MyEvent is registered before the saved model is requested, so the bus post that getModel
        // triggers under BUS_KEY_SIGN_INFO has a subscriber.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEl_INFO", SignInfoFragment.BUS_KEY_SIGN_INFO);
    }

    @Override
    public void close() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Order flow: the first agreement must be ticked and a signature drawn. If the
                // request model has not arrived yet, the click does nothing.
                if ((type.equals("15"))) {
                    if (cb1.isChecked()) {
                        if (image != null) {
                            if (mCarManagerTemporaryRequest != null) {
                                mCarManagerTemporaryRequest.setSignAgreementImg(image);
                                // The signed model is saved before ordering. applyOrder saves it
                                // again after setting isVisaView.
                                MyApplication.saveModel("KEY_SAVE_MODEl_INFO", mCarManagerTemporaryRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //请先阅读协议
                        initDialog();

                    }
                } else if (type.equals("o")) {
                    // Resubmit flow: only the first agreement is required here, and it is
                    // pre-ticked when the saved model arrives.
                    if (cb1.isChecked()) {
                        if (mCarManagerTemporaryRequest != null) {
                            mCarManagerTemporaryRequest.setSignAgreementImg(image);
                            MyApplication.saveModel("KEY_SAVE_MODEl_INFO", mCarManagerTemporaryRequest, null);
                            DriverInfoModifyNetTask task = new DriverInfoModifyNetTask(getContext());
                            task.setCarManagerOverageRequest(mCarManagerTemporaryRequest);
                            task.execute();
                        }
                    } else {
                        initDialog();
                    }
                }

                break;
        }
    }

    /**
     * 接收签名图片
     */
    Handler handlerSignature = new Handler() {
        // The drawing screen posts what == 1 with the Bitmap in obj. Other codes are ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Subscribe(tags = {@Tag("DriverInfoModifyNetTask_ModifySuccess")})
    public void registerSuccessa(OnlySuccessModle orderReceiveResidence) {
        // isAllCome is read from the request that was submitted, not from the response.
        String isAllCome = mCarManagerTemporaryRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        final ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        final Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        // Not cancelable, so only the two buttons below close it.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With BOTTOM gravity this y value lifts the dialog 200 px above the bottom edge.
        lp.y = 200; // 新位置Y坐标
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
     * 选择是否面签后下单
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button buttonCancel = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200; // 新位置Y坐标
        window.setAttributes(lp);

        // Tapping the message opens the face-sign screen for business type "15" and leaves the
        // dialog open.
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "15");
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
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * Every order goes through here. It records the face-sign choice, saves the model, then
     * submits it.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerTemporaryRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEl_INFO", mCarManagerTemporaryRequest, null);
        DriverInfoCreateNetTask task = new DriverInfoCreateNetTask(getActivity(), 1);
        task.setCarManagerOverageRequest(mCarManagerTemporaryRequest);
        task.execute();
    }

    @Subscribe(tags = {@Tag("DriverInfoCreateNetTask_Success")})
    public void registerSuccess(DriverAllModel respons) {

        // The order number returned by the create call is what the payment is made against.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        // "" + 15 yields "15", the same business code as the "type" extra.
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "" + 15);
        payUtils.doPay();
    }

    /**
     * Separate subscriber object, registered in onActivityCreated and unregistered in
     * onDestroyView, that receives the saved request model.
     */
    public class MyEvent {
        /**
         * 接收保存的model
         *
         * @param carManagerTemporaryRequest modle
         */
        @Subscribe(tags = {@Tag(SignInfoFragment.BUS_KEY_SIGN_INFO)})
        public void getModelUser(CarManagerDriverInfoRequest carManagerTemporaryRequest) {
            // A null model is ignored and leaves the current request unchanged.
            if (carManagerTemporaryRequest != null) {
                mCarManagerTemporaryRequest = carManagerTemporaryRequest;
                // When resubmitting, the earlier consent is restored and the stored signature is
                // fetched by its file number. The result arrives in GetImage1.
                if (type.equals("o")) {
                    cb1.setChecked(true);
                    String signImg = mCarManagerTemporaryRequest.getSignImgNo();
                    QueryImageNetTask task = new QueryImageNetTask(getContext(), 10);
                    task.setFileNo(signImg);
                    task.execute();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the views, since the handlers write to views that no longer exist
        // after this point.
        RxBus.get().unregister(myEvent);
    }
}
