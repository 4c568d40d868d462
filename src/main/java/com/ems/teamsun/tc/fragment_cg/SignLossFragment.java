/*
 * Runs the agreement-signing step for a lost-license request: the user ticks agreement boxes,
 * draws a signature and submits. The intent's "type" picks the flow. With "6" it saves the signed
 * request, asks about a face-sign view and creates an order that is then paid. With "f" it ticks
 * the boxes, fetches the stored signature image and sends a modification. The fragment shares
 * mCarManagerRenewalRequest, filled by an RxBus event and saved under KEY_SAVE_MODEL_LOSTLICENSE
 * before each network task, and image, set by either the signature handler or the download;
 * network results come back as tagged RxBus events.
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
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.DriverLossCreate;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.DriverLossCreateNetTask;
import com.ems.teamsun.tc.net.DriverLossModifyNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class SignLossFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CardView cardView;
    private CheckBox cb1, cb2, cb3;
    /**
     * Tag string shared by the MyApplication.getModel call in onActivityCreated and the MyEvent
     * subscription, so both must keep the same value.
     */
    public static final String BUS_KEY_LOSS_CAR = "String BUS_KEY_LOSS_CAR";
    /**
     * Registered with RxBus in onActivityCreated and unregistered in onDestroyView; the same
     * instance must be used for both calls.
     */
    MyEvent myEvent;
    /**
     * Stays null until MyEvent receives a request. In the "6" flow upload does nothing while it is
     * null, but the "f" flow and the success handlers call methods on it directly.
     */
    private CarManagerLossRequest mCarManagerRenewalRequest;
    /**
     * Latest signature bitmap, from handlerSignature or from the download in GetImage1; once set,
     * the download no longer replaces it.
     */
    private Bitmap image;
    private ImageView img_sign;
    private Button btn_upload;
    private TextView tv_1, tv_2, tv_3;
    private TextView tv_msg;
    private TextView tv_megg;
    private String type;
    private String qian;
    private String orderNo;
    private String addr;
    private double money;

    @Subscribe(tags = {
            @Tag("QueryImageNetTask_QuerySuccess10")
    })
    public void GetImage1(QueryImageModel model) {
        // The one-argument URLDecoder.decode uses the platform default charset.
        String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        // The download runs on a plain background thread, and only the view updates are posted
        // back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The downloaded image is applied on the UI thread, and only if no signature has
                // been drawn in the meantime.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // The fragment may have been detached while the download ran, in which case
                // getActivity returns null and the bitmap is dropped.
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

    /**
     * Inner class so its handler can write the fragment's fields; this object, not the fragment,
     * is what onActivityCreated registers.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_LOSS_CAR)})
        public void getModelUser(CarManagerLossRequest carManagerRenewalRequest) {
            if (carManagerRenewalRequest != null) {
                mCarManagerRenewalRequest = carManagerRenewalRequest;
                // type is read in init, so a missing "type" extra makes this equals call throw. In
                // "f" mode all three boxes are ticked because the request was already signed.
                if (type.equals("f")){
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    cb3.setChecked(true);
                    String signImg = mCarManagerRenewalRequest.getSignImg();
                    // The 10 matches the suffix of the tag GetImage1 subscribes to,
                    // "QueryImageNetTask_QuerySuccess10".
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // Registering before getModel means MyEvent is already subscribed if the stored model is
        // posted on BUS_KEY_LOSS_CAR right away.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_LOSTLICENSE", BUS_KEY_LOSS_CAR);

    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_loss;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // The intent must carry "type"; the Log call below and every later equals check
        // dereference it.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("type", type);

        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cb3 = (CheckBox) getMainView().findViewById(R.id.rb3);

        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // Only the "6" flow relabels the button, since it ends in ordering and payment.
        if (type.equals("6")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.tv_1);
        tv_3 = (TextView) getMainView().findViewById(R.id.tv_3);
        // Both agreement texts are passed through TextViewFormatUtils before display; tv_2 is not
        // set here.
        String s1 = getString(R.string.agreament_damage);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s1);
        tv_1.setText(textViewFormatUtils.format());
        String s3 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils1 = new TextViewFormatUtils(getContext(), s3);
        tv_3.setText(textViewFormatUtils1.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    /**
     * Looks up a drawable id by field name through reflection; any failure, such as a name with no
     * matching field, yields 0.
     */
    public int gerResouceIdByName(String name) {
        int ResouceId = 0;
        try {
            Field field = R.drawable.class.getField(name);
            ResouceId = Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
            System.out.println("parse fialed  return 0 is here");
        }
        return ResouceId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // The captured signature comes back asynchronously through handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                if (type.equals("6")) {
                    // All three boxes must be ticked, otherwise initDialog shows the agreement
                    // prompt instead of submitting.
                    if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked()) {
                        if (image != null) {
                            // If no request has arrived yet, the tap has no visible effect.
                            if (mCarManagerRenewalRequest != null) {
                                mCarManagerRenewalRequest.setSignAgreementImg(image);
                                // This saves the signature before the face-sign dialog's
                                // applyOrder, which saves again after setting isVisaView.
                                MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", mCarManagerRenewalRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initDialog();
                    }
                } else if (type.equals("f")) {
                    // In "f" mode only the first box is checked, and nothing happens when it is
                    // unticked.
                    if (cb1.isChecked()) {
                        // image here is either the downloaded signature or a newly drawn one,
                        // whichever handler set it.
                        mCarManagerRenewalRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", mCarManagerRenewalRequest, null);
                        DriverLossModifyNetTask task= new DriverLossModifyNetTask(getActivity());
                        task.setCarManagerLossRequest(mCarManagerRenewalRequest);
                        task.execute();
                    }
                }
                break;
        }
    }

    @Subscribe(tags = {
            @Tag("BUS_KEY_LOSS_SUCSESS")
    })
    public void registerSuccess(DriverLossCreate respons) {
        // The order number is read through the response's data object and is then used to start
        // payment.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        // The hard-coded "6" matches the type of the flow that creates orders.
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "6");
        payUtils.doPay();
    }

    @Subscribe(tags = {
            @Tag("DriverLossModifyNetTask_ModifySuccess")
    })
    public void  registerSuccessa(OnlySuccessModle orderReceiveResidence){
        // The request's isAllCome value is passed through to choose what the confirmation dialog
        // shows.
        String isAllCome = mCarManagerRenewalRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(),isAllCome);
    }

    /**
     * This no-arg Handler is bound to the looper of the thread that constructs the fragment.
     * BraveRelCommon sends the captured signature here.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what == 1 is handled; it replaces any earlier signature and hides the two
                // hint views.
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Agreement reminder shown when not every box is ticked; both the cancel icon and the confirm
     * button only dismiss it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity, y is an offset from the bottom edge, so the dialog sits 200 px
        // above it.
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
     * Face-sign choice dialog. It cannot be cancelled by back or outside taps, so one of its two
     * buttons must be used to close it.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);

        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        // Tapping the message opens ShowFaceActivity with the same type and qian, and leaves the
        // dialog open.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ShowFaceActivity.class);
                intent.putExtra("type","6");
                intent.putExtra("qian",qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm submits with isVisaView "1"; cancel below submits with "0", so both
                // buttons create the order.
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

    private void applyOrder(String isVisaView) {
        // The flag is set before saving so that the stored copy and the request sent to the server
        // carry the same choice.
        mCarManagerRenewalRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", mCarManagerRenewalRequest, null);
        // The create result is handled by registerSuccess, which reads the order number from a
        // DriverLossCreate on BUS_KEY_LOSS_SUCSESS and starts payment.
        DriverLossCreateNetTask replaceNetTask = new DriverLossCreateNetTask(getContext(), 1);
        replaceNetTask.setCarManagerLossRequest(mCarManagerRenewalRequest);
        replaceNetTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onActivityCreated, so MyEvent stops receiving requests once
        // the view is gone.
        RxBus.get().unregister(myEvent);
    }
}
