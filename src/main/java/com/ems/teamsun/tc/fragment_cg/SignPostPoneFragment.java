/*
 * Collects the user's agreement ticks and handwritten signature for a licence-postponement
 * request, then either submits a change or creates and pays for an order. The request model
 * arrives through RxBus on BUS_KEY_SIGN_SHIFT_POST into MyEvent and is held in
 * mCarManagerTemporaryRequest. The signature Bitmap comes either from the drawing screen via
 * handlerSignature or, when editing, from the image download in GetImage1. The Intent's "type"
 * extra picks the flow: "12" stores the signature, asks about the face-sign step, calls applyOrder
 * and pays once an order number comes back; "l" sends DriverDelayModifyNetTask. Before each
 * network call the model is written back under KEY_SAVE_MODEL_POST_PONE_CHANAGE.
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
import com.ems.teamsun.tc.model.DriverDelayCreateModle;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.net.DriverDelayCreateNetTask;
import com.ems.teamsun.tc.net.DriverDelayModifyNetTask;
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

public class SignPostPoneFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1, cb2;
    private TextView tv_1, tv_2, tv_msg, tv_megg;
    private CardView cardView;
    private ImageView img_sign;

    /**
     * Bus tag used both for the getModel request in onActivityCreated and for MyEvent's
     * subscription, so the two uses must stay equal.
     */
    public static final String BUS_KEY_SIGN_SHIFT_POST="BUS_KEY_SIGN_SHIFT_POST";
    /**
     * Subscriber object registered on RxBus in onActivityCreated and unregistered in
     * onDestroyView.
     */
    MyEvent myEvent;
    private Button btn_upload;
    /**
     * Flow selector from the Intent: "12" creates an order via DriverDelayCreateNetTask, "l"
     * modifies via DriverDelayModifyNetTask, and any other value makes the upload button do
     * nothing.
     */
    private String type;
    /**
     * Set only by MyEvent and null until the model arrives, which is why both upload paths check
     * it before using it.
     */
    private CarManagerPostPoneChangRequest mCarManagerTemporaryRequest;
    private String orderNo;
    private String qian;
    private double money;
    private int delayType;
    private String addr;
    /**
     * Current signature, set by the drawing handler or by the downloaded image; mode "12" requires
     * it to be non-null before ordering.
     */
    private Bitmap image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_post_pone;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void close() {

    }

    @Override
    public void init() {
        // type is dereferenced with equals below, so the launching Intent must carry a "type"
        // extra.
        type = getBaseActivity().getIntent().getStringExtra("type");
        // A missing "sendType" falls back to 111, so only an explicit 1 swaps in the alternative
        // first-agreement text below.
        delayType = getBaseActivity().getIntent().getIntExtra("sendType", 111);
        qian = getBaseActivity().getIntent().getStringExtra("qian");//付款金额
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("+type+", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        if (delayType == 1) {
            tv_1.setText("本人因服兵役导致无法按期换证，故申请将换证日期延后三年，并保证自申请之日起不再使用本驾驶证驾驶机动车");
        }
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // Only mode "12" relabels the button; other modes keep the layout's label.
        if (type.equals("12")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        // The second agreement string is run through TextViewFormatUtils, so tv_2 shows its
        // formatted result rather than the raw resource.
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        tv_2.setText(textViewFormatUtils.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // Registration comes before the getModel call below, which is given the same tag that
        // MyEvent subscribes to.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", BUS_KEY_SIGN_SHIFT_POST);

    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        // URLDecoder.decode(String) undoes percent-encoding in the returned URL using the platform
        // default charset.
        String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        // The fetch runs on a new thread and the views are touched only inside runOnUiThread,
        // because Android views must be updated on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // If the fragment is no longer attached when the download finishes, the
                // bitmap is not shown.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature the user drew before the download finished wins, because the
                        // downloaded bitmap is dropped once image is already set.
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
     * Receives the result of BraveRelCommon. what == 1 carries the signature Bitmap in obj, and
     * other codes are ignored.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // This replaces any downloaded image too, so the last signature taken is the
                    // one stored on upload.
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view://选取图片
                // The signature comes back later on handlerSignature, not as a result of this
                // call.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Mode "12" needs the second checkbox, a signature and the loaded model before the
                // face-sign question and the order. If the model has not arrived yet, the
                // click does nothing. If the box is unticked, the reminder dialog is shown
                // instead.
                if (type.equals("12")) {
                    if (cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerTemporaryRequest != null) {
                                mCarManagerTemporaryRequest.setSignAgreementImg(image);//设置签名图片
                                // The model is saved again after the signature is attached, so the
                                // stored copy carries it too.
                                MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerTemporaryRequest, null);
                                // The order itself is created only when the user answers this
                                // dialog, because its buttons are what call applyOrder.
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initDialog();
                    }
                } else if (type.equals("l")) {
                    // Mode "l" makes no signature check, and image is stored as it currently
                    // stands.
                    if (cb2.isChecked()) {
                        if (mCarManagerTemporaryRequest == null) {
                            break;
                        }
                        mCarManagerTemporaryRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerTemporaryRequest, null);
                        // Normalises sex to the numeric form: "男" or "1" becomes "1" and "女" or
                        // "0" becomes "0"; any other value, null included, is passed on unchanged.
                        String sex = mCarManagerTemporaryRequest.getIdCardSex();
                        if ("男".equals(sex) || "1".equals(sex)) {
                            sex = "1";
                        } else if ("女".equals(sex) || "0".equals(sex)) {
                            sex = "0";
                        }
                        DriverDelayModifyNetTask task = new DriverDelayModifyNetTask(getActivity());
                        task.setCarManagerSixYearRequest(mCarManagerTemporaryRequest);
                        task.setIdCardSex(sex);
                        task.execute();
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    @Subscribe(tags = {@Tag("CHANGEDriverDelayModifyNetTask")})
    public void registerSuccess(OnlySuccessModle respons) {
        // Reads isAllCome from the held model, which must be set for DriverDelayModifyNetTask to
        // have started, and passes it to ShowDialogUtils.
        String isAllCome = mCarManagerTemporaryRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Reminder shown when the required agreement box is unticked. Both the close icon and the
     * confirm button only dismiss it, and setCancelable(false) blocks back-press and outside taps.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        // The window is adjusted after create() so that getWindow() returns it. With BOTTOM
        // gravity, lp.y = 200 lifts the dialog 200 pixels above the bottom edge.
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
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

    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        final TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        // Tapping the message opens ShowFaceActivity with type "12" and the pay amount, and this
        // dialog stays open.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "12");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        // The two buttons differ only in the isVisaView flag, done sending "1" and cancel sending
        // "0"; both place the order and close the dialog.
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

    /*下单申请*/
    private void applyOrder(String isVisaView) {
        // Expects mCarManagerTemporaryRequest to be set; it is reached only from showDialog, which
        // onClick opens after the null check.
        mCarManagerTemporaryRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerTemporaryRequest, null);
        DriverDelayCreateNetTask task = new DriverDelayCreateNetTask(getContext(), 1);
        task.setmCarManagerTemporaryRequest(mCarManagerTemporaryRequest);
        task.execute();
    }

    @Subscribe(tags = {@Tag("BUS_KEY_CREAT_SUESESS")})
    public void registerSuccess(DriverDelayCreateModle respons) {

        // Takes the order number from the create response and pays qian against it through
        // PayUtils under type "12".
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "12");
        payUtils.doPay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so the bus stops calling MyEvent
        // after the view is destroyed.
        RxBus.get().unregister(myEvent);
    }


    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_SIGN_SHIFT_POST)})
        public void getModelUser(CarManagerPostPoneChangRequest carManagerPostPoneChangRequest) {
            // A null model is ignored and leaves the previous one in place.
            if (carManagerPostPoneChangRequest != null) {
                mCarManagerTemporaryRequest = carManagerPostPoneChangRequest;
                // Editing mode pre-ticks both agreements and asks QueryImageNetTask for the stored
                // signature by its image number.
                if (type.equals("l")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg=mCarManagerTemporaryRequest.getSignImgNo();
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();
                }
            }

        }
    }

}
