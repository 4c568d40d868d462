/*
 * Runs the agreement-signing step of a face-sign order: the user ticks two agreement checkboxes,
 * captures a handwritten signature, then submits the request. The request object arrives over
 * RxBus through the inner MyEvent subscriber after onActivityCreated asks MyApplication for the
 * saved model. In "面签修改" mode it also pre-ticks both boxes and fetches the stored signature image.
 * A signature Bitmap comes either from the capture Handler or from that download, and is kept in
 * the shared field image, which the upload button checks. Submission picks OrderFaceApplyNetTask
 * or VisaviewModifyNetTask by the type extra, and bus success events show the matching result
 * dialog.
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
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRespons;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.OrderFaceApplyNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.net.VisaviewModifyNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class FaceSignFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Bus tag under which the saved CarManagerFaceRequest is delivered to MyEvent; it is passed to
     * MyApplication.getModel as the reply tag.
     */
    public static final String BUS_KEY_GET_MODLE = "SignAgreementFragment_getModel";
    /**
     * Subscriber object that is registered and unregistered with RxBus in this fragment's place;
     * its handler writes into this fragment's fields.
     */
    MyEvent myEvent;

    private CheckBox cb1;
    private CheckBox cb2;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_msg;
    private TextView tv_megg;
    private ImageView img_sign;
    private CardView cardView;
    private Button btn_upload;
    /**
     * Current signature Bitmap; null until a capture arrives or the stored image is downloaded,
     * and upload is refused while it is null.
     */
    private Bitmap image;
    /**
     * Request model received from the bus; null until then, and while it is null the upload button
     * does nothing.
     */
    private CarManagerFaceRequest mCarManagerFaceRequest;
    /**
     * Mode read from the launching intent's "type" extra; compared against "面签" and "面签修改".
     */
    private String type;

    public class MyEvent {
        @Subscribe(tags = {
                @Tag(BUS_KEY_GET_MODLE)
        })
        public void getModelUser(CarManagerFaceRequest carManagerFaceRequest) {
            // Null payloads are ignored, leaving any earlier request in place. In "面签修改" mode the
            // stored signature, referenced by getClientSignature, is requested; GetImage1 listens
            // on the tag ending in 10, the same number passed to the task here.
            if (carManagerFaceRequest != null) {
                mCarManagerFaceRequest = carManagerFaceRequest;
                if (type.equals("面签修改")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerFaceRequest.getClientSignature();
                    QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 10);
                    queryImageNetTask.setFileNo(signImg);
                    queryImageNetTask.execute();
                }
            }
        }
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_face;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // Registering before getModel means the subscriber is already listening if the model is
        // posted straight back under BUS_KEY_GET_MODLE.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_FACE", BUS_KEY_GET_MODLE);
    }


    @Subscribe(tags = @Tag("QueryImageNetTask_QuerySuccess10"))
    public void GetImage1(QueryImageModel model) {
        // The URL arrives encoded and is decoded with the platform default charset before
        // download.
        String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        // The download runs on a worker thread because Android forbids network access on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // The fragment may be detached by the time the download finishes; without an
                // Activity there is no UI thread to post to, so the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature already set, for example one the user just drew through
                        // handlerSignature, wins over the downloaded one, so a late download never
                        // overwrites it.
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
    public void init() {
        // type must be read before the view setup below, which relabels the upload button in
        // "面签修改" mode.
        type = getBaseActivity().getIntent().getStringExtra("type");
        this.cb1 = (CheckBox) this.getMainView().findViewById(R.id.rb1);
        this.cb2 = (CheckBox) this.getMainView().findViewById(R.id.rb2);
        this.cardView = (CardView) this.getMainView().findViewById(R.id.agreement_view);
        this.img_sign = (ImageView) this.getMainView().findViewById(R.id.img_ico);
        this.btn_upload = (Button) this.getMainView().findViewById(R.id.btn_upload);
        if (type.equals("面签修改")) {
            this.btn_upload.setText("确认修改");
        }
        this.tv_msg = (TextView) this.getMainView().findViewById(R.id.tv_msg);
        this.tv_megg = (TextView) this.getMainView().findViewById(R.id.tv_megg);
        this.tv_1 = (TextView) this.getMainView().findViewById(R.id.agreement_btn1);
        this.tv_2 = (TextView) this.getMainView().findViewById(R.id.agreement_btn2);

        String str_1 = getString(R.string.agreament_face);
        String str_2 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils formatUtils = new TextViewFormatUtils(getContext(), str_1);
        this.tv_1.setText(formatUtils.format());

        TextViewFormatUtils formatUtils2 = new TextViewFormatUtils(getContext(), str_2);
        this.tv_2.setText(formatUtils2.format());

        // Tapping the card starts signature capture; the checkboxes and the upload button also
        // route to this fragment's handlers.
        this.cardView.setOnClickListener(this);
        this.cb1.setOnCheckedChangeListener(this);
        this.cb2.setOnCheckedChangeListener(this);
        this.btn_upload.setOnClickListener(this);
    }

    //如果不勾同意按钮,弹出提示框
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchored bottom centre; with bottom gravity, lp.y = 200 lifts the dialog 200 pixels up
        // from the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        //取消按钮相应操作
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        //确认按钮响应操作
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

    @Subscribe(tags = @Tag("OrderFaceApplyNetTask_applySucc"))
    public void registerSuccess(CarManagerFaceRespons respons) {
        // Shown when the apply task posts success on this tag.
        ShowDialogUtils.showBusSuccDialog(getBaseActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // The capture result comes back through handlerSignature as a message with what ==
                // 1.
                BraveRelCommon.takePictrues(getActivity(), this.handlerSignature);
                break;
            case R.id.btn_upload:
                //判断是不是两个协议都打勾
                if (cb1.isChecked() && cb2.isChecked()) {
                    if (image != null) {
                        if (mCarManagerFaceRequest != null) {
                            // "面签" saves the request with its signature back under the key
                            // getModel read, then submits a new application; any other type,
                            // "面签修改" included, goes to the modify task instead.
                            if (type.equals("面签")) {
                                mCarManagerFaceRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_FACE", mCarManagerFaceRequest, null);
                                OrderFaceApplyNetTask task = new OrderFaceApplyNetTask(FaceSignFragment.this.getContext());
                                task.setCarManagerFaceRequest(mCarManagerFaceRequest);
                                task.execute();
                            } else {
                                mCarManagerFaceRequest.setSignAgreementImg(image);
                                VisaviewModifyNetTask visaviewModifyNetTask = new VisaviewModifyNetTask(getContext());
                                String s = mCarManagerFaceRequest.getIdCardSex();
                                // Sex text is mapped to a code: "男" gives "1", "女" gives "0", and
                                // any other value, null included, is passed through unchanged.
                                if ("男".equals(s)) {
                                    s = "1";
                                    visaviewModifyNetTask.setIdCardSex(s);
                                } else if ("女".equals(s)) {
                                    s = "0";
                                    visaviewModifyNetTask.setIdCardSex(s);
                                } else {
                                    visaviewModifyNetTask.setIdCardSex(s);
                                }
                                visaviewModifyNetTask.setCarManagerFaceRequest(mCarManagerFaceRequest);
                                visaviewModifyNetTask.execute();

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

    @Subscribe(tags = @Tag("VisaviewModifyNetTask_ModifySuccess"))
    public void getData(OnlySuccessModle modle) {
        // Shown when the modify task posts success on this tag.
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), "123");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void protocolClick(View view) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onActivityCreated so the bus no longer calls into a fragment
        // whose views are gone.
        RxBus.get().unregister(myEvent);
    }

    /**
     * The no-arg Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread and can touch the views.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what == 1 carries the captured signature Bitmap in obj; it replaces any earlier
                // signature, a downloaded one included, and hides the two prompt texts. Other
                // codes are ignored.
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
