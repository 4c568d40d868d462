/*
 * Two sources fill the shared image field: the stored signature fetched through QueryImageNetTask
 * type 5, and the signature pad's Handler message. The pad always wins, since the fetched picture
 * is applied only while image is still null. The confirm button checks the two boxes, the
 * signature and the loaded request, in that order. It then stores the signature on the request,
 * saves it and calls revise. ModifySuccess reads that same request object for every upload, so
 * mCarManagerSixYearRequest must not be replaced between those steps.
 */
package com.ems.teamsun.tc.fragment_cg;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.ImgFIleUploadNetTask;
import com.ems.teamsun.tc.net.OrderReviseNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

/**
 * 办证补充协议（六年免检修改）：签署协议并提交修改。
 * Reads the six-year request of the returned order (KEY_SAVE_MODEL_SIXYEAR), shows its stored
 * signature, takes a new one if the user signs again, sends the changes with OrderReviseNetTask
 * and, once the server accepts them, uploads the pictures again under the order's file numbers.
 */
public class ReviseSignAgreementFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Reply tag for the request asked for in onActivityCreated.
     */
    public static final String BUS_KEY_GET_SIX_YEAR = "ReviseSignAgreementFragment_getSixYear";

    private CheckBox cb1, cb2;
    private ImageView img_sign;
    private TextView tv_msg, tv_megg;
    /**
     * The signature to upload; null until the pad returns one or the stored one is fetched.
     */
    private Bitmap image;
    /**
     * Set only by getModelUser; while it is null the confirm button does nothing.
     */
    private CarManagerSixYearRequest mCarManagerSixYearRequest;

    /**
     * The signature pad answers with what == 1 and the Bitmap in obj.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored. A new signature replaces any fetched one, and
            // hiding the two hints marks the signature area as filled.
            if (msg.what == 1) {
                image = (Bitmap) msg.obj;
                img_sign.setImageBitmap(image);
                tv_msg.setVisibility(View.GONE);
                tv_megg.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_agreement;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        CardView cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        Button btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // The shared agreement layout is reused, with the button relabelled for a modification.
        btn_upload.setText("确认修改");
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        TextView tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        TextView tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        tv_1.setText(new TextViewFormatUtils(getContext(), getString(R.string.agreement_sixyear_one)).format());
        tv_2.setText(new TextViewFormatUtils(getContext(), getString(R.string.agreement_sixyear_two)).format());
        cardView.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the load; the request comes back on BUS_KEY_GET_SIX_YEAR to getModelUser.
        MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR", BUS_KEY_GET_SIX_YEAR);
    }

    @Override
    public void close() {
    }

    /**
     * The returned order: its signature is fetched (5) and both boxes start ticked, as the user
     * agreed to them when ordering.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_GET_SIX_YEAR)})
    public void getModelUser(CarManagerSixYearRequest request) {
        // A null reply leaves the page without a request, so confirm never revises.
        if (request != null) {
            mCarManagerSixYearRequest = request;
            QueryImageNetTask task5 = new QueryImageNetTask(getContext(), 5);
            // The stored signature's file number is the query key, and the answer comes back to
            // GetImage5.
            task5.setFileNo(request.getSignatureNo());
            task5.execute();
            cb1.setChecked(true);
            cb2.setChecked(true);
        }
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccessFive")})
    public void GetImage5(QueryImageModel model) {
        // The decoded URL is downloaded off the main thread, then applied on the UI thread if the
        // fragment still has an activity.
        final String url = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(url);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A signature drawn while the download ran takes precedence, and a
                            // failed download leaves the hints in place.
                            if (image != null || bitmap == null) {
                                return;
                            }
                            image = bitmap;
                            img_sign.setImageBitmap(image);
                            tv_msg.setVisibility(View.GONE);
                            tv_megg.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // The pad reports back through handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Order matters here. Unticked boxes show the agreement dialog before the
                // signature is checked, and a missing request means nothing happens.
                if (!cb1.isChecked() || !cb2.isChecked()) {
                    initDialog();
                } else if (image == null) {
                    Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                } else if (mCarManagerSixYearRequest != null) {
                    // Stored on the request because ModifySuccess uploads the signature from it,
                    // and saved so the model under KEY_SAVE_MODEL_SIXYEAR also carries it.
                    mCarManagerSixYearRequest.setSignAgreementImg(image);
                    MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
                    revise();
                }
                break;
            default:
                break;
        }
    }

    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        // Not cancelable, so only the close icon or the confirm button dismisses it; neither one
        // ticks the boxes.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, lp.y raises the dialog 200 pixels above the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        lp.y = 200;
        window.setAttributes(lp);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        };
        img_cancle.setOnClickListener(dismiss);
        button.setOnClickListener(dismiss);
        mAlerDialog.show();
    }

    /**
     * Sends the order's data (sex as "1"/"0") to shgv.cgs.qualifymark.material.modify.
     */
    private void revise() {
        // Every field sent comes from the loaded request; the signature is not part of this call
        // and goes up later in ModifySuccess.
        CarManagerSixYearRequest req = mCarManagerSixYearRequest;
        OrderReviseNetTask task = new OrderReviseNetTask(getContext());
        task.setOrderNo(req.getOrderNo());
        task.setUserName(req.getUserName());
        task.setIdCardNo(req.getIdCardNo());
        task.setIdCardName(req.getIdCardName());
        // Sex is sent as a code: "男" becomes "1" and "女" becomes "0". Any other value, such as one
        // already coded, is sent unchanged.
        String sex = req.getIdCardSex();
        if ("男".equals(sex)) {
            sex = "1";
        } else if ("女".equals(sex)) {
            sex = "0";
        }
        task.setIdCardSex(sex);
        task.setIdCardBirthDate(req.getIdCardBirthDate());
        task.setIdCardRegisterAdrs(req.getIdCardRegisterAdrs());
        task.setIdCardExpiryStart(req.getIdCardExpiryStart());
        task.setIdCardExpiryEnd(req.getIdCardExpiryEnd());
        task.setMobilePhone(req.getMobilePhone());
        task.setLicensePlateType(req.getLicensePlateType());
        task.setLicensePlateNo(req.getLicensePlateNo());
        task.setReceiveLinker(req.getReceiveLinker());
        task.setReceiveLinkMobile(req.getReceiveLinkMobile());
        task.setReceiveDistCode(req.getReceiveDistCode());
        task.setReceiveAddr(req.getReceivetAddr());
        task.setSendLinker(req.getSendLinker());
        task.setSendLinkMobile(req.getSendLinkMobile());
        task.setSendDistCode(req.getSendDistCode());
        task.setSendAddr(req.getSendtAddr());
        task.execute();
    }

    /**
     * The changes are accepted: the five pictures go up again under the order's file numbers (a
     * side not taken again has no bitmap and keeps its stored picture), then the revise dialog
     * refreshes the order list.
     */
    @Subscribe(tags = {@Tag("OrderReviseNetTask_ReviseSuccess")})
    public void ModifySuccess(OnlySuccessModle modle) {
        CarManagerSixYearRequest req = mCarManagerSixYearRequest;
        // Each picture is uploaded under the file number the order already has, paired with the
        // same order number.
        String orderNo = req.getOrderNo();
        upload(orderNo, req.getInsuranceImg(), req.getInsuranceAcsNo());
        upload(orderNo, req.getIdentityImgZheng(), req.getIdCardBeforeNo());
        upload(orderNo, req.getIdentityImgFan(), req.getIdCardBackNo());
        upload(orderNo, req.getDrivingLicenceImg(), req.getDrivingLicenseNo());
        // The signature uses the constructor that also takes its file number, unlike the four
        // uploads that go through upload.
        ImgFIleUploadNetTask sign = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, req.getSignatureNo());
        sign.setBitmap(req.getSignAgreementImg());
        sign.setFileNo(req.getSignatureNo());
        sign.execute();
        // The order's isAllCome is passed on to the dialog.
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), req.getIsAllCome());
    }

    /**
     * The four non-signature pictures share this path, each with false passed the same way.
     */
    private void upload(String orderNo, Bitmap bitmap, String fileNo) {
        ImgFIleUploadNetTask task = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        task.setBitmap(bitmap);
        task.setFileNo(fileNo);
        task.execute();
    }
}
