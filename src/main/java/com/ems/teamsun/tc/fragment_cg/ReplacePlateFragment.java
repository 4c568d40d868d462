/*
 * Runs the signing step of a plate-replacement order: the user signs, ticks the agreement boxes
 * and then submits. onActivityCreated registers MyEvent on RxBus and calls MyApplication.getModel
 * with BUS_KEY_PLATE_CAR, the tag MyEvent listens on, so the cached request ends up in
 * mCarManagerReplacePlateRequest. The signature bitmap in image comes either from hand capture
 * through handlerSignature or, in type "a", from downloading the stored signature in GetImage1. On
 * upload, type "1" goes through the agreement checks and showDialog, then applyOrder and
 * ReplaceNetTask, and registerSuccess starts payment. Type "a" sends OrderReceiveResidenceNeTask
 * at once, and registerSuccessa shows the follow-up dialog.
 */
package com.ems.teamsun.tc.fragment_cg;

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
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.OrderReceiveResidence;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.Replace;
import com.ems.teamsun.tc.net.OrderReceiveResidenceNeTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.net.ReplaceNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

/*
 * 车管家，报单补领
 */
public class ReplacePlateFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tv_msg, tv_megg, tv_2;
    /**
     * Null until a signature arrives from capture or download; both upload branches refuse to
     * submit while it is null.
     */
    private Bitmap image;
    private Button btn_upload;
    private String type;
    /**
     * qian is passed to PayUtils on success and to ShowFaceActivity from the face-check dialog.
     */
    private String orderNo, qian, addr;
    private CheckBox cb1, cb2;
    /**
     * Falls back to 0.1 when the launching intent has no "money" extra.
     */
    private double money;
    private ImageView img_sign;
    private CardView cardView;
    /**
     * Set only by MyEvent; while it is null, an upload with type "1" does nothing and one with
     * type "a" shows the signature toast.
     */
    private CarManagerReplacePlateRequest mCarManagerReplacePlateRequest;

    /**
     * Receives the signature bitmap from BraveRelCommon as what == 1; storing it in image is
     * what lets the upload button pass its signature check, and the two hint texts are hidden once
     * a picture is shown.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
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

    /**
     * Receives the result of the QueryImageNetTask with id 10 that MyEvent starts in type "a"; the
     * URL is decoded, the image is fetched on a worker thread, and the view is updated on the UI
     * thread.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // The fragment may have been detached while the download ran, so the UI update is
                // skipped when there is no activity.
                if (getActivity() != null)
                    getActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // A signature drawn by hand in the meantime wins; the
                                    // downloaded image never replaces it.
                                    if (image != null) {
                                        return;
                                    }
                                    image = bitmap;
                                    img_sign.setImageBitmap(image);
                                    tv_msg.setVisibility(View.GONE);
                                    tv_megg.setVisibility(View.GONE);

                                }
                            }
                    );
            }
        }).start();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MyEvent is registered before getModel runs, so its BUS_KEY_PLATE_CAR subscriber is
        // already in place for that call.
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_REPLACE", BUS_KEY_PLATE_CAR);

    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_rep;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // type picks the upload branch in onClick: "1" or "a"; any other value makes the upload
        // button do nothing.
        type = getBaseActivity().getIntent().getStringExtra("type");
        addr = getBaseActivity().getIntent().getStringExtra("addr");
        Log.e("AAAAA", type);
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.1);
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        cb1 = getMainView().findViewById(R.id.rb1);
        cb2 = getMainView().findViewById(R.id.rb2);
        cardView = getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        // The agreement text goes through TextViewFormatUtils before it is shown in tv_2.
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
                // Tapping the agreement card opens signature capture, and handlerSignature
                // receives the resulting bitmap.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Type "1" checks in order: both boxes must be ticked, or the agreement dialog is
                // shown; then a signature must exist, or a toast asks for one.
                if (type.equals("1")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image != null) {

                            // If the cached request has not arrived yet, the click does nothing.
                            if (mCarManagerReplacePlateRequest != null) {

                                mCarManagerReplacePlateRequest.setSignAgreementImg(image);
                                // The signed request is cached before the dialog opens; applyOrder
                                // saves it again once isVisaView is set.
                                MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);
                                showDialog();
                            }

                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        initDialog();
                    }
                } else if (type.equals("a")) {
                    // Type "a" skips the checkbox test, since MyEvent ticks both boxes, and skips
                    // the face-check dialog; a missing request gives the same toast as a missing
                    // signature.
                    if (mCarManagerReplacePlateRequest != null && image != null) {
                    mCarManagerReplacePlateRequest.setSignAgreementImg(image);
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);

                    OrderReceiveResidenceNeTask orderReceiveResidenceNeTask=new OrderReceiveResidenceNeTask(getContext());
                    orderReceiveResidenceNeTask.setCarManagerSixYearRequest(mCarManagerReplacePlateRequest);
                    orderReceiveResidenceNeTask.execute();
                    } else {
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                break;
        }
    }


    @Subscribe(tags = {@Tag("BUS_KEY_REPLACE_SUCSESS")})

    public void registerSuccess(Replace respons) {
        // The order number from the response and qian go to PayUtils, which starts payment with
        // the extra argument "1".
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo + "---SSSS---" + qian);
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "1");
        payUtils.doPay();
    }

    @Subscribe(tags = {@Tag("ReorderUpData_success")})
    public void registerSuccessa(OrderReceiveResidence orderReceiveResidence) {
        // Reads isAllCome from the request set by MyEvent and passes it to the revise dialog.
        String isAllCome = mCarManagerReplacePlateRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Shown when either agreement box is unticked; it cannot be cancelled from outside, and both
     * of its buttons only dismiss it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = view.findViewById(R.id.dialog_comfirm);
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


    /**
     * The user chooses whether to view the visa: confirm calls applyOrder("1"), cancel calls
     * applyOrder("0"), and both dismiss; tapping the message opens ShowFaceActivity and leaves the
     * dialog open.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_done);
        Button button2 = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * isVisaView is set and the request cached before ReplaceNetTask (id 1) sends it, so the saved
     * copy matches what was submitted.
     */
    private void applyOrder(String isVisaView) {

        mCarManagerReplacePlateRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);

        ReplaceNetTask replaceNetTask = new ReplaceNetTask(getContext(), 1);
        replaceNetTask.setCarManagerSixYearRequest(mCarManagerReplacePlateRequest);
        replaceNetTask.execute();
    }

    MyEvent myEvent;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the MyEvent registration made in onActivityCreated.
        RxBus.get().unregister(myEvent);
    }

    //-----------------------------车管家用户返回model-----------------------------------------------
    public class MyEvent {//缓存

        //获取缓存的model，缓存的key：BUS_KEY_PLATE_CAR
        @Subscribe(tags = {@Tag(BUS_KEY_PLATE_CAR)})
        public void getModelUser(CarManagerReplacePlateRequest carManagerReplacePlateRequest) {
            // A null model is ignored, and any request already held is kept.
            if (carManagerReplacePlateRequest != null) {
                mCarManagerReplacePlateRequest = carManagerReplacePlateRequest;
                // In type "a" both boxes are ticked and the stored signature file number is
                // queried with id 10, the number in the QuerySuccess10 tag that GetImage1 listens
                // on.
                if (type.equals("a")){
                    cb1.setChecked(true);
                    cb2.setChecked(true);

                    String signImg = mCarManagerReplacePlateRequest.getSignImg();
                    QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 10);
                    queryImageNetTask.setFileNo(signImg);
                    queryImageNetTask.execute();
                }
            }
        }
    }

    public static final String BUS_KEY_PLATE_CAR = "String BUS_KEY_PLATE_CAR";
    //---------------------------------------------------------------------------------------------
}
