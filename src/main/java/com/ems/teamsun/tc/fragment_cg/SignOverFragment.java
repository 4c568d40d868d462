/*
 * Collects the user's acceptance of two agreements and a handwritten signature, then submits an
 * overage request held in MyApplication. onActivityCreated registers a MyEvent subscriber on RxBus
 * and asks MyApplication for the saved request under BUS_KEY_OVER_CAR; MyEvent stores it and, for
 * type "i", ticks both boxes and queries the stored signature image, which GetImage1 (subscribed
 * to the query tag) downloads. Tapping the agreement card starts signature capture, whose bitmap
 * comes back through handlerSignature. The upload button either saves the signed request, asks
 * through a dialog for isVisaView and creates the order, with registerSuccess starting payment,
 * or, for type "i", sends a modify task whose success tag is handled by registerSuccessa.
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
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.DriverOverageCreate;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.DriverOverageCreateNetTask;
import com.ems.teamsun.tc.net.DriverOverageModifyNetTask;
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

public class SignOverFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Read from the "money" intent extra in init, defaulting to 0.01 when the extra is absent.
     */
    private double money;
    private CheckBox cb1, cb2;
    private String addr;
    private String orderNo;
    private CardView cardView;
    private TextView tv_1, tv_2, tv_msg, tv_megg;
    /**
     * Current signature bitmap, set either by the capture handler or by the downloaded image; the
     * "9" upload path refuses to proceed while it is null.
     */
    private Bitmap image;
    private ImageView img_sign;
    private Button btn_upload;
    /**
     * Intent extra that selects the upload behaviour: "9" creates and pays for an order, "i" sends
     * the held request to the modify task.
     */
    private String type;
    /**
     * Filled only by MyEvent from the bus; the "9" path does nothing on upload while this is still
     * null.
     */
    private CarManagerOverageRequest mCarManagerOverageRequest;
    /**
     * Passed unchanged to PayUtils and to ShowFaceActivity.
     */
    private String qian;
    /**
     * Tag on which MyApplication.getModel is asked to publish the saved request, and which MyEvent
     * subscribes to.
     */
    public static final String BUS_KEY_OVER_CAR = "BUS_KEY_OVER_CAR";
    /**
     * Kept in a field so onDestroyView can unregister the same instance that onActivityCreated
     * registered.
     */
    MyEvent myEvent;

    /**
     * 接收手写签名返回的Bitmap
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 carries a bitmap; any other message is ignored. The handler runs on
            // the looper of the thread that constructed the fragment.
            switch (msg.what) {
                case 1:
                    // A newly drawn signature replaces any earlier or downloaded one, and the two
                    // hint texts are hidden once a signature is shown.
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };



    @Subscribe(tags = @Tag("QueryImageNetTask_QuerySuccess10"))
    public void GetImage1(QueryImageModel m) {
        // The query result's URL is URL-decoded before it is fetched.
        final String imgIDZhengUrl = URLDecoder.decode(m.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download runs on a worker thread because Android forbids network access on
                // the main thread; only the view update is posted back.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // The fragment may have been detached while downloading, in which case getActivity
                // returns null and the bitmap is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the user drew a signature while the download was running, that
                        // signature wins and the downloaded bitmap is discarded.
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
        // Registration happens before getModel so the subscriber is already listening when the
        // saved model is published.
        myEvent=new MyEvent();
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_OVER", BUS_KEY_OVER_CAR);


    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_over;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        type = this.getBaseActivity().getIntent().getStringExtra("type");
        qian = this.getBaseActivity().getIntent().getStringExtra("qian");
        money = this.getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("type", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // Only type "9" relabels the upload button; other types keep the layout's text.
        if (type.equals("9")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);

        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s1 = getString(R.string.agreament_over);
        String s2 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s1);
        tv_1.setText(textViewFormatUtils.format());
        TextViewFormatUtils textViewFormatUtils12 = new TextViewFormatUtils(getContext(), s2);
        tv_2.setText(textViewFormatUtils12.format());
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
                // The capture result arrives later as a what == 1 message on handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // For "9", both boxes must be checked and a signature present; the signature is
                // then written into the request, the model saved, and the visa-view choice dialog
                // shown. An unchecked box opens the agreement dialog instead, and a missing
                // signature shows a toast.
                if (type.equals("9")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerOverageRequest != null) {
                                mCarManagerOverageRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_OVER", mCarManagerOverageRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initDialog();
                    }

                } else if (type.equals("i")) {
                    // The "i" path checks only cb1 and attaches the current image as it stands,
                    // without the null check used for "9".
                    if (cb1.isChecked()) {
                        mCarManagerOverageRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_OVER", mCarManagerOverageRequest, null);
                        DriverOverageModifyNetTask replaceNetTask = new DriverOverageModifyNetTask(getContext());
                        replaceNetTask.setCarManagerOverageRequest(mCarManagerOverageRequest);
                        replaceNetTask.execute();
                    }
                }
                break;
        }
    }

    @Subscribe(tags = @Tag("BUS_KEY_OVERAGE_SUSESS"))
    public void registerSuccess(DriverOverageCreate respons) {
        // The order number from the create response is passed with qian and the code "9" to
        // PayUtils, which starts payment.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "9");
        payUtils.doPay();
    }
    @Subscribe(tags = @Tag("DriverOverageModifyNetTask_ModifySuccess"))
    public void registerSuccessa(OnlySuccessModle orderReceiveResidence) {
        // The held request's isAllCome value chooses what the result dialog shows after a
        // successful modify.
        String isAllCome = mCarManagerOverageRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * Non-cancellable prompt shown when an agreement box is unchecked; both the close icon and the
     * confirm button just dismiss it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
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

    /**
     * Dialog whose two buttons decide the isVisaView flag: confirm sends "1", cancel sends "0",
     * each then dismisses. Tapping the message text opens ShowFaceActivity with type "9" and qian,
     * leaving the dialog open.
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
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "9");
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

    /**
     * Stores the flag on the request and saves the model again so the saved copy includes the
     * choice, then runs the create task; registerSuccess subscribes to BUS_KEY_OVERAGE_SUSESS for
     * its response.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerOverageRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_OVER", mCarManagerOverageRequest, null);
        DriverOverageCreateNetTask replaceNetTask = new DriverOverageCreateNetTask(getContext(), 1);
        replaceNetTask.setCarManagerOverageRequest(mCarManagerOverageRequest);
        replaceNetTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onActivityCreated so a destroyed view no longer receives
        // model events.
        RxBus.get().unregister(myEvent );
    }

    /**
     * Separate subscriber holding only the BUS_KEY_OVER_CAR handler, registered and unregistered
     * with the fragment's view lifecycle.
     */
    public  class MyEvent{
        @Subscribe(tags = @Tag(BUS_KEY_OVER_CAR))
        public void getModelUser(CarManagerOverageRequest carManagerOverageRequest) {
            // A null model is ignored, leaving any previously held request in place.
            if (carManagerOverageRequest != null) {
                mCarManagerOverageRequest = carManagerOverageRequest;
                // For "i", both boxes are pre-ticked and the stored signature is queried by its
                // file number; the 10 given to QueryImageNetTask matches the suffix of the tag
                // GetImage1 subscribes to.
                if (type.equals("i")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerOverageRequest.getSignImg();
                    QueryImageNetTask task = new QueryImageNetTask(getContext(), 10);
                    task.setFileNo(signImg);
                    task.execute();
                }
            }
        }
    }
}
