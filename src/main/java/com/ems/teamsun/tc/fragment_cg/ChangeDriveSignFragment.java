/*
 * Runs an agreement-signing screen for a driving-licence change request, which can either place a
 * new order or modify an existing one. On start an inner MyEvent subscriber is registered on
 * RxBus, and MyApplication is asked for the saved request model under a bus tag; MyEvent stores
 * that model. In modify mode, MyEvent also starts a query for the stored signature, which
 * GetImage1 downloads off the main thread. A new signature comes back from the capture library
 * through handlerSignature. The upload button checks both boxes, the signature and the model
 * before it sends either the order task or the modify task. Bus subscribers then show the matching
 * success dialog.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.app.Activity;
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
import com.ems.teamsun.tc.net.DriveLinkerModifyNetTask;
import com.ems.teamsun.tc.net.OrderChangeCarApplyNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class ChangeDriveSignFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * MyApplication.getModel is passed this tag and MyEvent subscribes to it, so both must keep
     * the same value or the model never reaches the fragment.
     */
    public static final String BUS_KEY_GET_MODLE = "ChangeCarSignFragment_getModel";
    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_agreement;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    /**
     * Read from the launching intent in init and compared against exact strings, both for the
     * button label and for the order-or-modify branch on upload.
     */
    private String type;

    private TextView tv_mess;

    private CheckBox cb1, cb2;
    private TextView tv_1, tv_2, tv_msg;
    /**
     * The signature bitmap, null until signed or downloaded; upload refuses while it is null.
     */
    private Bitmap image;
    private CardView cardView;
    private ImageView img_sign;
    private Button btn_upload;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Registering before asking for the model lets a post triggered by getModel reach the
        // subscriber instead of being missed.
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_GET_MODLE);
    }

    /**
     * The trailing 10 in the tag matches the request code 10 passed to QueryImageNetTask in
     * MyEvent.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(final QueryImageModel model) {
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        // The download runs on a plain thread so the network call stays off the main thread; only
        // the view updates go back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // The fragment may have been detached while downloading; the bitmap is then
                // dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature the user already drew wins, so a late download never
                        // overwrites it.
                        if (image != null) {
                            return;
                        }
                        image = bitmap;
                        tv_msg.setVisibility(View.GONE);
                        tv_mess.setVisibility(View.GONE);
                        img_sign.setImageBitmap(image);
                    }
                });
            }
        }).start();

    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);

        // Only this exact type gets the order label; every other value, including the modify type
        // checked in MyEvent, gets the confirm-modification label.
        if (type.equals("变更驾驶证")) {
            btn_upload.setText("下单");
        } else {
            btn_upload.setText("确认修改");
        }

        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_mess = (TextView) getMainView().findViewById(R.id.tv_megg);

        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);

        tv_1.setText("我已确认自行填写的联系方式准确无误");
        // Text only; the checkbox beside it carries the user's confirmation.
        tv_1.setEnabled(false);

        String s = getString(R.string.agreement_sixyear_two);

        // The agreement text from the string resource is formatted by the helper before display.
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);

        tv_2.setText(textViewFormatUtils.format());

        // Tapping the card opens signature capture; the checkbox listener is registered but does
        // nothing.
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);

    }


    public void protocolClick(View view) {
    }

    /**
     * Shown when either box is unchecked; it is not cancelable, and both the close icon and the
     * confirm button only dismiss it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity, y lifts the dialog 200 pixels above the bottom edge.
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


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    private void submitImg() {


    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment. Messages with what 1 carry the captured bitmap and replace any earlier image;
     * other codes are ignored.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    image = (Bitmap) msg.obj;
                    tv_msg.setVisibility(View.GONE);
                    tv_mess.setVisibility(View.GONE);
                    img_sign.setImageBitmap(image);
                    break;

            }
        }
    };

    /**
     * Success of the order task shows the business success dialog.
     */
    @Subscribe(tags = {@Tag("OrderChangeCarApplyNetTask_applySucc")})
    public void registerSuccess(CarManagerChangeCarRespons carManagerChangeCarRespons) {
        ShowDialogUtils.showBusSuccDialog(getBaseActivity());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:

                // The handler is handed over so the capture result can return as a message.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);

                break;

            case R.id.btn_upload:
                // The checks run in order: both boxes, then a signature, then the model. If the
                // model has not arrived yet, the tap does nothing.
                if (cb1.isChecked() && cb2.isChecked()) {

                    if (image != null) {
                        if (mCarManagerChangeCarRequest != null) {
                            // The order type goes through applyOrder with "0"; any other type
                            // sends a modify request instead.
                            if (type.equals("变更驾驶证")) {
                                applyOrder("0");
                            } else {
                                // The image is stored on the model and saved before the task runs,
                                // so the persisted copy matches what is sent.
                                mCarManagerChangeCarRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
                                //变更驾驶证修改
                                DriveLinkerModifyNetTask task = new DriveLinkerModifyNetTask(getContext());
                                String sex = mCarManagerChangeCarRequest.getIdCardSex();
                                // Sex is mapped to codes: "男" becomes "1" and "女" becomes "0". Any
                                // other value, such as one that is already "1" or null, is passed
                                // through unchanged.
                                if ("男".equals(sex)) {
                                    sex = "1";
                                    task.setIdCardSex(sex);
                                } else if ("女".equals(sex)) {
                                    sex = "0";
                                    task.setIdCardSex(sex);
                                } else {
                                    task.setIdCardSex(sex);
                                }
                                task.setCarManagerChangeCarRequest(mCarManagerChangeCarRequest);
                                task.execute();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    initDialog();
                }
                break;
        }
    }

    /**
     * Puts the flag and signature on the model, saves it under the same key that getModel reads,
     * then sends the order; its success arrives on the applySucc tag.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerChangeCarRequest.setIsVisaView(isVisaView);
        mCarManagerChangeCarRequest.setSignAgreementImg(image);
        MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
        //变更驾驶证申请
        OrderChangeCarApplyNetTask orderChangeCarApplyNetTask = new OrderChangeCarApplyNetTask(getContext());
        orderChangeCarApplyNetTask.setCarManagerChangeCarRequest(mCarManagerChangeCarRequest);
        orderChangeCarApplyNetTask.execute();
    }

    /**
     * Success of the modify task shows the revise dialog with the fixed argument "123".
     */
    @Subscribe(tags = {@Tag("DriveLinkerModifyNetTask_ModifySuccess")})
    public void getData(OnlySuccessModle modle) {
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), "123");

    }

    /**
     * Null until MyEvent receives the model; upload does nothing while it is null.
     */
    private CarManagerChangeCarRequest mCarManagerChangeCarRequest;

    /**
     * Registered on its own in onActivityCreated and unregistered in onDestroyView.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_MODLE)})
        public void getModelUser(CarManagerChangeCarRequest carManagerChangeCarRequest) {
            // A null post is ignored, keeping any model already held.
            if (carManagerChangeCarRequest != null) {
                mCarManagerChangeCarRequest = carManagerChangeCarRequest;

                // Modify mode pre-checks both boxes and queries the stored signature by its file
                // number, using request code 10 so that the result reaches GetImage1.
                if (type.equals("变更驾驶证修改")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerChangeCarRequest.getClientSignature();
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();
                }
            }
        }

    }

    MyEvent myEvent;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onActivityCreated, so bus events stop reaching handlers
        // whose views are gone.
        RxBus.get().unregister(myEvent);
    }


}
