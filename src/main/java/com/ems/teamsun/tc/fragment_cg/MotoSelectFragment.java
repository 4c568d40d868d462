/*
 * Lets the user choose a motorcycle plate kind (light with blue styling, or ordinary with yellow)
 * and enter a six-character plate number. It then writes both into one of five saved request
 * models and opens OrderResidenceActivity. The type extra on the launching intent picks the flow,
 * and each of the codes 1 to 5 and a to e pairs with one request class, bus tag and save key. On
 * activity creation, one inner subscriber is registered on RxBus and the saved model for that flow
 * is requested; the subscriber keeps the model in a field and, for the letter codes only, fills
 * the views back in from it. Confirm validates the input, writes the kind and plate into that
 * model, saves it and forwards a doubled type such as 11 or aa, and onDestroyView unregisters the
 * same subscriber.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dialog.DialogCommon;

import utils.Const;
import utils.Utils;

/**
 * 摩托车界面
 */

public class MotoSelectFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Row whose background turns #6666ff for the light kind and #ffff66 for the ordinary kind,
     * together with linearLayout_xs.
     */
    private LinearLayout linearLayout_moto;
    private Button button_sure;
    /**
     * The two tappable kind rows. The chosen one gets #d6d6a6, and setColor puts both back to
     * white first.
     */
    private LinearLayout linearLayout_ls;
    private LinearLayout linearLayout_hs;
    private LinearLayout linearLayout_xs;
    /**
     * Row made visible once a kind is chosen; textView inside it names the kind.
     */
    private LinearLayout linearLayout;

    /**
     * Plate number input. It is capped at six characters by a LengthFilter set in init and again
     * on each kind tap.
     */
    private EditText editText;
    private TextView textView;
    /**
     * Shows only the first character of "沪A", the same one-character prefix that confirm puts in
     * front of the typed number.
     */
    private TextView tv_licenceTitle;
    /**
     * Sample buttons, both labelled in init with a fixed sample plate text; no click listener is
     * set on them here.
     */
    private Button button_ls;
    private Button button_hs ;
    private TextView textView_moto;
    /**
     * Flow code read from the host activity intent in init. onActivityCreated, confirm,
     * onDestroyView and every subscriber call equals on it, so it has to be set before any of them
     * runs.
     */
    private String type;

    /**
     * 0 means no plate kind tapped, 1 is light (blue), 2 is ordinary (yellow). Only the tap
     * handlers set this; the district checks on confirm read cartype, which the restore handlers
     * also set.
     */
    private int motoKind = 0;
    /**
     * Full plate that is stored on confirm: the prefix plus the typed text, so "A12345" becomes
     * "沪A12345".
     */
    private String plateNumbers;
    /**
     * Plate kind code, MTCYC_BLUE or MTCYC_YELLOW. While it is still null, confirm refuses to go
     * on.
     */
    private String cartype;
    /**
     * Typed text without the prefix, used for the length check and the district checks.
     */
    private String carNunmber;
    /**
     * Model for flow 1/a, stored by MyEventMoto when it arrives on the bus. Confirm writes into
     * this object, so it has to have arrived before the user confirms.
     */
    private CarManagerReplacePlateRequest mCarManagerSixYearRequest;
    /**
     * Bus tag for the flow 1/a model. Each tag below pairs in the same way with one request field,
     * one subscriber class and one save key.
     */
    public static final String BUS_KEY_GET_SIX_YEAR_MOTO = "motoselectactivity_getSexYear";
    /**
     * Model for flow 2/b, stored by MyEventMoto2 and updated on confirm.
     */
    private CarManagerRenewalRequest mCarManagerRenewalRequest;
    public static final String BUS_KEY_GET_RE_YEAR_MOTO = "BUS_KEY_GET_RE_YEAR_MOTO";

    /**
     * Model for flow 3/c, stored by MyEventMoto3 and updated on confirm.
     */
    private CarManagerInspectionRequest mCarManagerInspectionRequest;
    public static final String BUS_KEY_GET_IN_YEAR_MOTO = "BUS_KEY_GET_IN_YEAR_MOTO";

    /**
     * Model for flow 4/d, stored by MyEventMoto4 and updated on confirm.
     */
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    public static final String BUS_KEY_GET_RP_YEAR_MOTO = "BUS_KEY_GET_Rp_YEAR_MOTO";

    /**
     * Model for flow 5/e, stored by MyEventMoto5 and updated on confirm.
     */
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;
    public static final String BUS_KEY_GET_CH_YEAR_MOTO = "BUS_KEY_GET_ch_YEAR_MOTO";
    /**
     * Subscriber instances, one per flow. Only the one that matches type is created and
     * registered, and onDestroyView must unregister that same instance, which is why each is kept
     * in a field.
     */
    MyEventMoto myEven;
    MyEventMoto2 myEventMoto2;
    MyEventMoto3 myEventMoto3;
    MyEventMoto4 myEventMoto4;
    MyEventMoto5 myEventMoto5;
    /**
     * Registers the subscriber for this flow, then asks MyApplication for the model saved under
     * the flow's key, passing the bus tag that subscriber listens on. Registration comes first so
     * the subscriber is already on the bus when the model is requested. A type outside 1 to 5 and
     * a to e registers nothing, which leaves every request field null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type.equals("1") || type.equals("a")) {
            myEven = new MyEventMoto();
            RxBus.get().register(myEven);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACE", BUS_KEY_GET_SIX_YEAR_MOTO);

        } else if (type.equals("2") || type.equals("b")) {
             myEventMoto2 = new MyEventMoto2();
            RxBus.get().register(myEventMoto2);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_GET_RE_YEAR_MOTO);
        } else if (type.equals("3") || type.equals("c")) {
            myEventMoto3 = new MyEventMoto3();
            RxBus.get().register(myEventMoto3);
            MyApplication.getModel("KEY_SAVE_MODEL_INSPECTION", BUS_KEY_GET_IN_YEAR_MOTO);
        } else if (type.equals("4") || type.equals("d")) {
            myEventMoto4 = new MyEventMoto4();
            RxBus.get().register(myEventMoto4);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_GET_RP_YEAR_MOTO);
        } else if (type.equals("5") || type.equals("e")) {
             myEventMoto5 = new MyEventMoto5();
            RxBus.get().register(myEventMoto5);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_GET_CH_YEAR_MOTO);
        }
    }

    /**
     * Layout used for this fragment's main view.
     */
    @Override
    public int settingViewById() {
        return R.layout.fragment_moto_select;
    }

    /**
     * Title shown for this screen.
     */
    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    /**
     * Reads the flow code from the host activity intent and looks up the views. Only the two kind
     * rows and the confirm button get this fragment as click listener.
     */
    @Override
    public void init() {
        Intent intent = getBaseActivity().getIntent();
        type = intent.getStringExtra("type");
        textView_moto = (TextView) getMainView().findViewById(R.id.textview_moto_hp);
        linearLayout_moto = (LinearLayout) getMainView().findViewById(R.id.line_moto_line);
        button_sure = (Button) getMainView().findViewById(R.id.btn_sure2);
        linearLayout_ls = (LinearLayout) getMainView().findViewById(R.id.line_ls);
        linearLayout_hs = (LinearLayout) getMainView().findViewById(R.id.line_hs);
        linearLayout_xs = (LinearLayout) getMainView().findViewById(R.id.line_xs);
        editText = (EditText) getMainView().findViewById(R.id.edit_hp222);
        linearLayout = (LinearLayout) getMainView().findViewById(R.id.line_moto_lxzs);
        textView = (TextView) getMainView().findViewById(R.id.textview_lxzs);
        // Together with the length check on confirm, this cap means only exactly six typed
        // characters are accepted.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        tv_licenceTitle = (TextView) getMainView().findViewById(R.id.tv_licence);
        button_ls = (Button) getMainView().findViewById(R.id.button);
        button_hs = (Button) getMainView().findViewById(R.id.btn_hs1);
        button_ls.setText("沪A  00000");
        button_hs.setText("沪A  00000");
        // substring(0, 1) keeps just the first character of "沪A" for the title.
        tv_licenceTitle.setText("沪A".substring(0, 1));
        linearLayout_ls.setOnClickListener(this);
        linearLayout_hs.setOnClickListener(this);
        button_sure.setOnClickListener(this);
    }

    /**
     * Nothing to release here; the bus subscriber is removed in onDestroyView.
     */
    @Override
    public void close() {

    }

    /**
     * Puts both kind rows back to white so that only the row highlighted next stands out. Each
     * kind tap and each restore calls it before highlighting.
     */
    public void setColor() {
        linearLayout_ls.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout_hs.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Handles the two kind rows and the confirm button; other view ids fall to the empty default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Light kind: records MTCYC_BLUE, clears any number typed under the other kind, shows
            // the kind row with white text on blue, and highlights this row.
            case R.id.line_ls:
                motoKind = 1;
                cartype = "MTCYC_BLUE";
                setColor();
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout_xs.setBackgroundColor(Color.parseColor("#6666ff"));
                // Clearing here means switching kind always starts from an empty number, so a
                // number checked against one kind's district rule is never reused under the other.
                editText.setText("");
                linearLayout_moto.setBackgroundColor(Color.parseColor("#6666ff"));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView_moto.setTextColor(Color.parseColor("#ffffff"));
                textView.setText("轻便摩托车");
                linearLayout_ls.setBackgroundColor(Color.parseColor("#d6d6a6"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;

            // Ordinary kind: the same steps as the light case, with MTCYC_YELLOW, a yellow
            // background and black text.
            case R.id.line_hs:
                motoKind = 2;
                cartype = "MTCYC_YELLOW";
                setColor();
                editText.setText("");
                linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
                textView.setTextColor(Color.parseColor("#000000"));
                textView_moto.setTextColor(Color.parseColor("#000000"));
                textView.setText("普通摩托车");
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout_xs.setBackgroundColor(Color.parseColor("#ffff66"));
                linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;

            // Confirm runs the checks, then stores the kind and plate into this flow's model and
            // moves to the next screen.
            case R.id.btn_sure2: {
                // Built here before validation and built again after it from the same inputs, so
                // both values match.
                plateNumbers = "沪A".substring(0, 1) + editText.getText().toString();
                carNunmber = editText.getText().toString();
                // Characters for the district checks. The num.length guards below keep an empty
                // entry from being indexed.
                char[] num = carNunmber.toCharArray();
                Boolean isCheck = true;
                String msg = null;
                // Rejects a missing plate kind or an empty or short number. A later district rule that fails replaces this
                // message, so for light "C12" the user sees the suburban message.
                if (Utils.isEmpty(carNunmber) || carNunmber.length() < 6 || cartype == null) {
                    isCheck = false;
                    msg = "请选择要办理车型并输入完整车牌号码。";
                }
                // District rules run only when Const.appName is "10", and they look only at the
                // first two typed characters.
                if ("10".equals(Const.appName)) {
                    // A light plate has to start with A or B. For example, "B12345" passes and
                    // "C12345" is refused.
                    if ("MTCYC_BLUE".equals(cartype) && num.length > 0) {
                        if (num[0] != 'A' && num[0] != 'B') {
                            isCheck = false;
                            msg = "您拥有的轻便摩托车属于郊区轻摩，请至辖区交警队窗口办理相关业务。";
                        }
                    }
                    // An ordinary plate is refused only when its first character is neither A nor
                    // B and its second is R. For example, "CR1234" is refused, while "AR1234" and
                    // "C51234" pass.
                    if ("MTCYC_YELLOW".equals(cartype) && num.length > 1) {
                        if (num[0] != 'A' && num[0] != 'B') {
                            if (num[1] == 'R') {
                                isCheck = false;
                                msg = "您拥有的普通摩托车属于三岛摩托，请至辖区交警队窗口办理相关业务。";
                            }
                        }
                    }

                }
                // Any failed check shows a notice whose button does nothing, and break leaves the
                // switch without saving or navigating.
                if (!isCheck) {
                    //车牌号码规则
                    DialogCommon.noticeShow(getActivity(), msg, getActivity().getString(R.color.colorPrimary), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    break;
                }
                // Each flow code maps to one model, one save key and one forwarded type. Numeric
                // codes forward "11" to "55", and letter codes forward "aa" to "ee". A type that
                // matches none of them reaches the last break without saving.
                plateNumbers = "沪A".substring(0, 1) + editText.getText().toString();
                if (type.equals("1")) {

                    //替补牌照
                    mCarManagerSixYearRequest.setLicensePlateType(cartype);
                    mCarManagerSixYearRequest.setLicensePlateNo(plateNumbers);
                    // Same key that onActivityCreated reads for this flow, so the stored model is
                    // the one requested there.
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerSixYearRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "11");
                    startActivity(intent);
                    break;
                } else if (type.equals("2")) {
                    // Flow 2 updates the model that MyEventMoto2 stored.
                    mCarManagerRenewalRequest.setLicensePlateType(cartype);
                    mCarManagerRenewalRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "22");
                    startActivity(intent);
                    break;
                } else if (type.equals("3")) {
                    // Flow 3 updates the model that MyEventMoto3 stored.
                    mCarManagerInspectionRequest.setLicensePlateType(cartype);
                    mCarManagerInspectionRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "33");
                    startActivity(intent);
                    break;
                } else if (type.equals("4")) {
                    // Flow 4 updates the model that MyEventMoto4 stored.
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateType(cartype);
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "44");
                    startActivity(intent);
                    break;
                } else if (type.equals("5")) {
                    // Flow 5 updates the model that MyEventMoto5 stored.
                    mCarManagerChangeCarliceselRequest.setLicensePlateType(cartype);
                    mCarManagerChangeCarliceselRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "55");
                    startActivity(intent);
                    break;
                } else if (type.equals("a")) {
                    //替补牌照
                    mCarManagerSixYearRequest.setLicensePlateType(cartype);
                    mCarManagerSixYearRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerSixYearRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "aa");
                    startActivity(intent);
                    break;
                } else if (type.equals("b")) {
                    // Saves as flow 2 does but forwards "bb".
                    mCarManagerRenewalRequest.setLicensePlateType(cartype);
                    mCarManagerRenewalRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "bb");
                    startActivity(intent);
                    break;
                } else if (type.equals("c")) {
                    // Saves as flow 3 does but forwards "cc".
                    mCarManagerInspectionRequest.setLicensePlateType(cartype);
                    mCarManagerInspectionRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "cc");
                    startActivity(intent);
                    break;
                } else if (type.equals("d")) {
                    // Saves as flow 4 does but forwards "dd".
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateType(cartype);
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "dd");
                    startActivity(intent);
                    break;
                } else if (type.equals("e")) {
                    // Saves as flow 5 does but forwards "ee".
                    mCarManagerChangeCarliceselRequest.setLicensePlateType(cartype);
                    mCarManagerChangeCarliceselRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "ee");
                    startActivity(intent);
                    break;
                }
                // Reached only when type matches none of the ten codes.
                break;
            }


            default:
                break;
        }
    }

    /**
     * Unregisters the subscriber that onActivityCreated registered, chosen by the same type
     * branches so that register and unregister stay paired. An unmatched type unregisters nothing,
     * just as nothing was registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (type.equals("1") || type.equals("a")) {
            RxBus.get().unregister(myEven);

        } else if (type.equals("2") || type.equals("b")) {
            RxBus.get().unregister(myEventMoto2);
        } else if (type.equals("3") || type.equals("c")) {
            RxBus.get().unregister(myEventMoto3);
        } else if (type.equals("4") || type.equals("d")) {
            RxBus.get().unregister(myEventMoto4);
        } else if (type.equals("5") || type.equals("e")) {
            RxBus.get().unregister(myEventMoto5);
        }
    }

    /**
     * Receives the flow 1/a model on BUS_KEY_GET_SIX_YEAR_MOTO and keeps it for confirm. Only for
     * type a does it copy the saved kind and number back into the views, styling them as a tap
     * would but putting the saved number into the input instead of clearing it.
     */
    public class MyEventMoto{
        /**
         * 替补
         * @param carManagerSixYearRequest
         */
        @Subscribe(tags = {
                @Tag(value = BUS_KEY_GET_SIX_YEAR_MOTO),
        })
        public void getModelUser(CarManagerReplacePlateRequest carManagerSixYearRequest) {
            // Stored for every flow code 1 or a, because confirm writes into this field even when
            // nothing is restored.
            mCarManagerSixYearRequest = carManagerSixYearRequest;
            if (type.equals("a")) {
                String plateTypeBack = mCarManagerSixYearRequest.getLicensePlateType();
                String plateTypeNoBack = mCarManagerSixYearRequest.getLicensePlateNo();
                // Drops the one-character prefix that confirm added, so a saved "沪A12345" yields
                // "A12345" for the input.
                String hp=plateTypeNoBack.substring(1,plateTypeNoBack.length());
                // A saved kind other than the two codes matches no case and leaves the views and
                // cartype as they are.
                switch (plateTypeBack) {
                    case "MTCYC_BLUE":
                        // Setting cartype here lets confirm accept the restored kind without a new
                        // tap.
                        cartype = "MTCYC_BLUE";
                        setColor();
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#6666ff"));
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#6666ff"));
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView_moto.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText("轻便摩托车");
                        linearLayout_ls.setBackgroundColor(Color.parseColor("#d6d6a6"));

                        break;
                    case "MTCYC_YELLOW":
                        cartype = "MTCYC_YELLOW";
                        setColor();
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
                        textView.setTextColor(Color.parseColor("#000000"));
                        textView_moto.setTextColor(Color.parseColor("#000000"));
                        textView.setText("普通摩托车");
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#ffff66"));
                        linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));
                        break;
                }
            }
        }
    }
    /**
     * Same as MyEventMoto for flow 2/b: it keeps the renewal model and restores the kind and
     * number only when type is b.
     */
    public class MyEventMoto2{
        @Subscribe(tags = {
                @Tag(value = BUS_KEY_GET_RE_YEAR_MOTO),
        })
        public void getModelUser(CarManagerRenewalRequest carManagerSixYearRequest) {
            // Kept for both 2 and b, since confirm writes into it.
            mCarManagerRenewalRequest = carManagerSixYearRequest;
            if (type.equals("b")) {
                String plateTypeBack = mCarManagerRenewalRequest.getLicensePlateType();
                String plateTypeNoBack = mCarManagerRenewalRequest.getLicensePlateNo();
                // Removes the prefix added on save, so "沪A12345" gives "A12345".
                String hp=plateTypeNoBack.substring(1,plateTypeNoBack.length());
                // Unmatched kinds leave the views untouched.
                switch (plateTypeBack) {
                    case "MTCYC_BLUE":
                        cartype = "MTCYC_BLUE";
                        setColor();
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#6666ff"));
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#6666ff"));
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView_moto.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText("轻便摩托车");
                        linearLayout_ls.setBackgroundColor(Color.parseColor("#d6d6a6"));
                        break;
                    case "MTCYC_YELLOW":
                        cartype = "MTCYC_YELLOW";
                        setColor();
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
                        textView.setTextColor(Color.parseColor("#000000"));
                        textView_moto.setTextColor(Color.parseColor("#000000"));
                        textView.setText("普通摩托车");
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#ffff66"));
                        linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));


                        break;
                }
            }
        }
    }
    /**
     * Same as MyEventMoto for flow 3/c: it keeps the inspection model and restores the kind and
     * number only when type is c.
     */
    public class MyEventMoto3{
        @Subscribe(tags = {
                @Tag(value = BUS_KEY_GET_IN_YEAR_MOTO),
        })
        public void getModelUser(CarManagerInspectionRequest carManagerSixYearRequest) {
            // Kept for both 3 and c, since confirm writes into it.
            mCarManagerInspectionRequest = carManagerSixYearRequest;
            if (type.equals("c")) {
                String plateTypeBack = mCarManagerInspectionRequest.getLicensePlateType();
                String plateTypeNoBack = mCarManagerInspectionRequest.getLicensePlateNo();
                // Removes the prefix added on save, so "沪A12345" gives "A12345".
                String hp=plateTypeNoBack.substring(1,plateTypeNoBack.length());
                // Unmatched kinds leave the views untouched.
                switch (plateTypeBack) {
                    case "MTCYC_BLUE":
                        cartype = "MTCYC_BLUE";
                        setColor();
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#6666ff"));
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#6666ff"));
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView_moto.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText("轻便摩托车");
                        linearLayout_ls.setBackgroundColor(Color.parseColor("#d6d6a6"));

                        break;
                    case "MTCYC_YELLOW":
                        cartype = "MTCYC_YELLOW";
                        setColor();
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
                        textView.setTextColor(Color.parseColor("#000000"));
                        textView_moto.setTextColor(Color.parseColor("#000000"));
                        textView.setText("普通摩托车");
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#ffff66"));
                        linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));
                        break;
                }
            }
        }
    }
    /**
     * Same as MyEventMoto for flow 4/d: it keeps the replace-license model and restores the kind
     * and number only when type is d.
     */
    public class MyEventMoto4{
        @Subscribe(tags = {
                @Tag(value = BUS_KEY_GET_RP_YEAR_MOTO),
        })
        public void getModelUser(CarManagerReplaceCarlicenseRequest carManagerSixYearRequest) {
            // Kept for both 4 and d, since confirm writes into it.
            mCarManagerReplaceCarlicenseRequest = carManagerSixYearRequest;
            if (type.equals("d")) {
                String plateTypeBack = mCarManagerReplaceCarlicenseRequest.getLicensePlateType();
                String plateTypeNoBack = mCarManagerReplaceCarlicenseRequest.getLicensePlateNo();
                // Removes the prefix added on save, so "沪A12345" gives "A12345".
                String hp=plateTypeNoBack.substring(1,plateTypeNoBack.length());
                // Unmatched kinds leave the views untouched.
                switch (plateTypeBack) {
                    case "MTCYC_BLUE":
                        cartype = "MTCYC_BLUE";
                        setColor();
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#6666ff"));
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#6666ff"));
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView_moto.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText("轻便摩托车");
                        linearLayout_ls.setBackgroundColor(Color.parseColor("#d6d6a6"));

                        break;
                    case "MTCYC_YELLOW":
                        cartype = "MTCYC_YELLOW";
                        setColor();
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
                        textView.setTextColor(Color.parseColor("#000000"));
                        textView_moto.setTextColor(Color.parseColor("#000000"));
                        textView.setText("普通摩托车");
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#ffff66"));
                        linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));
                        break;
                }
            }
        }
    }
    /**
     * Same as MyEventMoto for flow 5/e: it keeps the model saved under
     * KEY_SAVE_MODEL_RENEWALLICENSE and restores the kind and number only when type is e.
     */
    public class MyEventMoto5{
        @Subscribe(tags = {
                @Tag(value = BUS_KEY_GET_CH_YEAR_MOTO),
        })
        public void getModelUser(CarManagerChangeCarliceselRequest carManagerSixYearRequest) {
            // Kept for both 5 and e, since confirm writes into it.
            mCarManagerChangeCarliceselRequest = carManagerSixYearRequest;
            if (type.equals("e")) {
                String plateTypeBack = mCarManagerChangeCarliceselRequest.getLicensePlateType();
                String plateTypeNoBack = mCarManagerChangeCarliceselRequest.getLicensePlateNo();
                // Removes the prefix added on save, so "沪A12345" gives "A12345".
                String hp=plateTypeNoBack.substring(1,plateTypeNoBack.length());
                // Unmatched kinds leave the views untouched.
                switch (plateTypeBack) {
                    case "MTCYC_BLUE":
                        cartype = "MTCYC_BLUE";
                        setColor();
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#6666ff"));
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#6666ff"));
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView_moto.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText("轻便摩托车");
                        linearLayout_ls.setBackgroundColor(Color.parseColor("#d6d6a6"));

                        break;
                    case "MTCYC_YELLOW":
                        cartype = "MTCYC_YELLOW";
                        setColor();
                        editText.setText(hp);
                        linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
                        textView.setTextColor(Color.parseColor("#000000"));
                        textView_moto.setTextColor(Color.parseColor("#000000"));
                        textView.setText("普通摩托车");
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout_xs.setBackgroundColor(Color.parseColor("#ffff66"));
                        linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));
                        break;
                }
            }
        }
    }
}
