/*
 * Runs the agreement-signing step of a renewal order. `init` reads type, addr, money and qian from
 * the launching Intent. Tapping the agreement card captures a signature, and the upload button
 * then branches on type: "2" saves the signed request and offers a dialog that submits a new order
 * through `applyOrder`, while "b" resubmits an existing order with `OrderRenewalResidenceNeTask`.
 * The shared `mCarManagerRenewalRequest` arrives through `MyEvent` after `onActivityCreated`
 * registers it. The signature Bitmap in `image` is shared by local capture, remote reload and
 * upload.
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
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.OrderRenewalResidence;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.Renewal;
import com.ems.teamsun.tc.net.OrderRenewalResidenceNeTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.net.RenewalNeTask;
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
 * Handles the agreement card and upload button clicks; its checkbox listener is registered but
 * does nothing.
 */
public class SignRenewalFragment extends BaseFragment implements View.OnClickListener, CheckBox.OnCheckedChangeListener {
    private CheckBox cb1;
    private TextView tv_1;
    private CardView cardView;
    private ImageView img_sign;
    private Button btn_upload;
    /**
     * Signature bitmap, or null while unsigned. Set by `handlerSignature` after a capture, or by
     * `GetImage1` after loading the saved signature.
     */
    private Bitmap image;
    /**
     * type selects the flow ("2" new order, "b" resubmission; any other value leaves the upload
     * button inert). addr is handed to both network tasks as the receiving location.
     */
    private String addr, type;
    private TextView tv_msg;
    private TextView tv_megg;
    private CarManagerRenewalRequest mCarManagerRenewalRequest;
    /**
     * RxBus tag on which `MyEvent` receives the saved renewal request.
     */
    public static final String BUS_KEY_RENEWAL_CAR = "String BUS_KEY_renewal_CAR";
    private String orderNo;
    private double money;
    private String qian;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `myEvent` is registered before `getModel` is called with the tag it listens on, so it is
        // already subscribed when that call runs.
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_RENEWAL_CAR);
    }

    /**
     * 通过Module构造Fragment
     */
    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_renewal;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    /**
     * 初始化 传递过来的数据 V层 对象
     */
    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        addr = getBaseActivity().getIntent().getStringExtra("addr");
        // Falls back to 0.01 when the Intent has no "money" extra.
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // The type extra is a precondition: this log call and every later `type.equals`
        // dereference it.
        Log.e("type", type);
//同意
        cb1 = getMainView().findViewById(R.id.rb1);
        cardView = getMainView().findViewById(R.id.agreement_view);
        img_sign = getMainView().findViewById(R.id.img_ico);
        // 图片上传
        btn_upload = getMainView().findViewById(R.id.btn_upload);
        // Only the new-order flow relabels the button, to "order and pay".
        if (type.equals("2")) {
            btn_upload.setText("下单并支付");
        }

        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);

        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        // Formats the agreement string resource before showing it in the agreement text view.
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        tv_1.setText(textViewFormatUtils.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    /**
     * 整个Module关闭
     */
    @Override
    public void close() {

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_view:
                // Starts signature capture; `handlerSignature` treats a message with what 1 as the
                // captured Bitmap.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Checks run in order: unchecked agreement shows `initDialog`, a missing signature
                // shows a toast, and a null request silently does nothing.
                if (type.equals("2")) {
                    if (cb1.isChecked()) {
                        if (image != null) {
                            if (mCarManagerRenewalRequest != null) {
                                mCarManagerRenewalRequest.setSignAgreementImg(image);
                                // Saves the request with the signature attached before the order
                                // dialog appears, so the stored model already holds it.
                                MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initDialog();
                    }

                } else if (type.equals("b")) {
                    // No signature check here. `image` may be the server copy loaded by
                    // `GetImage1`, a new capture, or still null when it is attached.
                    if (cb1.isChecked() && mCarManagerRenewalRequest != null) {
                        mCarManagerRenewalRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                        OrderRenewalResidenceNeTask orderRenewalResidenceNeTask = new OrderRenewalResidenceNeTask(getContext());
                        orderRenewalResidenceNeTask.setCarManagerSixYearRequest(mCarManagerRenewalRequest);
                        orderRenewalResidenceNeTask.setReceiveDistCode(addr);
                        orderRenewalResidenceNeTask.execute();
                    }
                }
                break;
        }
    }

    /**
     * Registered in `onActivityCreated` and unregistered in `onDestroyView`; the same instance
     * must be used for both.
     */
    MyEvent myEvent;

    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_RENEWAL_CAR)
        })
        public void getModelUser(CarManagerRenewalRequest carManagerRenewalRequest) {
            if (carManagerRenewalRequest != null) {
                mCarManagerRenewalRequest = carManagerRenewalRequest;
                // For a resubmission, the agreement is pre-checked and the stored signature is
                // fetched by its file number. Query id 10 matches the
                // "QueryImageNetTask_QuerySuccess10" tag handled by `GetImage1`.
                if (type.equals("b")) {
                    cb1.setChecked(true);
                    String signImg = mCarManagerRenewalRequest.getSignImg();
                    QueryImageNetTask queryImageNeTask1 = new QueryImageNetTask(getContext(), 10);
                    queryImageNeTask1.setFileNo(signImg);
                    queryImageNeTask1.execute();
                }
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(myEvent);
    }

    @Subscribe(tags = {@Tag("BUS_KEY_RENEWAL_SUCSESS")
    })
    // 注册成功
    public void registerSuccess(Renewal respons) {

        // Takes the order number from the response and starts payment with qian, that number and
        // the literal "2".
        orderNo = respons.getResponse().getData().getOrderNo();

        Log.e("orderNo", orderNo);

        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "2");
        payUtils.doPay();

    }

    /**
     * The no-argument `Handler` binds to the Looper of the thread that constructs the fragment.
     * Messages other than what 1 are ignored.
     */
    Handler handlerSignature = new Handler() {

        //图片上传后的回调
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A new capture replaces any earlier signature, including one loaded from the
                    // server, and hides both hint texts.
                    image = ((Bitmap) msg.obj);
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }

    /**
     * Shown when upload is pressed without the agreement checked. Both the close icon and the
     * confirm button only dismiss it, and it cannot be cancelled by back or outside taps.
     */
    private void initDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = view.findViewById(R.id.dialog_cancle);
        Button button = view.findViewById(R.id.dialog_comfirm);

        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)//设置为false不能通过点击空白处或者返回键退出
                .setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//底部居中显示
        // With bottom gravity, y lifts the dialog 200 pixels above the bottom edge.
        lp.y = 200;//下移200个像素
        window.setAttributes(lp);

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlerDialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlerDialog.dismiss();
            }
        });

        mAlerDialog.show();

    }


    /**
     * Offers three paths. Tapping the message opens `ShowFaceActivity` with type "2", addr and
     * qian without dismissing. Done submits with "1", and cancel submits with "0"; both then close
     * the dialog.
     */
    private void showDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = view.findViewById(R.id.base_dialog_msgshow);
        Button buttonDone = (Button) view.findViewById(R.id.face_dialog_done);
        Button buttonCancle = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)//设置为false不能通过点击空白处或者返回键退出
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//底部居中显示
        lp.y = 200;//下移200个像素
        window.setAttributes(lp);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("addr", addr);
                intent.putExtra("qian", qian);
                startActivity(intent);

            }
        });
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });
        buttonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });

        mAlerDialog.show();

    }


    /**
     * The parameter shadows the type field and is stored as the request's isVisaView flag. The
     * request is saved before `RenewalNeTask` runs, so the stored model matches what is sent. It
     * relies on `mCarManagerRenewalRequest` being non-null, which the type "2" upload branch
     * checks before opening `showDialog`.
     */
    private void applyOrder(String type) {
        mCarManagerRenewalRequest.setIsVisaView(type);
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
        RenewalNeTask renewalNeTask = new RenewalNeTask(getContext(), 1);
        renewalNeTask.setCarManagerSixYearRequest(mCarManagerRenewalRequest);
        renewalNeTask.setReceiveAdrs(addr);
        renewalNeTask.execute();
    }


    @Subscribe(tags = {@Tag("ReorderUpData_success")
    })
    // 重新上传success
    public void registerSuccessa(OrderRenewalResidence orderReceiveResidence) {

        // Reads isAllCome from the current request to choose the dialog shown after a successful
        // resubmission.
        String isAllCome = mCarManagerRenewalRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    // 是否获取成功
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")
    })
    public void GetImage1(QueryImageModel model) {


        String imgUrl = model.getImgUrl();
        // Decodes the URL-encoded image address; the one-argument `URLDecoder.decode` uses the
        // platform default charset.
        final String imgIDZhengUrl = URLDecoder.decode(imgUrl);


        // 开启线程加载签名图片

        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // Drops the result if the fragment was detached during the download.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature captured while the download ran takes precedence, so the
                        // remote copy only fills an empty `image`.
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
