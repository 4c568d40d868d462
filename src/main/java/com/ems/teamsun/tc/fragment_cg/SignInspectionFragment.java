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
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.Inspenction;
import com.ems.teamsun.tc.model.OrderReceiveInspenction;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.InspenctionNeTask;
import com.ems.teamsun.tc.net.OrderReceiveInspenctionNeTask;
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
 * 年检
 */

public class SignInspectionFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView img_sign;
    private CheckBox cb1, cb2;
    private CardView cardView;
    private Button btn_upload;
    private Bitmap image;
    private CarManagerInspectionRequest mCarManagerInspectionRequest;
    private TextView tv_msg, tv_megg, tv_1, tv_2;
    MyEvent myEvent;
    private String qian, type;
    private String orderNo;
    private double money;
    /**
     * Bus tag used both to request the saved inspection model and to receive it in MyEvent.
     */
    public static final String BUS_KEY_INNEWAL_CAR = "String BUS_KEY_inl_CAR";

    /**
     * Result of the QueryImageNetTask with id 10. SignInfoFragment listens on the same tag, so any
     * registered instance of either screen receives it.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(final QueryImageModel model) {
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        // The network fetch runs on a worker thread. The view changes are handed back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                final Activity activity = getActivity();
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
        // Registered first so the model posted in response to getModel can be delivered.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_INSPECTION", SignInspectionFragment.BUS_KEY_INNEWAL_CAR);
    }
    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_inspection;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }


    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // "3" is the new-order flow and "c" resubmits an existing inspection order.
        if (type.equals("3")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        tv_2.setText(textViewFormatUtils.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);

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
                // Both agreements must be ticked in either flow, unlike SignInfoFragment, which
                // only checks the first.
                if ((cb1.isChecked()) && (cb2.isChecked())) {
                    if (image != null) {
                        // If the saved model has not arrived yet, the click is ignored without
                        // feedback.
                        if (mCarManagerInspectionRequest != null) {
                            if (type.equals("3")) {
                                mCarManagerInspectionRequest.setSignAgreementImg(image);
                                // The model is saved with the signature first. applyOrder then
                                // saves it again with isVisaView set.
                                MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                                showDialog();
                            } else if (type.equals("c")) {
                                mCarManagerInspectionRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                                // Resubmission goes through a different task than new orders. Its
                                // success arrives on "ReorderinspUpData_success".
                                OrderReceiveInspenctionNeTask orderReceiveInspenctionNeTask=new OrderReceiveInspenctionNeTask(getContext());
                                orderReceiveInspenctionNeTask.setCarManagerSixYearRequest(mCarManagerInspectionRequest);
                                orderReceiveInspenctionNeTask.execute();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                    }
                } else {


                    //请先阅读协议
                    initDialog();


                }
                break;
        }
    }

    /**
     * 接收签名图片
     */
    Handler handlerSignature = new Handler() {
        // Only what == 1 from the drawing screen is handled, with the signature Bitmap in obj.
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

    @Subscribe(tags = {@Tag("ReorderinspUpData_success")})
    public void registerSuccessa(OrderReceiveInspenction orderReceiveResidence) {
        // The dialog content depends on isAllCome from the submitted request.
        String isAllCome = mCarManagerInspectionRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        final ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        final Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        // Not cancelable by back or outside touch. Only the two buttons dismiss it.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Measured from the bottom edge because of the BOTTOM gravity.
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

        // Opens face signing for business type "3" without dismissing this dialog.
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" marks the order as face-signed and "0" marks it as not.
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
     * Shared by all order paths. It sets the face-sign flag, persists the model, then submits it.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerInspectionRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
        InspenctionNeTask replaceNetTask = new InspenctionNeTask(getContext(), 1);
        replaceNetTask.setCarManagerSixYearRequest(mCarManagerInspectionRequest);
        replaceNetTask.execute();
    }

    @Subscribe(tags = {@Tag("BUS_KEY_INS_SUCSESS")})
    public void registerSuccess(Inspenction respons) {
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        // "" + 3 gives "3", matching the business type this screen orders under.
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "" + 3);
        payUtils.doPay();
    }

    /**
     * Receives the saved inspection model. It is a separate object so its registration can follow
     * the fragment's view lifetime.
     */
    public class MyEvent {
        /**
         * 接收保存的model
         *
         * @param carManagerInspectionRequest modle
         */
        @Subscribe(tags = {@Tag(SignInspectionFragment.BUS_KEY_INNEWAL_CAR)})
        public void getModelUser(CarManagerInspectionRequest carManagerInspectionRequest) {
            if (carManagerInspectionRequest != null) {
                mCarManagerInspectionRequest = carManagerInspectionRequest;
                // In the resubmit flow both consents are restored, and the stored signature is
                // fetched for display and reuse.
                if (type.equals("c")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerInspectionRequest.getSignImg();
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
        // Stops model deliveries from reaching views that are already destroyed.
        RxBus.get().unregister(myEvent);
    }
}
