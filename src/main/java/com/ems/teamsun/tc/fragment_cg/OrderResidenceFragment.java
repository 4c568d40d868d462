/*
 * Collects the recipient name, phone, region and street address for one vehicle or driver business
 * order, shows its fees, and passes a filled request on to that business's signing screen. The
 * intent's type code drives every step: init shapes the layout, onActivityCreated registers one
 * inner subscriber that receives the saved request, and onDestroyView unregisters that same
 * object. Choosing a region sets receiveDistCode and the address label, and the label's text
 * watcher starts a fee query whose bus reply fills the fee labels and money. The next-step click
 * checks the input, writes it into the request, saves it and starts the next activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.SignBossActivity;
import com.ems.teamsun.tc.activity_cg.SignChangeLicnseActivity;
import com.ems.teamsun.tc.activity_cg.SignDamageActivity;
import com.ems.teamsun.tc.activity_cg.SignDriverSafeActivity;
import com.ems.teamsun.tc.activity_cg.SignExamineActivity;
import com.ems.teamsun.tc.activity_cg.SignExpiraActivity;
import com.ems.teamsun.tc.activity_cg.SignInfoActivity;
import com.ems.teamsun.tc.activity_cg.SignInspectionActivity;
import com.ems.teamsun.tc.activity_cg.SignLossActivity;
import com.ems.teamsun.tc.activity_cg.SignOverActivity;
import com.ems.teamsun.tc.activity_cg.SignPostPoneActivity;
import com.ems.teamsun.tc.activity_cg.SignRenewaLicenselActivity;
import com.ems.teamsun.tc.activity_cg.SignRenewalActivity;
import com.ems.teamsun.tc.activity_cg.SignReplace2Activity;
import com.ems.teamsun.tc.activity_cg.SignShiftInChangeActivity;
import com.ems.teamsun.tc.activity_cg.SignSubPayActivity;
import com.ems.teamsun.tc.activity_cg.SignSubmitActivity;
import com.ems.teamsun.tc.activity_cg.SignTemporaryActivity;
import com.ems.teamsun.tc.activity_cg.XjSignLogOutActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerQiyeIdentityRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.PublicApplyPayModle;
import com.ems.teamsun.tc.model.QueryMoneyModel;
import com.ems.teamsun.tc.model.SaveMeseegeModle;
import com.ems.teamsun.tc.model.SubFeeModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.net.PublicApplyPayNetTask;
import com.ems.teamsun.tc.net.QueryMoneyNetTask;
import com.ems.teamsun.tc.net.SubFeeNetTask;
import com.ems.teamsun.tc.utils.AddressSHUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dialog.LoadingDialogCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.math.BigDecimal;

public class OrderResidenceFragment extends BaseFragment implements View.OnClickListener {

    private EditText editText_name, editText_phone, editText_addr, editText_post, editText_school;
    private TextView textView_addr, textView_costFee, textView_postFee, tv_linpai, tv_name, tv_cost;
    private Button button_upload;
    private String CityID, ProvinceID, DistrictID;
    private AddressSHUtils addressUtils;
    /**
     * type is the business code from the launching intent, and every branch in this class compares
     * against it. receiveDistCode is the chosen region's district code, set by the picker or by a
     * prefill subscriber, and used both by the fee query and in the saved request. linPaiType
     * holds "1", "2" or "3" for the temporary-plate choice, orderNo comes from the 01/02 fee
     * reply, and paymentType is the comma list of selected re-exam subjects, such as "1,3".
     */
    private String type, receiveDistCode, linPaiType, tempLicenseType, car, ownerPhone, orderNo, paymentType, adrr;
    /**
     * Set by MyEvent11 to 1 when the shift request's isOverdue is "1" and to 0 otherwise; it is
     * sent as the sendType extra only for types "111" and "k".
     */
    private int sendType;
    /**
     * money is the total sent to the next screen as the qian extra. It is set by a fee reply, by a
     * prefill subscriber as saved cost plus post fee, or for 18/r recomputed on click from the two
     * fee labels. subMoney is the saved pay fee minus the post fee for type "r"; a nonzero value
     * makes queryMoneySuccess re-check the subject boxes.
     */
    private double money, yf, subMoney;
    private LinearLayout linearLayout, linerLayout_post, linerLayout_type, linearLayout_subFee, linearLayout_school;
    private View view, view_last, view_type, view_subFee, view_school;
    private CheckBox checkBox_1, checkBox_2, checkBox_3, checkBox_4;
    private TextView tv_sub1Fee, tv_sub2Fee, tv_sub3Fee, tv_sub4Fee;
    /**
     * Raw list of ",N" pieces, cleared and rebuilt on each 18/r submit and then joined into
     * paymentType.
     */
    private List list;
    /**
     * sub1Fee to sub4Fee are the per-subject re-exam fees parsed in queryMoneySuccess; subAllFee
     * is the sum of the checked ones, shown in the cost label.
     */
    private double sub1Fee, sub2Fee, sub3Fee, sub4Fee, subAllFee, gbf;
    /**
     * Each checkedFeeN equals subNFee while box N is checked and 0 otherwise, so their sum is the
     * subject total and the submit guard can tell from them whether anything payable is selected.
     */
    private double checkedFee1 = 0, checkedFee2 = 0, checkedFee3 = 0, checkedFee4 = 0;
    /**
     * These three holders exist only for types "01" and "02": init creates them and queryRequest01
     * reuses them on every address change.
     */
    private SaveMeseegeModle.DataBean dataBean;
    private List<SaveMeseegeModle.DataBean> data;
    private SaveMeseegeModle saveMeseegeModle;
    /**
     * Only the subscriber matching the current type is created and registered; the rest stay null.
     * onDestroyView picks the same one by the same type groups, so every registered object is also
     * unregistered.
     */
    MyEvent myEvent;
    MyEvents myEvents;
    MyEventU myEventU;
    MyEventsUU myEventsUU;
    MyEventsA myEventsA;
    MyEventsz myEventsz;
    MyEventszz myEventszz;
    MyEvent8 myEvent8;
    MyEvent9 myEvent9;
    MyEventTem myEventTem;
    MyEventdiya myEventdiya;
    MyEvent11 myEvent11;
    MyEvent12 myEvent12;
    MyEvent13 myEvent13;
    MyEvent14 myEvent14;
    MyEvent15 myEvent15;
    MyEvent16 myEvent16;
    MyEvent17 myEvent17;
    MyEvent18 myEvent18;

    /**
     * Each request is null until its subscriber receives the saved model; most next-step branches
     * skip filling and saving when it is still null but still start the next screen.
     */
    private CarManagerReplacePlateRequest mCarManagerReplacePlateRequest;
    private CarManagerRenewalRequest mCarManagerRenewalRequest;
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    private CarManagerInspectionRequest mCarManagerInspectionRequest;
    private CarManagerLossRequest mCarManagerLossRequest;
    private CarManagerDamageRequest mCarManagerDamageRequest;
    private CarManagerExpirationRequest mCarManagerExpirationRequest;
    private CarManagerOverageRequest mCarManagerOverageRequest;
    private CarManagerTemporaryRequest mCarManagerTemporaryRequest;
    private CarManagerQiyeIdentityRequest mCarManagerQiyeIdentityRequest;
    private CarManagerShiftToChangeRequest mCarManagerShiftToChangeRequest;
    private CarManagerPostPoneChangRequest mCarManagerPostPoneChangRequest;
    private CarManagerDriverCheckRequest mCarManagerDriverCheckRequest;
    private CarManagerDriverBodyRequest mCarManagerDriverBodyRequest;
    private CarManagerDriverInfoRequest mCarManagerDriverInfoRequest;
    private CarManagerDriverSafeRequest mCarManagerDriverSafeRequest;
    private CarManagerlicenseLogout mCarManagerlicenseLogout;
    private CarManagerDriverPayReuest mCarManagerDriverPayReuest;

    /**
     * Each constant is the tag one inner class subscribes to, and onActivityCreated passes the
     * same constant to MyApplication.getModel together with a storage key. Because both sides use
     * the constant, the tag strings match even where their spelling or case is irregular.
     */
    public static final String BUS_KEY_GET_CAR_RESIDENCE = "BUS_KEY_GET_CAR_RESIDENCE";
    public static final String BUS_KEY_GET_CAR_RESIDENCELIC = "BUS_KEY_GET_CAR_RESIDENCElic";
    public static final String BUS_KEY_GET_CAR_RENEWAL = "BUS_KEY_GET_CAR_RENEWAl";
    public static final String BUS_KEY_GET_CAR_RENEWALLIC = "BUS_KEY_GET_CAR_RENEWAllic";
    public static final String BUS_KEY_GET_CAR_INSPECTION = "BUS_KEY_GET_CAR_INSPECTION";
    public static final String BUS_KEY_GET_CAR_LOSS = "BUS_KEY_GET_CAR_LOSS";
    public static final String BUS_KEY_GET_CAR_DAMAGE = "BUS_KEY_GET_CAR_DAMAGE";
    public static final String BUS_KEY_GET_CAR_EXPIRATION = "BUS_KEY_GET_CAR_EXPIRATION";
    public static final String BUS_KEY_GET_CAR_OVERAGE = "BUS_KEY_GET_CAR_OVERAGE";
    public static final String BUS_KEY_GET_CAR_TEMPORARY = "BUS_KEY_GET_CAR_TEMPORARY";
    public static final String BUS_KEY_GET_CAR_QIYE_JIECHUDIYA = "BUS_KEY_GET_CAR_QIYE_JIECHUDIYA";
    public static final String BUS_KEY_GET_CAR_SHIFT_IN = "BUS_KEY_GET_CAR_SHIFT_IN";
    public static final String BUS_KEY_GET_CAR_POST_PONECHANGE = "BUS_KEY_GET_CAR_POST_PONECHANGE";
    public static final String BUS_KEY_GET_CAR_POST_PONEEXAMINE = "BUS_KEY_GET_CAR_POST_PONEEXAMINE";
    public static final String BUS_KEY_GET_CAR_POST_PONESUBMIT = "BUS_KEY_GET_CAR_POST_PONESUBMIT";
    public static final String BUS_KEY_GET_CAR_DRIV_INFO = "BUS_KEY_GET_CAR_DRIV_INFO";
    public static final String BUS_KEY_GET_CAR_DRIV_SAFE = "BUS_KEY_GET_CAR_DRIV_SAFE";
    public static final String BUS_KEY_GET_CAR_LOGOUT = "bus_key_logout";
    public static final String BUS_KEY_GET_CAR_SUB_PEE = "BUS_KEY_GET_CAR_SUB_PEE";

    /**
     * Chooses one subscriber by type, registers it on RxBus, then asks MyApplication.getModel for
     * the request stored under that business's key, naming the tag the subscriber listens on. type
     * is only assigned in init, so init must already have run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each group joins a digit code, its doubled form, a letter code and its doubled letter;
        // for example "aa" registers MyEvent and reads KEY_SAVE_MODEL_REPLACE. "11" falls in this
        // first group, while "111" belongs to the shift group further down.
        if (type.equals("1") || type.equals("11") || type.equals("a") || type.equals("aa")) {
            myEvent = new MyEvent();
            // Registration comes before getModel in every branch, so the subscriber is already
            // listening if the model is posted right away.
            RxBus.get().register(myEvent);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACE", BUS_KEY_GET_CAR_RESIDENCE);
        } else if (type.equals("2") || type.equals("22") || type.equals("b") || type.equals("bb")) {
            myEvents = new MyEvents();
            RxBus.get().register(myEvents);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_GET_CAR_RENEWAL);
        } else if (type.equals("4") || type.equals("44") || type.equals("d") || type.equals("dd")) {
            myEventU = new MyEventU();
            RxBus.get().register(myEventU);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_GET_CAR_RESIDENCELIC);
        } else if (type.equals("5") || type.equals("55") || type.equals("e") || type.equals("ee")) {
            myEventsUU = new MyEventsUU();
            RxBus.get().register(myEventsUU);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_GET_CAR_RENEWALLIC);
        } else if (type.equals("3") || type.equals("33") || type.equals("c") || type.equals("cc")) {
            myEventsA = new MyEventsA();
            RxBus.get().register(myEventsA);
            MyApplication.getModel("KEY_SAVE_MODEL_INSPECTION", BUS_KEY_GET_CAR_INSPECTION);
        } else if (type.equals("6") || type.equals("f")) {
            myEventsz = new MyEventsz();
            RxBus.get().register(myEventsz);
            MyApplication.getModel("KEY_SAVE_MODEL_LOSTLICENSE", BUS_KEY_GET_CAR_LOSS);
        } else if (type.equals("7") || type.equals("g")) {
            myEventszz = new MyEventszz();
            RxBus.get().register(myEventszz);
            MyApplication.getModel("KEY_SAVE_MODEL_DAMAGED", BUS_KEY_GET_CAR_DAMAGE);
        } else if (type.equals("8") || type.equals("h")) {
            myEvent8 = new MyEvent8();
            RxBus.get().register(myEvent8);
            MyApplication.getModel("KEY_SAVE_MODEL_EXPIRE", BUS_KEY_GET_CAR_EXPIRATION);
        } else if (type.equals("9") || type.equals("i")) {
            myEvent9 = new MyEvent9();
            RxBus.get().register(myEvent9);
            MyApplication.getModel("KEY_SAVE_MODEL_OVER", BUS_KEY_GET_CAR_OVERAGE);
        } else if (type.equals("10") || type.equals("j")) {
            myEventTem = new MyEventTem();
            RxBus.get().register(myEventTem);
            MyApplication.getModel("KEY_SAVE_MODEL_TEMPORARY", BUS_KEY_GET_CAR_TEMPORARY);
        } else if (type.equals("01") || type.equals("02")) {
            myEventdiya = new MyEventdiya();
            RxBus.get().register(myEventdiya);
            MyApplication.getModel("KEY_SAVE_MODEL_QIYE_MESG", BUS_KEY_GET_CAR_QIYE_JIECHUDIYA);
        } else if (type.equals("111") || type.equals("k")) {
            myEvent11 = new MyEvent11();
            RxBus.get().register(myEvent11);
            MyApplication.getModel("KEY_SAVE_MODEL_SHIFT", BUS_KEY_GET_CAR_SHIFT_IN);
        } else if (type.equals("12") || type.equals("l")) {
            myEvent12 = new MyEvent12();
            RxBus.get().register(myEvent12);
            MyApplication.getModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", BUS_KEY_GET_CAR_POST_PONECHANGE);
        } else if (type.equals("13") || type.equals("m")) {
            myEvent13 = new MyEvent13();
            RxBus.get().register(myEvent13);
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", BUS_KEY_GET_CAR_POST_PONEEXAMINE);
        } else if (type.equals("14") || type.equals("n")) {
            myEvent14 = new MyEvent14();
            RxBus.get().register(myEvent14);
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", BUS_KEY_GET_CAR_POST_PONESUBMIT);
        } else if (type.equals("15") || type.equals("o")) {
            myEvent15 = new MyEvent15();
            RxBus.get().register(myEvent15);
            MyApplication.getModel("KEY_SAVE_MODEl_INFO", BUS_KEY_GET_CAR_DRIV_INFO);
        } else if (type.equals("16") || type.equals("p")) {
            myEvent16 = new MyEvent16();
            RxBus.get().register(myEvent16);
            MyApplication.getModel("KEY_SAVE_MODEL_SAFE", BUS_KEY_GET_CAR_DRIV_SAFE);
        } else if (type.equals("17") || type.equals("q")) {
            myEvent17 = new MyEvent17();
            RxBus.get().register(myEvent17);
            MyApplication.getModel("KEY_SAVE_MADEL_LOGOUT", BUS_KEY_GET_CAR_LOGOUT);
        } else if (type.equals("18") || type.equals("r")) {
            myEvent18 = new MyEvent18();
            RxBus.get().register(myEvent18);
            MyApplication.getModel("KEY_SAVE_MODEL_TESTPAY", BUS_KEY_GET_CAR_SUB_PEE);
        }
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_order_residence;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.order;
    }

    @Override
    public void init() {
        list = new ArrayList();
        // The launching intent must carry a "type" extra; getStringExtra returns null without it,
        // and the first type.equals below would then throw.
        type = getBaseActivity().getIntent().getStringExtra("type");
        // car and ownerPhone are only used by the 01/02 path, for the company fee query data and
        // the next screen's extras.
        car = getBaseActivity().getIntent().getStringExtra("car");
        ownerPhone = getBaseActivity().getIntent().getStringExtra("ownerPhone");
        // Supplies the province, city and district lists and the name-to-code maps that
        // ShowPickerView reads.
        addressUtils = AddressSHUtils.getInstance(getBaseActivity());
        linearLayout = getMainView().findViewById(R.id.postcode);
        linerLayout_post = getMainView().findViewById(R.id.linerLayout_post);
        linerLayout_type = getMainView().findViewById(R.id.linerLayout_type);
        view_last = getMainView().findViewById(R.id.view_last);
        view_type = getMainView().findViewById(R.id.view_type);
        tv_cost = getMainView().findViewById(R.id.tv_cost);
        tv_linpai = getMainView().findViewById(R.id.labar_job222);
        view = getMainView().findViewById(R.id.line_view);
        textView_addr = getMainView().findViewById(R.id.tv_address);
        tv_name = getMainView().findViewById(R.id.tv_name);
        textView_costFee = getMainView().findViewById(R.id.labar_compey22);
        textView_postFee = getMainView().findViewById(R.id.labar_job22);
        editText_name = getMainView().findViewById(R.id.labar_name22);
        editText_phone = getMainView().findViewById(R.id.labar_number2);
        editText_addr = getMainView().findViewById(R.id.tv_Maddress);
        button_upload = getMainView().findViewById(R.id.btn_nextStep);
        editText_post = getMainView().findViewById(R.id.et_postcode);
        linearLayout_subFee = getMainView().findViewById(R.id.lin_layout);
        view_subFee = getMainView().findViewById(R.id.v_sub);
        checkBox_1 = getMainView().findViewById(R.id.cb_sub1Fee);
        checkBox_2 = getMainView().findViewById(R.id.cb_sub2Fee);
        checkBox_3 = getMainView().findViewById(R.id.cb_sub3Fee);
        checkBox_4 = getMainView().findViewById(R.id.cb_sub4Fee);
        tv_sub1Fee = getMainView().findViewById(R.id.tv_sub1Fee);
        tv_sub2Fee = getMainView().findViewById(R.id.tv_sub2Fee);
        tv_sub3Fee = getMainView().findViewById(R.id.tv_sub3Fee);
        tv_sub4Fee = getMainView().findViewById(R.id.tv_sub4Fee);
        linearLayout_school = getMainView().findViewById(R.id.layout_school);
        view_school = getMainView().findViewById(R.id.v_school);
        editText_school = getMainView().findViewById(R.id.et_school);
        //补考缴费业务
        if (type.equals("18") || type.equals("r")) {
            //查询四个科目的费用
            queryMoney();
            linearLayout_subFee.setVisibility(View.VISIBLE);
            view_subFee.setVisibility(View.VISIBLE);
            linearLayout_school.setVisibility(View.VISIBLE);
            view_school.setVisibility(View.VISIBLE);

            tv_cost.setText("补考费用");
        }
        // For "q" the four subject boxes are shown but cannot be toggled, so its checkedFee values
        // stay 0.
        if (type.equals("q")) {
            checkBox_1.setEnabled(false);
            checkBox_2.setEnabled(false);
            checkBox_3.setEnabled(false);
            checkBox_4.setEnabled(false);
        }
        // Temporary-plate business: the name label is relabelled and the plate-type row is shown,
        // so tv_linpai can be tapped to pick the plate type.
        if (type.equals("10") || type.equals("j")) {
            tv_name.setText("机动车所有人");
            linerLayout_type.setVisibility(View.VISIBLE);
            view_type.setVisibility(View.VISIBLE);
        }
        // Company business: the cost label becomes a plain fee label and the post-fee row is
        // hidden, since queryRequest01 returns one pay fee and no separate post fee.
        if (type.equals("01") || type.equals("02")) {
            tv_cost.setText("费用");
            linerLayout_post.setVisibility(View.GONE);
            view_last.setVisibility(View.GONE);
            data = new ArrayList<>();
            dataBean = new SaveMeseegeModle.DataBean();
            saveMeseegeModle = new SaveMeseegeModle();
        }
        //补考科目费用选择
        checkBox_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox_1.isChecked()) checkedFee1 = sub1Fee;
                else checkedFee1 = 0;
                setAllSubFee();
            }
        });
        // Same rule for subject two; ticking it adds sub2Fee to the total shown in the cost label.
        checkBox_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox_2.isChecked()) checkedFee2 = sub2Fee;
                else checkedFee2 = 0;
                setAllSubFee();
            }
        });
        // Same rule for subject three.
        checkBox_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox_3.isChecked()) checkedFee3 = sub3Fee;
                else checkedFee3 = 0;
                setAllSubFee();
            }
        });
        // Same rule for subject four.
        checkBox_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox_4.isChecked()) checkedFee4 = sub4Fee;
                else checkedFee4 = 0;
                setAllSubFee();
            }
        });
        tv_linpai.setOnClickListener(this);
        editText_post.setOnClickListener(this);
        button_upload.setOnClickListener(this);
        textView_addr.setOnClickListener(this);
        // Any change to the address label starts a fee query, whether the picker set it or a
        // prefill subscriber restored it. The prefill subscribers set receiveDistCode before the
        // label for exactly this reason.
        textView_addr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 01/02 query the company pay fee; 18/r skip here because their fees already came
                // from queryMoney; every other type queries post and cost fees.
                if (type.equals("01") || type.equals("02")) {
                    queryRequest01();
                } else {
                    if (!(type.equals("18") || type.equals("r"))) {
                        queryRequest();
                    }
                }
            }
        });
        // Together with the length check in onClick, this limits the phone to exactly 11
        // characters.
        editText_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }
    //查询补考科目费用
    private void queryMoney() {
        SubFeeNetTask task = new SubFeeNetTask(getContext());
        task.execute();
    }
    //补考科目费用查询成功回调
    @Subscribe(tags = {@Tag("BUS_KEY_SUB_FEE_SUCC")})
    public void queryMoneySuccess(SubFeeModle modle) {
        LoadingDialogCommon.cancel();
        // The post fee is shown exactly as sent, and the 18/r submit later parses this text as a
        // number.
        textView_postFee.setText(modle.getResponse().getData().getFEEPROVIN());
        sub1Fee = Double.parseDouble(modle.getResponse().getData().getFEESUB1());
        sub2Fee = Double.parseDouble(modle.getResponse().getData().getFEESUB2());
        sub3Fee = Double.parseDouble(modle.getResponse().getData().getFEESUB3());
        sub4Fee = Double.parseDouble(modle.getResponse().getData().getFEESUB4());
        textView_postFee.setEnabled(false);
        // The labels show the parsed doubles, so a fee of 50 appears as "50.0".
        tv_sub1Fee.setText("科目一补考费 " + sub1Fee + " 元");
        tv_sub2Fee.setText("科目二补考费 " + sub2Fee + " 元");
        tv_sub3Fee.setText("科目三补考费 " + sub3Fee + " 元");
        tv_sub4Fee.setText("科目四补考费 " + sub4Fee + " 元");
        // The cost shows the sum of the checked subjects from now on ("0.0" with none), so the
        // submit's fee check passes and the subject check can speak.
        setAllSubFee();
        // For a re-submitted "r" order, the boxes are re-ticked from the saved paymentType; for
        // example "1,3" ticks boxes 1 and 3. Each setChecked fires that box's listener, which
        // copies the just-parsed fee and updates the total, so this step must stay after the
        // parsing above. It depends on MyEvent18 having set subMoney and paymentType first;
        // otherwise subMoney is 0 and nothing is re-ticked.
        if (subMoney != 0 && type.equals("r")) { //重新提交 需展示
            if (paymentType.indexOf("1") != -1) {
                checkBox_1.setChecked(true);
            }
            if (paymentType.indexOf("2") != -1) {
                checkBox_2.setChecked(true);
            }
            if (paymentType.indexOf("3") != -1) {
                checkBox_3.setChecked(true);
            }
            if (paymentType.indexOf("4") != -1) {
                checkBox_4.setChecked(true);
            }
        }
    }

    //汇总已选科目的补考费
    public void setAllSubFee() {
        subAllFee = checkedFee1 + checkedFee2 + checkedFee3 + checkedFee4;
        textView_costFee.setText(subAllFee + "");
    }
    //查询成本价
    private void queryRequest() {
        QueryMoneyNetTask queryMoneyNetTask = new QueryMoneyNetTask(getContext(), 5);
        // Letter codes and their doubled forms use GlobalInfo.tariffpara_updata as the order type
        // code. Digit codes use "SHCGS-" followed by GlobalInfo.tariffpara.
        if (type.equals("a") || type.equals("aa") || type.equals("b") || type.equals("bb") || type.equals("c") || type.equals("cc") || type.equals("d") || type.equals("dd") || type.equals("e") || type.equals("ee") || type.equals("f") || type.equals("g") || type.equals("h") || type.equals("i") || type.equals("j") || type.equals("k") || type.equals("l") || type.equals("m") || type.equals("n") || type.equals("o") || type.equals("p") || type.equals("q")) {
            queryMoneyNetTask.setOrderTypeCode(GlobalInfo.tariffpara_updata);
        } else {
            queryMoneyNetTask.setOrderTypeCode("SHCGS-" + GlobalInfo.tariffpara);
        }
        queryMoneyNetTask.setCarType(GlobalInfo.cartype);
        // receiveDistCode must be set, with at least two characters, before the address label
        // changes. The picker and the prefill subscribers both assign it before setting the label.
        String s = receiveDistCode.substring(0, 2);
        // The flag passed to setIsShanghai is "1" only when the district code starts with "31".
        // For example "310115" gives "1", and "320102" gives "0".
        queryMoneyNetTask.setIsShanghai(s.equals("31") ? "1" : "0");
        queryMoneyNetTask.execute();
    }

    //01 02费用与业务单
    private void queryRequest01() {
        String company=mCarManagerQiyeIdentityRequest.getCompany();
        dataBean.setCar(car);
        dataBean.setAuthType("2");
        // The single-entry list is cleared first, so repeated address changes send one car, not a
        // growing list of duplicates.
        data.clear();
        data.add(dataBean);
        saveMeseegeModle.setCars(data);
        PublicApplyPayNetTask task1 = new PublicApplyPayNetTask(getContext(), 1);
        task1.setModle(saveMeseegeModle);
        task1.setCompany(company);
        task1.setRoleType("2");
        task1.execute();
    }

    @Subscribe(tags = {@Tag("PublicApplyPayNetTaskOne——sucuess")})
    public void querySuccess(PublicApplyPayModle queryMoneyModel) {
        money = Double.parseDouble(queryMoneyModel.getResponse().getData().getPayFee());
        orderNo = queryMoneyModel.getResponse().getData().getPayNo();
        textView_costFee.setText(money + "");
    }

    @Subscribe(tags = {@Tag("QueryMoneyNetTask_QuerySuccessFIVE")})
    public void querySuccess(QueryMoneyModel queryMoneyModel) {
        // BigDecimal.valueOf works from each double's shortest decimal form, so 0.1 + 0.2 gives
        // 0.3 rather than the 0.30000000000000004 plain double addition would give. The identical
        // assignment below recomputes the same value.
        money = BigDecimal.valueOf(Double.parseDouble(queryMoneyModel.getResponse().getPostFee())).add(BigDecimal.valueOf(Double.parseDouble(queryMoneyModel.getResponse().getCostFee()))).doubleValue();
        textView_postFee.setText(Double.parseDouble(queryMoneyModel.getResponse().getPostFee()) + "");
        textView_costFee.setText(Double.parseDouble(queryMoneyModel.getResponse().getCostFee()) + "");
        money = BigDecimal.valueOf(Double.parseDouble(queryMoneyModel.getResponse().getPostFee())).add(BigDecimal.valueOf(Double.parseDouble(queryMoneyModel.getResponse().getCostFee()))).doubleValue();
        //设置不可编辑
        textView_costFee.setEnabled(false);
        // Both fee labels are disabled once a queried value is shown, so the user cannot edit
        // them.
        textView_postFee.setEnabled(false);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // The soft keyboard is toggled here before the picker opens, and ShowPickerView
                // hides it again afterwards.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ShowPickerView();
                break;
            case R.id.labar_job222:
                // 临牌类型：1 辖区内，2 辖区外，3 超限制车辆
                final String[] linPaiNames = {"辖区内", "辖区外", "超限制车辆"};
                // Tapping a row stores its one-based position as linPaiType and shows its name.
                // For example, the second row gives which = 1, so linPaiType becomes "2" and the
                // label shows 辖区外.
                new AlertDialog.Builder(getActivity()).setItems(linPaiNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        linPaiType = String.valueOf(which + 1);
                        tv_linpai.setText(linPaiNames[which]);
                    }
                }).show();
                break;
            // The checks run in order, and the first failure shows a toast and returns without
            // saving anything. They cover name, phone, region, street address, a non-empty cost
            // label and a full phone number.
            case R.id.btn_nextStep:
                if (TextUtils.isEmpty(editText_name.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写收件人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写收件人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(textView_addr.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(editText_addr.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写收件详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty cost label means no fee reply has filled it yet. For 18/r it is never
                // empty once queryMoneySuccess has run.
                if (TextUtils.isEmpty(textView_costFee.getText().toString())) {
                    Toast.makeText(getActivity(), "获取资费失败，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With the 11-character input filter, a phone that passes this check is exactly 11
                // characters long.
                if ((editText_phone.getText().toString()).length() < 11) {
                    Toast.makeText(getActivity(), "请输入完整手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replace-plate business, "1" or "11": the delivery fields and both fee labels go
                // into the saved request, which is stored back under the key it was read from. The
                // next screen receives type "1" in both cases.
                if (type.equals("1") || type.equals("11")) {
                    if (mCarManagerReplacePlateRequest != null) {
                        mCarManagerReplacePlateRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerReplacePlateRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerReplacePlateRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerReplacePlateRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerReplacePlateRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerReplacePlateRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignReplace2Activity.class);
                    intent.putExtra("type", "1");
                    // qian carries money as text; 32.5 becomes "32.5". For digit codes, money
                    // comes only from the fee reply that also filled the cost label checked above.
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("2") || type.equals("22")) {
                    if (mCarManagerRenewalRequest != null) {
                        mCarManagerRenewalRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerRenewalRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerRenewalRequest.setReceivetAddr(editText_addr.getText().toString());
                        mCarManagerRenewalRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerRenewalRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerRenewalRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                    }
                    String addr = editText_addr.getText().toString();
                    Log.e("addr", addr);
                    Intent intent = new Intent(getActivity(), SignRenewalActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("addr", addr);
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("3") || type.equals("33")) {
                    if (mCarManagerInspectionRequest != null) {
                        mCarManagerInspectionRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerInspectionRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerInspectionRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerInspectionRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerInspectionRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerInspectionRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    }
                    String addr = editText_addr.getText().toString();
                    Log.e("addr", addr);
                    Intent intent = new Intent(getActivity(), SignInspectionActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("addr", addr);
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("4") || type.equals("44")) {
                    if (mCarManagerReplaceCarlicenseRequest != null) {
                        mCarManagerReplaceCarlicenseRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerReplaceCarlicenseRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignRenewaLicenselActivity.class);
                    intent.putExtra("type", "4");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("5") || type.equals("55")) {
                    if (mCarManagerChangeCarliceselRequest != null) {
                        Log.e("EEEEE", mCarManagerChangeCarliceselRequest.getIdCardName());
                        mCarManagerChangeCarliceselRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerChangeCarliceselRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerChangeCarliceselRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerChangeCarliceselRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerChangeCarliceselRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerChangeCarliceselRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignChangeLicnseActivity.class);
                    intent.putExtra("type", "5");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("a") || type.equals("aa")) {
                    if (mCarManagerReplacePlateRequest != null) {
                        mCarManagerReplacePlateRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerReplacePlateRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerReplacePlateRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerReplacePlateRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerReplacePlateRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerReplacePlateRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignReplace2Activity.class);
                    intent.putExtra("type", "a");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("b") || type.equals("bb")) {
                    if (mCarManagerRenewalRequest != null) {
                        mCarManagerRenewalRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerRenewalRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerRenewalRequest.setReceivetAddr(editText_addr.getText().toString());
                        mCarManagerRenewalRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerRenewalRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerRenewalRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignRenewalActivity.class);
                    intent.putExtra("type", "b");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("c") || type.equals("cc")) {
                    if (mCarManagerInspectionRequest != null) {
                        mCarManagerInspectionRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerInspectionRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerInspectionRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerInspectionRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerInspectionRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerInspectionRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    }
                    String addr = editText_addr.getText().toString();
                    Log.e("addr", addr);
                    Intent intent = new Intent(getActivity(), SignInspectionActivity.class);
                    intent.putExtra("type", "c");
                    intent.putExtra("addr", addr);
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("d") || type.equals("dd")) {
                    if (mCarManagerReplaceCarlicenseRequest != null) {
                        mCarManagerReplaceCarlicenseRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerReplaceCarlicenseRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerReplaceCarlicenseRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignRenewaLicenselActivity.class);
                    intent.putExtra("type", "d");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("e") || type.equals("ee")) {
                    if (mCarManagerChangeCarliceselRequest != null) {
                        mCarManagerChangeCarliceselRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerChangeCarliceselRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerChangeCarliceselRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerChangeCarliceselRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerChangeCarliceselRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerChangeCarliceselRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignChangeLicnseActivity.class);
                    intent.putExtra("type", "e");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("6")) {
                    if (mCarManagerLossRequest != null) {
                        mCarManagerLossRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerLossRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerLossRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerLossRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerLossRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerLossRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", mCarManagerLossRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignLossActivity.class);
                    intent.putExtra("type", "6");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("f")) {
                    if (mCarManagerLossRequest != null) {
                        mCarManagerLossRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerLossRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerLossRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerLossRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerLossRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerLossRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", mCarManagerLossRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignLossActivity.class);
                    intent.putExtra("type", "f");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("7")) {
                    if (mCarManagerDamageRequest != null) {
                        mCarManagerDamageRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDamageRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDamageRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDamageRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDamageRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDamageRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", mCarManagerDamageRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignDamageActivity.class);
                    intent.putExtra("type", "7");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("g")) {
                    if (mCarManagerDamageRequest != null) {
                        mCarManagerDamageRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDamageRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDamageRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDamageRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDamageRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDamageRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", mCarManagerDamageRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignDamageActivity.class);
                    intent.putExtra("type", "g");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("8")) {
                    if (mCarManagerExpirationRequest != null) {
                        mCarManagerExpirationRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerExpirationRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerExpirationRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerExpirationRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerExpirationRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerExpirationRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE", mCarManagerExpirationRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignExpiraActivity.class);
                    intent.putExtra("type", "8");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("h")) {
                    if (mCarManagerExpirationRequest != null) {
                        mCarManagerExpirationRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerExpirationRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerExpirationRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerExpirationRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerExpirationRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerExpirationRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE", mCarManagerExpirationRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignExpiraActivity.class);
                    intent.putExtra("type", "h");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("9")) {
                    if (mCarManagerOverageRequest != null) {
                        mCarManagerOverageRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerOverageRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerOverageRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerOverageRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerOverageRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerOverageRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_OVER", mCarManagerOverageRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignOverActivity.class);
                    intent.putExtra("type", "9");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("i")) {
                    if (mCarManagerOverageRequest != null) {
                        mCarManagerOverageRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerOverageRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerOverageRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerOverageRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerOverageRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerOverageRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_OVER", mCarManagerOverageRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignOverActivity.class);
                    intent.putExtra("type", "i");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("10")) {
                    String tempType = tv_linpai.getText().toString();
                    if (tempType.equals("辖区内") || tempType.equals("辖区外") || tempType.equals("超限制车辆")) {
                        if (mCarManagerTemporaryRequest != null) {
                            mCarManagerTemporaryRequest.setPostFee(textView_postFee.getText().toString());
                            mCarManagerTemporaryRequest.setCostFee(textView_costFee.getText().toString());
                            mCarManagerTemporaryRequest.setReceiveAdrs(editText_addr.getText().toString());
                            mCarManagerTemporaryRequest.setReceiveDistCode(receiveDistCode);
                            mCarManagerTemporaryRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                            mCarManagerTemporaryRequest.setReceiveLinker(editText_name.getText().toString());
                            mCarManagerTemporaryRequest.setTempLicenseType(linPaiType);
                            MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", mCarManagerTemporaryRequest, null);
                        }
                        Intent intent = new Intent(getActivity(), SignTemporaryActivity.class);
                        intent.putExtra("type", "10");
                        intent.putExtra("qian", money + "");
                        startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "请选择临牌类型", Toast.LENGTH_SHORT).show();
                    }

                } else if (type.equals("j")) {
                    if (mCarManagerTemporaryRequest != null) {
                        mCarManagerTemporaryRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerTemporaryRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerTemporaryRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerTemporaryRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerTemporaryRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerTemporaryRequest.setReceiveLinker(editText_name.getText().toString());
                        mCarManagerTemporaryRequest.setTempLicenseType(linPaiType);
                        MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", mCarManagerTemporaryRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignTemporaryActivity.class);
                    intent.putExtra("type", "j");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("01")) {
                     mCarManagerQiyeIdentityRequest.setCostFee(textView_costFee.getText().toString());
                     mCarManagerQiyeIdentityRequest.setReceiveAdrs(editText_addr.getText().toString());
                     mCarManagerQiyeIdentityRequest.setReceiveDistCode(receiveDistCode);
                     mCarManagerQiyeIdentityRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                     mCarManagerQiyeIdentityRequest.setReceiveLinker(editText_name.getText().toString());
                     mCarManagerQiyeIdentityRequest.setCar(car);
                     mCarManagerQiyeIdentityRequest.setOwnerPhone(ownerPhone);
                     mCarManagerQiyeIdentityRequest.setOrderNo(orderNo);
                     MyApplication.saveModel("KEY_SAVE_MODEL_QIYE_MESG",mCarManagerQiyeIdentityRequest,null);
                    Intent intent = new Intent(getActivity(), SignBossActivity.class);
                    intent.putExtra("type", "01");
                    intent.putExtra("car", car);
                    intent.putExtra("ownerPhone", ownerPhone);
                    intent.putExtra("orderNo",orderNo);
                    startActivity(intent);
                } else if (type.equals("02")) {
                     mCarManagerQiyeIdentityRequest.setCostFee(textView_costFee.getText().toString());
                     mCarManagerQiyeIdentityRequest.setReceiveAdrs(editText_addr.getText().toString());
                     mCarManagerQiyeIdentityRequest.setReceiveDistCode(receiveDistCode);
                     mCarManagerQiyeIdentityRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                     mCarManagerQiyeIdentityRequest.setReceiveLinker(editText_name.getText().toString());
                     mCarManagerQiyeIdentityRequest.setCar(car);
                     mCarManagerQiyeIdentityRequest.setOwnerPhone(ownerPhone);
                     mCarManagerQiyeIdentityRequest.setOrderNo(orderNo);
                     MyApplication.saveModel("KEY_SAVE_MODEL_QIYE_MESG",mCarManagerQiyeIdentityRequest,null);
                    Intent intent = new Intent(getActivity(), SignBossActivity.class);
                    intent.putExtra("type", "02");
                    intent.putExtra("car", car);
                    intent.putExtra("ownerPhone", ownerPhone);

                    startActivity(intent);
                } else if (type.equals("111")) {
                    if (mCarManagerShiftToChangeRequest != null) {
                        mCarManagerShiftToChangeRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerShiftToChangeRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerShiftToChangeRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerShiftToChangeRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerShiftToChangeRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerShiftToChangeRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerShiftToChangeRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignShiftInChangeActivity.class);
                    intent.putExtra("type", "11");
                    intent.putExtra("sendType", sendType);
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("k")) {
                    if (mCarManagerShiftToChangeRequest != null) {
                        mCarManagerShiftToChangeRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerShiftToChangeRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerShiftToChangeRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerShiftToChangeRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerShiftToChangeRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerShiftToChangeRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerShiftToChangeRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignShiftInChangeActivity.class);
                    intent.putExtra("type", "k");
                    intent.putExtra("sendType", sendType);
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("12")) {
                    if (mCarManagerPostPoneChangRequest != null) {
                        mCarManagerPostPoneChangRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerPostPoneChangRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerPostPoneChangRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerPostPoneChangRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerPostPoneChangRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerPostPoneChangRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerPostPoneChangRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignPostPoneActivity.class);
                    intent.putExtra("type", "12");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("l")) {
                    if (mCarManagerPostPoneChangRequest != null) {
                        mCarManagerPostPoneChangRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerPostPoneChangRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerPostPoneChangRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerPostPoneChangRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerPostPoneChangRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerPostPoneChangRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerPostPoneChangRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignPostPoneActivity.class);
                    intent.putExtra("type", "l");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("13")) {
                    if (mCarManagerDriverCheckRequest != null) {
                        mCarManagerDriverCheckRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverCheckRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverCheckRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverCheckRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverCheckRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverCheckRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerDriverCheckRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignExamineActivity.class);
                    intent.putExtra("type", "13");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("m")) {
                    if (mCarManagerDriverCheckRequest != null) {
                        mCarManagerDriverCheckRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverCheckRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverCheckRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverCheckRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverCheckRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverCheckRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerDriverCheckRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignExamineActivity.class);
                    intent.putExtra("type", "m");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("14")) {
                    if (mCarManagerDriverBodyRequest != null) {
                        mCarManagerDriverBodyRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverBodyRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverBodyRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverBodyRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverBodyRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverBodyRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerDriverBodyRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignSubmitActivity.class);
                    intent.putExtra("type", "14");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("n")) {
                    if (mCarManagerDriverBodyRequest != null) {
                        mCarManagerDriverBodyRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverBodyRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverBodyRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverBodyRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverBodyRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverBodyRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerDriverBodyRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignSubmitActivity.class);
                    intent.putExtra("type", "n");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("15")) {
                    if (mCarManagerDriverInfoRequest != null) {
                        mCarManagerDriverInfoRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverInfoRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverInfoRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverInfoRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverInfoRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverInfoRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEl_INFO", mCarManagerDriverInfoRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignInfoActivity.class);
                    intent.putExtra("type", "15");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("o")) {
                    if (mCarManagerDriverInfoRequest != null) {
                        mCarManagerDriverInfoRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverInfoRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverInfoRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverInfoRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverInfoRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverInfoRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEl_INFO", mCarManagerDriverInfoRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignInfoActivity.class);
                    intent.putExtra("type", "o");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("16")) {
                    if (mCarManagerDriverSafeRequest != null) {
                        mCarManagerDriverSafeRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverSafeRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverSafeRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverSafeRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverSafeRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverSafeRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", mCarManagerDriverSafeRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignDriverSafeActivity.class);
                    intent.putExtra("type", "16");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("p")) {
                    if (mCarManagerDriverSafeRequest != null) {
                        mCarManagerDriverSafeRequest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverSafeRequest.setCostFee(textView_costFee.getText().toString());
                        mCarManagerDriverSafeRequest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverSafeRequest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverSafeRequest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverSafeRequest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", mCarManagerDriverSafeRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), SignDriverSafeActivity.class);
                    intent.putExtra("type", "p");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("17")) {
                    if (mCarManagerlicenseLogout != null) {
                        mCarManagerlicenseLogout.setPostFee(textView_postFee.getText().toString());
                        mCarManagerlicenseLogout.setCostFee(textView_costFee.getText().toString());
                        mCarManagerlicenseLogout.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerlicenseLogout.setReceiveDistCode(receiveDistCode);
                        mCarManagerlicenseLogout.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerlicenseLogout.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", mCarManagerlicenseLogout, null);
                    }
                    Intent intent = new Intent(getActivity(), XjSignLogOutActivity.class);
                    intent.putExtra("type", "17");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("q")) {
                    if (mCarManagerlicenseLogout != null) {
                        mCarManagerlicenseLogout.setPostFee(textView_postFee.getText().toString());
                        mCarManagerlicenseLogout.setCostFee(textView_costFee.getText().toString());
                        mCarManagerlicenseLogout.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerlicenseLogout.setReceiveDistCode(receiveDistCode);
                        mCarManagerlicenseLogout.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerlicenseLogout.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", mCarManagerlicenseLogout, null);
                    }
                    Intent intent = new Intent(getActivity(), XjSignLogOutActivity.class);
                    intent.putExtra("type", "q");
                    intent.putExtra("qian", money + "");
                    startActivity(intent);
                } else if (type.equals("18")) {//补考缴费的跳转逻辑
                    // Everything in this branch, including the school and subject checks, runs
                    // only after MyEvent18 has delivered the request; before that the click does
                    // nothing.
                    if (mCarManagerDriverPayReuest != null) {
                        if (TextUtils.isEmpty(editText_school.getText().toString())) {
                            Toast.makeText(getActivity(), "请填写驾校名称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A checkedFee is nonzero only while its box is checked, so passing this
                        // guard means at least one box is checked and paymentType below starts
                        // with a comma.
                        if (checkedFee1 == 0 && checkedFee2 == 0 && checkedFee3 == 0 && checkedFee4 == 0) {
                            Toast.makeText(getActivity(), "请选择补缴类型", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Pieces are added in subject order. For example, boxes 1 and 3 give
                        // [",1", ",3"], which join to ",1,3".
                        list.clear();
                        if (checkBox_1.isChecked()) {
                            list.add(",1");
                        }
                        if (checkBox_2.isChecked()) {
                            list.add(",2");
                        }
                        if (checkBox_3.isChecked()) {
                            list.add(",3");
                        }
                        if (checkBox_4.isChecked()) {
                            list.add(",4");
                        }
                        paymentType = "";
                        int len = list.size();
                        for (int i = 0; i < len; i++) {
                            paymentType += list.get(i);
                        }
                        // Drops the leading comma: ",1,3" becomes "1,3".
                        paymentType = paymentType.substring(1);
                        mCarManagerDriverPayReuest.setSchoolName(editText_school.getText().toString());
                        // All four subject fees are stored whether or not their box is checked;
                        // paymentType records which ones are chosen.
                        mCarManagerDriverPayReuest.setSub1Fee(sub1Fee + "");
                        mCarManagerDriverPayReuest.setSub2Fee(sub2Fee + "");
                        mCarManagerDriverPayReuest.setSub3Fee(sub3Fee + "");
                        mCarManagerDriverPayReuest.setSub4Fee(sub4Fee + "");
                        mCarManagerDriverPayReuest.setPaymentType(paymentType);
                        mCarManagerDriverPayReuest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverPayReuest.setCostFee("0");//写死
                        mCarManagerDriverPayReuest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverPayReuest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverPayReuest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverPayReuest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY", mCarManagerDriverPayReuest, null);
                        Intent intent = new Intent(getActivity(), SignSubPayActivity.class);
                        // money is recomputed from the two labels: post "20" plus subject total
                        // "150.0" gives 170.0. Both label texts must parse as numbers.
                        money = BigDecimal.valueOf(Double.parseDouble(textView_postFee.getText().toString())).add(BigDecimal.valueOf(Double.parseDouble(textView_costFee.getText().toString()))).doubleValue();
                        intent.putExtra("type", "18");
                        intent.putExtra("qian", money + "");
                        startActivity(intent);
                    }
                } else if (type.equals("r")) {
                    // Re-submission of a re-exam payment. It uses the same checks and writes as
                    // "18", and sends type "r".
                    if (mCarManagerDriverPayReuest != null) {
                        if (TextUtils.isEmpty(editText_school.getText().toString())) {
                            Toast.makeText(getActivity(), "请填写驾校名称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (checkedFee1 == 0 && checkedFee2 == 0 && checkedFee3 == 0 && checkedFee4 == 0) {
                            Toast.makeText(getActivity(), "请选择补缴类型", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mCarManagerDriverPayReuest.setSchoolName(editText_school.getText().toString());
                        mCarManagerDriverPayReuest.setSub1Fee(sub1Fee + "");
                        mCarManagerDriverPayReuest.setSub2Fee(sub2Fee + "");
                        mCarManagerDriverPayReuest.setSub3Fee(sub3Fee + "");
                        mCarManagerDriverPayReuest.setSub4Fee(sub4Fee + "");
                        // As for type "18", paymentType is rebuilt here from the boxes as they
                        // stand, replacing the value loaded in MyEvent18.
                        list.clear();
                        if (checkBox_1.isChecked()) {
                            list.add(",1");
                        }
                        if (checkBox_2.isChecked()) {
                            list.add(",2");
                        }
                        if (checkBox_3.isChecked()) {
                            list.add(",3");
                        }
                        if (checkBox_4.isChecked()) {
                            list.add(",4");
                        }
                        paymentType = "";
                        for (int i = 0; i < list.size(); i++) {
                            paymentType += list.get(i);
                        }
                        // Same join as for "18": boxes 2 and 4 give ",2,4" and then "2,4".
                        paymentType = paymentType.substring(1);
                        mCarManagerDriverPayReuest.setPaymentType(paymentType);
                        mCarManagerDriverPayReuest.setPostFee(textView_postFee.getText().toString());
                        mCarManagerDriverPayReuest.setCostFee("0");//写死
                        mCarManagerDriverPayReuest.setReceiveAdrs(editText_addr.getText().toString());
                        mCarManagerDriverPayReuest.setReceiveDistCode(receiveDistCode);
                        mCarManagerDriverPayReuest.setReceiveMobilePhone(editText_phone.getText().toString());
                        mCarManagerDriverPayReuest.setReceiveLinker(editText_name.getText().toString());
                        MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY", mCarManagerDriverPayReuest, null);
                        Intent intent = new Intent(getActivity(), SignSubPayActivity.class);
                        // The cost label here holds the subject sum from setAllSubFee, or subMoney
                        // if queryMoneySuccess has not replaced it yet.
                        money = BigDecimal.valueOf(Double.parseDouble(textView_postFee.getText().toString())).add(BigDecimal.valueOf(Double.parseDouble(textView_costFee.getText().toString()))).doubleValue();
                        intent.putExtra("type", "r");
                        intent.putExtra("qian", money + "");
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a three-level province, city and district picker fed by AddressSHUtils. On selection
     * it resolves the codes and sets the address label, which triggers the fee query through the
     * text watcher.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int options1, final int option2, final int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        final String tx = addressUtils.options1Items.get(options1).getPickerViewText()
                                + addressUtils.options2Items.get(options1).get(option2)
                                + addressUtils.options3Items.get(options1).get(option2).get(options3);
                        ProvinceID = addressUtils.mProvinceAllMap.get(addressUtils.options1Items.get(options1).getPickerViewText());
                        // City codes are looked up in a map keyed by the province name, and
                        // district codes in a map keyed by the city name.
                        HashMap<String, String> stringStringHashMap = addressUtils.mCitysAllMap.get(addressUtils.options1Items.get(options1).getPickerViewText());
                        CityID = stringStringHashMap.get(addressUtils.options2Items.get(options1).get(option2));
                        HashMap<String, String> stringStringHashMap1 = addressUtils.mDistrictAllMap.get(addressUtils.options2Items.get(options1).get(option2));
                        DistrictID = stringStringHashMap1.get(addressUtils.options3Items.get(options1).get(option2).get(options3));
                        // receiveDistCode takes the same district code as DistrictID. It is
                        // assigned before the label text changes, so the fee query started by that
                        // change reads the new code.
                        receiveDistCode = stringStringHashMap1.get(addressUtils.options3Items.get(options1).get(option2).get(options3));
                        // The label update is posted to the UI thread, where the text watcher then
                        // runs queryRequest or queryRequest01.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textView_addr.setText(tx);
                            }
                        });
                    }
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .build();

        // The three lists must line up by index: options2Items[i] holds the cities of province i,
        // and options3Items[i][j] the districts of city j.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);
        pvOptions.show();
        //隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Receives the saved replace-plate request for any of "1", "11", "a", "aa" and keeps it for
     * the submit. Only "a" and "aa" prefill the form: money becomes saved cost plus post fee. The
     * address label is set last, after receiveDistCode, so the fee query it starts uses the
     * restored district; its reply then replaces the restored fee labels and money.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_RESIDENCE)})
        public void getModelUser(CarManagerReplacePlateRequest carManagerReplacePlateRequest) {
            if (carManagerReplacePlateRequest != null) {
                mCarManagerReplacePlateRequest = carManagerReplacePlateRequest;
                if (type.equals("a") || type.equals("aa")) {
                    receiveDistCode = mCarManagerReplacePlateRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerReplacePlateRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerReplacePlateRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerReplacePlateRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerReplacePlateRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerReplacePlateRequest.getReceiveLinkMobile());
                    editText_addr.setText(mCarManagerReplacePlateRequest.getReceivetAddr());
                    textView_postFee.setText(mCarManagerReplacePlateRequest.getPostFee());
                    textView_costFee.setText(mCarManagerReplacePlateRequest.getCostFee());
                    textView_addr.setText(mCarManagerReplacePlateRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Same pattern for the renewal request: it is always stored, and the form is prefilled only
     * for "b" and "bb".
     */
    public class MyEvents {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_RENEWAL)})
        public void getModelUser(CarManagerRenewalRequest carManagerRenewalRequest) {
            if (carManagerRenewalRequest != null) {
                mCarManagerRenewalRequest = carManagerRenewalRequest;
                if (type.equals("b") || type.equals("bb")) {
                    receiveDistCode = mCarManagerRenewalRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerRenewalRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerRenewalRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerRenewalRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerRenewalRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerRenewalRequest.getReceiveLinkMobile());
                    editText_addr.setText(mCarManagerRenewalRequest.getReceivetAddr());
                    textView_postFee.setText(mCarManagerRenewalRequest.getPostFee());
                    textView_costFee.setText(mCarManagerRenewalRequest.getCostFee());
                    textView_addr.setText(mCarManagerRenewalRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Same pattern for the replace-licence request; the form is prefilled only for "d" and "dd",
     * with no log line.
     */
    public class MyEventU {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_RESIDENCELIC)})
        public void getModelUser(CarManagerReplaceCarlicenseRequest carManagerReplaceCarlicenseRequest) {
            if (carManagerReplaceCarlicenseRequest != null) {
                mCarManagerReplaceCarlicenseRequest = carManagerReplaceCarlicenseRequest;
                if (type.equals("d") || type.equals("dd")) {
                    receiveDistCode = mCarManagerReplaceCarlicenseRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerReplaceCarlicenseRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerReplaceCarlicenseRequest.getPostFee()))).doubleValue();
                    editText_name.setText(mCarManagerReplaceCarlicenseRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerReplaceCarlicenseRequest.getReceiveLinkMobile());
                    editText_addr.setText(mCarManagerReplaceCarlicenseRequest.getReceivetAddr());
                    textView_postFee.setText(mCarManagerReplaceCarlicenseRequest.getPostFee());
                    textView_costFee.setText(mCarManagerReplaceCarlicenseRequest.getCostFee());
                    textView_addr.setText(mCarManagerReplaceCarlicenseRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Same pattern for the change-licence request, prefilled for "e" and "ee". Here the address
     * label, and so the fee query, is set before the saved fee labels are restored.
     */
    public class MyEventsUU {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_RENEWALLIC)})
        public void getModelUser(CarManagerChangeCarliceselRequest carManagerChangeCarliceselRequest) {
            if (carManagerChangeCarliceselRequest != null) {
                mCarManagerChangeCarliceselRequest = carManagerChangeCarliceselRequest;
                if (type.equals("e") || type.equals("ee")) {
                    receiveDistCode = mCarManagerChangeCarliceselRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerChangeCarliceselRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerChangeCarliceselRequest.getPostFee()))).doubleValue();
                    editText_name.setText(mCarManagerChangeCarliceselRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerChangeCarliceselRequest.getReceiveLinkMobile());
                    editText_addr.setText(mCarManagerChangeCarliceselRequest.getReceivetAddr());
                    textView_addr.setText(mCarManagerChangeCarliceselRequest.getReceiveDistName());
                    textView_postFee.setText(mCarManagerChangeCarliceselRequest.getPostFee());
                    textView_costFee.setText(mCarManagerChangeCarliceselRequest.getCostFee());
                }
            }
        }
    }

    /**
     * Stores the inspection request and prefills the form only for "c" and "cc", with money as
     * saved cost plus post fee.
     */
    public class MyEventsA {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_INSPECTION)})
        public void getModelUser(CarManagerInspectionRequest carManagerRenewalRequest) {
            if (carManagerRenewalRequest != null) {
                mCarManagerInspectionRequest = carManagerRenewalRequest;
                if (type.equals("c") || type.equals("cc")) {
                    receiveDistCode = mCarManagerInspectionRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerInspectionRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerInspectionRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerInspectionRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerInspectionRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerInspectionRequest.getReceiveLinkMobile());
                    editText_addr.setText(mCarManagerInspectionRequest.getReceivetAddr());
                    textView_postFee.setText(mCarManagerInspectionRequest.getPostFee());
                    textView_costFee.setText(mCarManagerInspectionRequest.getCostFee());
                    textView_addr.setText(mCarManagerInspectionRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Stores the loss request and prefills only for "f". Contact phone and street address come
     * from getReceiveMobilePhone and getReceiveAdrs, the same fields the submit writes.
     */
    public class MyEventsz {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_LOSS)})
        public void getModelUser(CarManagerLossRequest carManagerChangeCarliceselRequest) {
            if (carManagerChangeCarliceselRequest != null) {
                mCarManagerLossRequest = carManagerChangeCarliceselRequest;
                if (type.equals("f")) {
                    receiveDistCode = mCarManagerLossRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerLossRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerLossRequest.getPostFee()))).doubleValue();
                    editText_name.setText(mCarManagerLossRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerLossRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerLossRequest.getReceiveAdrs());
                    textView_addr.setText(mCarManagerLossRequest.getReceiveDistName());
                    textView_postFee.setText(mCarManagerLossRequest.getPostFee());
                    textView_costFee.setText(mCarManagerLossRequest.getCostFee());
                }
            }
        }
    }

    /**
     * Stores the damage request and prefills only for "g", reading the same contact getters as the
     * loss subscriber.
     */
    public class MyEventszz {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_DAMAGE)})
        public void getModelUser(CarManagerDamageRequest carManagerDamageRequest) {
            if (carManagerDamageRequest != null) {
                mCarManagerDamageRequest = carManagerDamageRequest;
                if (type.equals("g")) {
                    receiveDistCode = mCarManagerDamageRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerDamageRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerDamageRequest.getPostFee()))).doubleValue();
                    editText_name.setText(mCarManagerDamageRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerDamageRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerDamageRequest.getReceiveAdrs());
                    textView_addr.setText(mCarManagerDamageRequest.getReceiveDistName());
                    textView_postFee.setText(mCarManagerDamageRequest.getPostFee());
                    textView_costFee.setText(mCarManagerDamageRequest.getCostFee());
                }
            }
        }
    }

    /**
     * Stores the expiry request and prefills only for "h"; the address label is set before the fee
     * labels.
     */
    public class MyEvent8 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_EXPIRATION)})
        public void getModelUser(CarManagerExpirationRequest carManagerDamageRequest) {
            if (carManagerDamageRequest != null) {
                mCarManagerExpirationRequest = carManagerDamageRequest;
                if (type.equals("h")) {
                    receiveDistCode = mCarManagerExpirationRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerExpirationRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerExpirationRequest.getPostFee()))).doubleValue();
                    editText_name.setText(mCarManagerExpirationRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerExpirationRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerExpirationRequest.getReceiveAdrs());
                    textView_addr.setText(mCarManagerExpirationRequest.getReceiveDistName());
                    textView_postFee.setText(mCarManagerExpirationRequest.getPostFee());
                    textView_costFee.setText(mCarManagerExpirationRequest.getCostFee());
                }
            }
        }
    }

    /**
     * Stores the overage request and prefills only for "i".
     */
    public class MyEvent9 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_OVERAGE)})
        public void getModelUser(CarManagerOverageRequest carManagerDamageRequest) {
            if (carManagerDamageRequest != null) {
                mCarManagerOverageRequest = carManagerDamageRequest;
                if (type.equals("i")) {
                    receiveDistCode = mCarManagerOverageRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerOverageRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerOverageRequest.getPostFee()))).doubleValue();
                    editText_name.setText(mCarManagerOverageRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerOverageRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerOverageRequest.getReceiveAdrs());
                    textView_addr.setText(mCarManagerOverageRequest.getReceiveDistName());
                    textView_postFee.setText(mCarManagerOverageRequest.getPostFee());
                    textView_costFee.setText(mCarManagerOverageRequest.getCostFee());
                }
            }
        }
    }

    /**
     * Stores the temporary-plate request. For "j" it also restores linPaiType and the plate-type
     * label: "1", "2" and "3" map back to the three dialog names, and any other value leaves the
     * label unchanged. linPaiType must be non-null here, or the comparison throws.
     */
    public class MyEventTem {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_TEMPORARY)})
        public void getModelUser(CarManagerTemporaryRequest carManagerTemporaryRequest) {
            if (carManagerTemporaryRequest != null) {
                mCarManagerTemporaryRequest = carManagerTemporaryRequest;
                if (type.equals("j")) {
                    linPaiType = mCarManagerTemporaryRequest.getTempLicenseType();
                    receiveDistCode = mCarManagerTemporaryRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerTemporaryRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerTemporaryRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerTemporaryRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerTemporaryRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerTemporaryRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerTemporaryRequest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerTemporaryRequest.getPostFee());
                    textView_costFee.setText(mCarManagerTemporaryRequest.getCostFee());
                    textView_addr.setText(mCarManagerTemporaryRequest.getReceiveDistName());
                    if (linPaiType.equals("1")) {
                        tv_linpai.setText("辖区内");
                    } else if (linPaiType.equals("2")) {
                        tv_linpai.setText("辖区外");
                    } else if (linPaiType.equals("3")) {
                        tv_linpai.setText("超限制车辆");
                    }
                }
            }
        }
    }

    /**
     * Only keeps the company request; queryRequest01 and the 01/02 submit read it, so it must
     * arrive before the address is chosen.
     */
    public class MyEventdiya {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_QIYE_JIECHUDIYA)})
        public void getModelUser(CarManagerQiyeIdentityRequest carManagerQiyeIdentityRequest) {
            if (carManagerQiyeIdentityRequest != null) {
                mCarManagerQiyeIdentityRequest = carManagerQiyeIdentityRequest;
            }
        }
    }

    /**
     * Stores the shift request and sets sendType for both "111" and "k"; for example, isOverdue
     * "1" gives 1 and "0" gives 0. The form is prefilled only for "k".
     */
    public class MyEvent11 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_SHIFT_IN)})
        public void getModelUser(CarManagerShiftToChangeRequest carManagerShiftToChangeRequest) {
            if (carManagerShiftToChangeRequest != null) {
                mCarManagerShiftToChangeRequest = carManagerShiftToChangeRequest;
                if (mCarManagerShiftToChangeRequest.getIsOverdue().equals("1")) {
                    sendType = 1;
                } else {
                    sendType = 0;
                }
                if (type.equals("k")) {
                    receiveDistCode = mCarManagerShiftToChangeRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerShiftToChangeRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerShiftToChangeRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerShiftToChangeRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerShiftToChangeRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerShiftToChangeRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerShiftToChangeRequest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerShiftToChangeRequest.getPostFee());
                    textView_costFee.setText(mCarManagerShiftToChangeRequest.getCostFee());
                    textView_addr.setText(mCarManagerShiftToChangeRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Stores the postpone-change request and prefills the form only for "l".
     */
    public class MyEvent12 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_POST_PONECHANGE)})
        public void getModelUser(CarManagerPostPoneChangRequest carManagerPostPoneChangRequest) {
            if (carManagerPostPoneChangRequest != null) {
                mCarManagerPostPoneChangRequest = carManagerPostPoneChangRequest;
                mCarManagerPostPoneChangRequest.getReason();
                if (type.equals("l")) {
                    receiveDistCode = mCarManagerPostPoneChangRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerPostPoneChangRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerPostPoneChangRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerPostPoneChangRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerPostPoneChangRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerPostPoneChangRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerPostPoneChangRequest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerPostPoneChangRequest.getPostFee());
                    textView_costFee.setText(mCarManagerPostPoneChangRequest.getCostFee());
                    textView_addr.setText(mCarManagerPostPoneChangRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Stores the request for business 13/m and prefills only for "m".
     */
    public class MyEvent13 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_POST_PONEEXAMINE)})
        public void getModelUser(CarManagerDriverCheckRequest carManagerDriverCheckRequest) {
            if (carManagerDriverCheckRequest != null) {
                mCarManagerDriverCheckRequest = carManagerDriverCheckRequest;
                mCarManagerDriverCheckRequest.getDelayType();
                if (type.equals("m")) {
                    receiveDistCode = mCarManagerDriverCheckRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverCheckRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverCheckRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerDriverCheckRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerDriverCheckRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerDriverCheckRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerDriverCheckRequest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerDriverCheckRequest.getPostFee());
                    textView_costFee.setText(mCarManagerDriverCheckRequest.getCostFee());
                    textView_addr.setText(mCarManagerDriverCheckRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Stores the request for business 14/n and prefills only for "n".
     */
    public class MyEvent14 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_POST_PONESUBMIT)})
        public void getModelUser(CarManagerDriverBodyRequest carManagerDriverBodyRequest) {
            if (carManagerDriverBodyRequest != null) {
                mCarManagerDriverBodyRequest = carManagerDriverBodyRequest;
                mCarManagerDriverBodyRequest.getDelayType();
                if (type.equals("n")) {
                    receiveDistCode = mCarManagerDriverBodyRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverBodyRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverBodyRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerDriverBodyRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerDriverBodyRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerDriverBodyRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerDriverBodyRequest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerDriverBodyRequest.getPostFee());
                    textView_costFee.setText(mCarManagerDriverBodyRequest.getCostFee());
                    textView_addr.setText(mCarManagerDriverBodyRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Stores the driver-info request and prefills only for "o".
     */
    public class MyEvent15 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_DRIV_INFO)})
        public void getModelUser(CarManagerDriverInfoRequest carManagerDriverInfoRequest) {
            if (carManagerDriverInfoRequest != null) {
                mCarManagerDriverInfoRequest = carManagerDriverInfoRequest;
                if (type.equals("o")) {
                    receiveDistCode = mCarManagerDriverInfoRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverInfoRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverInfoRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerDriverInfoRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerDriverInfoRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerDriverInfoRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerDriverInfoRequest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerDriverInfoRequest.getPostFee());
                    textView_costFee.setText(mCarManagerDriverInfoRequest.getCostFee());
                    textView_addr.setText(mCarManagerDriverInfoRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Stores the driver-safe request and prefills only for "p".
     */
    public class MyEvent16 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_DRIV_SAFE)})
        public void getModelUser(CarManagerDriverSafeRequest carManagerDriverSafeRequest) {
            if (carManagerDriverSafeRequest != null) {
                mCarManagerDriverSafeRequest = carManagerDriverSafeRequest;
                if (type.equals("p")) {
                    receiveDistCode = mCarManagerDriverSafeRequest.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverSafeRequest.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerDriverSafeRequest.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerDriverSafeRequest.getReceiveDistCode());
                    editText_name.setText(mCarManagerDriverSafeRequest.getReceiveLinker());
                    editText_phone.setText(mCarManagerDriverSafeRequest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerDriverSafeRequest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerDriverSafeRequest.getPostFee());
                    textView_costFee.setText(mCarManagerDriverSafeRequest.getCostFee());
                    textView_addr.setText(mCarManagerDriverSafeRequest.getReceiveDistName());
                }
            }
        }
    }

    /**
     * Stores the request for business 17/q and prefills only for "q", restoring contact, street
     * address, fee labels and region.
     */
    public class MyEvent17 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_LOGOUT)})
        public void getModelUser(CarManagerlicenseLogout carManagerlicenseLogout) {
            if (carManagerlicenseLogout != null) {
                mCarManagerlicenseLogout = carManagerlicenseLogout;
                if (type.equals("q")) {
                    receiveDistCode = mCarManagerlicenseLogout.getReceiveDistCode();
                    money = BigDecimal.valueOf(Double.parseDouble(mCarManagerlicenseLogout.getCostFee())).add(BigDecimal.valueOf(Double.parseDouble(mCarManagerlicenseLogout.getPostFee()))).doubleValue();
                    Log.e("SSSSSS", mCarManagerlicenseLogout.getReceiveDistCode());
                    editText_name.setText(mCarManagerlicenseLogout.getReceiveLinker());
                    editText_phone.setText(mCarManagerlicenseLogout.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerlicenseLogout.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerlicenseLogout.getPostFee());
                    textView_costFee.setText(mCarManagerlicenseLogout.getCostFee());
                    textView_addr.setText(mCarManagerlicenseLogout.getReceiveDistName());

                }
            }
        }
    }

    /**
     * Stores the re-exam payment request. For "r" it restores the saved paymentType, the contact,
     * the address, the school and the subject total.
     */
    public class MyEvent18 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_CAR_SUB_PEE)})
        public void getModelUser(CarManagerDriverPayReuest carManagerDriverSafeRequest) {
            if (carManagerDriverSafeRequest != null) {
                mCarManagerDriverPayReuest = carManagerDriverSafeRequest;
                if (type.equals("r")) {
                    paymentType = mCarManagerDriverPayReuest.getPaymentType();
                    // The subject total is recovered as pay fee minus post fee; for example, pay
                    // "170" and post "20" give 150.0, shown in the cost label until
                    // queryMoneySuccess replaces it with the re-ticked sum.
                    subMoney = Double.parseDouble(mCarManagerDriverPayReuest.getPayFee()) - Double.parseDouble(mCarManagerDriverPayReuest.getPostFee());
                    receiveDistCode = mCarManagerDriverPayReuest.getReceiveDistCode();
                    editText_name.setText(mCarManagerDriverPayReuest.getReceiveLinker());
                    editText_phone.setText(mCarManagerDriverPayReuest.getReceiveMobilePhone());
                    editText_addr.setText(mCarManagerDriverPayReuest.getReceiveAdrs());
                    textView_postFee.setText(mCarManagerDriverPayReuest.getPostFee());
                    textView_costFee.setText(subMoney+"");
                    // Setting the address label also runs the text watcher, but for "r" it starts
                    // no query.
                    textView_addr.setText(mCarManagerDriverPayReuest.getReceiveDistName());
                    editText_school.setText(mCarManagerDriverPayReuest.getSchoolName());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (type.equals("1") || type.equals("11") || type.equals("a") || type.equals("aa")) {
            RxBus.get().unregister(myEvent);
        } else if (type.equals("2") || type.equals("22") || type.equals("b") || type.equals("bb")) {
            RxBus.get().unregister(myEvents);
        } else if (type.equals("4") || type.equals("d") || type.equals("44") || type.equals("dd")) {
            RxBus.get().unregister(myEventU);
        } else if (type.equals("5") || type.equals("e") || type.equals("55") || type.equals("ee")) {
            RxBus.get().unregister(myEventsUU);
        } else if (type.equals("3") || type.equals("33") || type.equals("c") || type.equals("cc")) {
            RxBus.get().unregister(myEventsA);
        } else if (type.equals("6") || type.equals("f")) {
            RxBus.get().unregister(myEventsz);
        } else if (type.equals("7") || type.equals("g")) {
            RxBus.get().unregister(myEventszz);
        } else if (type.equals("8") || type.equals("h")) {
            RxBus.get().unregister(myEvent8);
        } else if (type.equals("9") || type.equals("i")) {
            RxBus.get().unregister(myEvent9);
        } else if (type.equals("10") || type.equals("j")) {
            RxBus.get().unregister(myEventTem);
        } else if (type.equals("01") || type.equals("02")) {
            RxBus.get().unregister(myEventdiya);
        } else if (type.equals("111") || type.equals("k")) {
            RxBus.get().unregister(myEvent11);
        } else if (type.equals("12") || type.equals("l")) {
            RxBus.get().unregister(myEvent12);
        } else if (type.equals("13") || type.equals("m")) {
            RxBus.get().unregister(myEvent13);
        } else if (type.equals("14") || type.equals("n")) {
            RxBus.get().unregister(myEvent14);
        } else if (type.equals("15") || type.equals("o")) {
            RxBus.get().unregister(myEvent15);
        } else if (type.equals("16") || type.equals("p")) {
            RxBus.get().unregister(myEvent16);
        } else if (type.equals("17") || type.equals("q")) {
            RxBus.get().unregister(myEvent17);
        } else if (type.equals("18") || type.equals("r")) {
            RxBus.get().unregister(myEvent18);
        }

    }
}
