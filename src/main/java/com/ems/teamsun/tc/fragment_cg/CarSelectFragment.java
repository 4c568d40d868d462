/*
 * Lets the user pick one of four plate categories, type a plate number and confirm it. The
 * confirmed plate type and number are written into the request model selected by the intent's
 * "type" extra, which is then saved before the next order screen opens. init reads "type" and
 * binds the views. onActivityCreated uses that type to pick one of six bus subscribers, registers
 * it and asks MyApplication for the model saved under the same key the confirm handler later saves
 * to; onDestroyView unregisters that subscriber. Each subscriber keeps the model it receives, and
 * for the editing types (the letters "a" to "e" and the six-year edit type) also restores the tile
 * highlight, colours and typed number from it. Tile clicks set cartype, the input length cap and
 * the counter i, which the confirm handler reads for validation.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dialog.DialogCommon;

import utils.Utils;

//车辆选择
public class CarSelectFragment extends BaseFragment implements View.OnClickListener{
    /**
     * linearLayout_ls, linearLayout_lvs, linearLayout_hls and linearLayout_hs are the four
     * category tiles, and linearLayout is the row (line11) behind the typed number, whose
     * background follows the chosen plate colour. init binds the line_* fields below to the same
     * ids, so each pair of names refers to one view.
     */
    private LinearLayout linearLayout, linearLayout_ls, linearLayout_lvs, linearLayout_hls, linearLayout_hs;
    private Button btn_bye;
    private EditText eText;
    /**
     * textView2 and textview are both bound to textview_lx in init, so the category text set
     * through textview is the same text that setcolor and the blue tile recolour through
     * textView2.
     */
    private TextView textView1, textView2, textview, tv_lanse, tv_huangse, tv_lvse, tv_huanglvse, tv_licenceTitle;
    private LinearLayout line_ls, line_hs, line_lvs, line_hls, linearlayout_shuru, linearlayout_color, linearlayout_qc, linearlayout_mtc;
    private ImageView img_hl_back, img_h_back, imageview_qcxz, imageview_mtcxz;
    private Button button_ls, button_lvs, button_hls, button_hs, btn_next, btn_sure;
    /**
     * carNunmber holds the raw typed text, and plateNumbers holds that text with the one-character
     * prefix in front. For example, typing "A12345" gives plateNumbers "沪A12345".
     */
    private String Adrs, carNunmber,plateNumbers;
    /**
     * Copied from the host activity's intent extra in init and compared with equals in onClick,
     * onActivityCreated, the subscribers and onDestroyView, so it must be set before any of them
     * run. Each digit type shares its model and save key with its letter partner (1/a through
     * 5/e), and "0" shares the six-year model with the six-year edit type.
     */
    private String type;
    /**
     * One of CAR_BLUE, CAR_YELLOW, CAR_GREEN or CAR_YELLOW_GREEN. It is set by a tile click or
     * restored by a subscriber, and on confirm it is stored as the model's plate type.
     */
    private String cartype;
    /**
     * Category last chosen by a tile click: 1 blue, 2 yellow, 3 green, 4 yellow-green, and 0
     * before any tile is tapped. The confirm handler keys its length and letter checks on it.
     * Subscribers restore cartype but not i, so with i still 0 only the empty and leading-digit
     * checks apply.
     */
    int i = 0;
    /**
     * Delivered by MyEventCar from the bus, then filled with plate type and number on confirm for
     * type "0" and the six-year edit type.
     */
    private CarManagerSixYearRequest mCarManagerSixYearRequest;
    public static final String BUS_KEY_GET_SIX_YEAR_CAR = "carselectactivity_getSexYear";
    public static final String BUS_KEY_GET_RESIDENCE_CAR = "BUS_KEY_GET_RESIDENCE_car";
    public static final String BUS_KEY_GET_RENCNEC_CAR = "BUS_KEY_GET_RENCNEC_car";
    public static final String BUS_KEY_GET_INP_CAR = "BUS_KEY_GET_inp_car";
    public static final String BUS_KEY_GET_REP_LIC_CAR = "BUS_KEY_GET_inpLIC_car";
    public static final String BUS_KEY_GET_REN_LIC_CAR = "BUS_KEY_GET_RENlic_car";

    /**
     * These models arrive through their subscribers on the bus. Each stays null unless the current
     * type registered the matching subscriber in onActivityCreated.
     */
    private CarManagerReplacePlateRequest mCarManagerReplacePlateRequest;//补换领牌
    private CarManagerRenewalRequest mCarManagerRenewalRequest;//申请换证
    private CarManagerInspectionRequest mCarManagerInspectionRequest;//申请检验
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;//补领牌照
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;//换领牌照

    /**
     * Supplies the layout whose views init looks up through getMainView().
     */
    @Override
    public int settingViewById() {
        return R.layout.fragment_car_select;
    }

    /**
     * Supplies the title string resource shown for this screen.
     */
    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    /**
     * Paints all four tiles white so that the caller can then paint only the chosen tile #d1cfd1,
     * leaving one tile looking selected. line_hs is the same view as linearLayout_hs.
     */
    public void setLineColor() {
        //车辆选择界面
        linearLayout_ls.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout_lvs.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout_hls.setBackgroundColor(Color.parseColor("#ffffff"));
        line_hs.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Resets the number input row to white, undoing the #808080 grey painted by the positive
     * button of the large-car dialog.
     */
    public void setLinshuruColor() {
        linearlayout_shuru.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Makes the number field focusable again and moves focus to it. This is needed because the
     * large-car dialog's positive button turns focus off, and without this step the field could
     * not be typed into after choosing another tile.
     */
    public void setETDo() {
        eText.setFocusableInTouchMode(true);
        eText.setFocusable(true);
        eText.requestFocus();
    }

    /**
     * Nothing is released here; the bus subscriber is removed in onDestroyView instead.
     */
    @Override
    public void close() {

    }

    @Override
    public void init() {
        // Read before anything else because every later branch in this class tests it.
        type = getBaseActivity().getIntent().getStringExtra("type");
        tv_lanse = (TextView) getMainView().findViewById(R.id.tv_lanse);
        tv_huangse = (TextView) getMainView().findViewById(R.id.tv_huangse);
        tv_lvse = (TextView) getMainView().findViewById(R.id.tv_lvse);
        tv_huanglvse = (TextView) getMainView().findViewById(R.id.tv_huanglvse);
        tv_licenceTitle = (TextView) getMainView().findViewById(R.id.tv_licenceTitle);

        // Sample plates on the tiles. Blue and yellow show the letter plus five digits, and the
        // two new-energy tiles show the letter plus six digits, matching the 6- and 7-character
        // caps later placed on the typed field.
        tv_lanse.setText("沪A     00000");
        tv_huangse.setText("沪A     00000");
        tv_lvse.setText("沪A     000000");
        tv_huanglvse.setText("沪A     000000");

        // Keeps only the first character of the two-character prefix and shows it as the fixed
        // title. It is also the only part prepended on confirm, so the user types the letter and
        // everything after it.
        String s = "沪A".substring(0, 1);
        tv_licenceTitle.setText(s);

        linearLayout_ls = (LinearLayout) getMainView().findViewById(R.id.line_ls);
        linearLayout_lvs = (LinearLayout) getMainView().findViewById(R.id.line_lvs);
        linearLayout_hs = (LinearLayout) getMainView().findViewById(R.id.line_hs);
        linearLayout_hls = (LinearLayout) getMainView().findViewById(R.id.line_hls);
        // The row behind the typed number; its background is recoloured by each tile and restored
        // by the subscribers.
        linearLayout = (LinearLayout) getMainView().findViewById(R.id.line11);
        textView1 = (TextView) getMainView().findViewById(R.id.tView_ys);
        textView2 = (TextView) getMainView().findViewById(R.id.textview_lx);
        //实例化输入框
        eText = (EditText) getMainView().findViewById(R.id.edit_hp);
        // Same ids as the linearLayout_* tiles bound above; the subscribers use these names when
        // they highlight a restored tile.
        line_ls = (LinearLayout) getMainView().findViewById(R.id.line_ls);
        line_hs = (LinearLayout) getMainView().findViewById(R.id.line_hs);
        line_lvs = (LinearLayout) getMainView().findViewById(R.id.line_lvs);
        line_hls = (LinearLayout) getMainView().findViewById(R.id.line_hls);
        // Input row that holds the number field. The tile handlers make it visible, and the
        // yellow-green tile hides it for the six-year types.
        linearlayout_shuru = (LinearLayout) getMainView().findViewById(R.id.line_shuru);
        textview = (TextView) getMainView().findViewById(R.id.textview_lx);
        //汽车颜色
        linearlayout_color = (LinearLayout) getMainView().findViewById(R.id.line_color);
        linearlayout_qc = (LinearLayout) getMainView().findViewById(R.id.line_qc);
        //摩托车颜色
        linearlayout_mtc = (LinearLayout) getMainView().findViewById(R.id.line_mtc);
        //确定按钮
        btn_sure = (Button) getMainView().findViewById(R.id.btn_sure);

        // Only the four tiles and the confirm button get this listener, so onClick handles just
        // these five ids.
        linearLayout_ls.setOnClickListener(this);
        linearLayout_hs.setOnClickListener(this);
        linearLayout_lvs.setOnClickListener(this);
        linearLayout_hls.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    /**
     * Sets the two label texts to black for the tiles with light backgrounds. Only the blue tile
     * sets them to white.
     */
    public void setcolor() {
        textView1.setTextColor(Color.parseColor("#000000"));
        textView2.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClick(View v) {
        // Tile cases clear the field, reset every highlight, mark the chosen tile, set cartype, i
        // and the length cap, then recolour the rows. The confirm case validates and saves.
        switch (v.getId()) {
            // Blue tile: i becomes 1 and the cap is 6 characters, the letter plus five. Clearing
            // the field first stops text typed for another category from carrying over.
            case R.id.line_ls:
                //输入框和车辆文本显示
                i = 1;
                eText.setText("");
                cartype = "CAR_BLUE";
                setLineColor();
                setLinshuruColor();
                textView1.setTextColor(Color.parseColor("#ffffff"));
                textView2.setTextColor(Color.parseColor("#ffffff"));
                linearLayout_ls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                linearlayout_color.setBackgroundColor(Color.parseColor("#6666ff"));
                textview.setText("小型汽车");
                linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
                linearlayout_shuru.setVisibility(View.VISIBLE);
                setETDo();
                // setFilters replaces the whole filter array, so this 6-character cap drops any
                // 7-character cap left by a new-energy tile.
                eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            // Yellow tile: i becomes 2 with a 6-character cap, and a dialog offers two choices for
            // the large-car case.
            case R.id.line_hs: {
                String msg="<b><tt>大型轿车</tt></b>";
                i = 2;
                eText.setText("");
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                linearLayout_hs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                cartype = "CAR_YELLOW";
                linearlayout_color.setBackgroundColor(Color.parseColor("#ffff66"));
                textview.setText("大型汽车");
                // The message is built with Html.fromHtml, so the bold and teletype tags around
                // the vehicle type render as formatting instead of showing as text.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setMessage(Html.fromHtml("如您拥有的机动车车辆类型为" + msg +"，请点击‘下一步’继续申请，若是其他种类大型汽车请至各检测站完成机动车安全技术检验。"))
                        .setPositiveButton("自行上门检测", new DialogInterface.OnClickListener() {
                            // Positive button: closes the dialog, turns off focus on the field and
                            // greys both rows. The row stays visible but cannot be focused until
                            // another tile click calls setETDo.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                eText.setFocusable(false);
                                eText.setFocusableInTouchMode(false);
                                linearlayout_shuru.setBackgroundColor(Color.parseColor("#808080"));
                                linearLayout.setBackgroundColor(Color.parseColor("#808080"));
                            }
                        })
                        .setNegativeButton("下一步", new DialogInterface.OnClickListener() {
                            // Negative button: takes no action of its own, so the yellow row and
                            // 6-character field set up below stay as they are once the dialog
                            // closes.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                // show() does not wait for a button, so the lines after the dialog run
                // immediately. The input row is visible and yellow while the dialog is open, and
                // the positive button greys it only afterwards.
                dialog.show();
                // Blocks only taps outside the dialog, so the user answers through its buttons.
                dialog.setCanceledOnTouchOutside(false);

                linearlayout_shuru.setVisibility(View.VISIBLE);
                linearLayout.setBackgroundColor(Color.parseColor("#ffff53"));
                eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            }
            // Green new-energy tile: i becomes 3 with a 7-character cap. On confirm, the second
            // character must be D or F.
            case R.id.line_lvs:
                //输入框和车辆文本显示
                i = 3;
                eText.setText("");
                cartype = "CAR_GREEN";
                setLineColor();
                setcolor();
                setLinshuruColor();
                setETDo();
                linearLayout_lvs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                linearlayout_color.setBackgroundResource(R.drawable.xxxny);
                textview.setText("小型新能源汽车");
                linearlayout_shuru.setVisibility(View.VISIBLE);
                linearLayout.setBackgroundResource(R.drawable.xxxny);
                eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                break;
            // Yellow-green new-energy tile: i becomes 4. On confirm, the seventh character must be
            // D or F.
            case R.id.line_hls:
                //输入框和车辆文本显示
                i = 4;
                eText.setText("");
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                linearLayout_hls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                cartype = "CAR_YELLOW_GREEN";
                linearlayout_color.setBackgroundResource(R.drawable.jb);
                textview.setText("大型新能源汽车");
                // For the two six-year types, this category gets a notice and the input row is
                // hidden, so no number can be typed for it. For every other type the row opens
                // with a 7-character cap.
                if (type.equals("0") || type.equals("六年免检修改")) {
                    //大型新能源汽车6年弹出警告
                    AlertDialog dialog1 = new AlertDialog.Builder(getActivity())
                            .setMessage("您拥有的机动车不属于6年免检范围，请至各检测站完成机动车安全技术检验")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();
                    dialog1.show();
                    dialog1.setCanceledOnTouchOutside(false);
                    // INVISIBLE hides the row but keeps its space in the layout, so the views
                    // below do not shift.
                    linearlayout_shuru.setVisibility(View.INVISIBLE);
                } else {
                    // Same cap and row background handling as the green tile, using the
                    // yellow-green drawable.
                    eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    linearlayout_shuru.setVisibility(View.VISIBLE);
                    linearLayout.setBackgroundResource(R.drawable.jb);
                }
                break;
            // Confirm: build the plate, run the checks, and on success save the model for the
            // current type and open the next screen.
            case R.id.btn_sure: {
                String s = "沪A".substring(0, 1);
                // Example: typed text "A12345" gives plateNumbers "沪A12345". carNunmber keeps only
                // "A12345" for the checks below.
                plateNumbers = s+eText.getText().toString();
                carNunmber = eText.getText().toString();
                // The checks run in order and none stops early. Each failure overwrites msg, so
                // the last failing check decides the text shown. For example, an empty field with
                // i=1 fails the empty check and then the length check (0 < 6), so the second
                // message is shown.
                Boolean isCheck = true;
                String msg = null;
                if (Utils.isEmpty(carNunmber)){
                    isCheck = false;
                    msg = "请选择要办理车型并输入完整车牌号码。";
                }

                // The minimums equal the caps set by the tiles, so the typed text must be exactly
                // 6 characters for i 1 and 2 and exactly 7 for i 3 and 4. With i at 0, this check
                // is skipped.
                if ((i == 1 && carNunmber.length() < 6) || (i == 2 && carNunmber.length() < 6) ||
                        (i == 3 && carNunmber.length() < 7) || (i == 4 && carNunmber.length() < 7)){
                    isCheck = false;
                    msg = "请输入完整车牌号码。";
                }

                // The empty test stops num[0] from indexing an empty array. Text starting with a
                // digit, such as "123456", is rejected.
                if (!"".equals(carNunmber)) {
                    char[] num=carNunmber.toCharArray();
                    if (Character.isDigit(num[0])){
                        isCheck = false;
                        msg = "请输入完整车牌号码。";
                    }
                }

                // Green plates: the character after the letter must be D or F. "AD12345" passes,
                // while "A123456" fails because num[1] is '1'. The length guard keeps num[1] in
                // range.
                if (i==3 && carNunmber.length() > 1){
                    char[] num=carNunmber.toCharArray();
                    if (!(num[1]=='D' ||num[1]=='F')){
                        isCheck = false;
                        msg = "请输入完整车牌号码。";
                    }
                }

                // Yellow-green plates: index 6, the seventh character, must be D or F. "A12345D"
                // passes and "A123456" fails. The length > 6 guard keeps index 6 in range.
                if (i==4 && carNunmber.length() > 6){
                    char[] num=carNunmber.toCharArray();
                    if (!(num[6]=='D'||num[6]=='F')){
                        isCheck = false;
                        msg = "请输入完整车牌号码。";
                    }
                }

                // On any failure a notice dialog shows msg and the method returns, so nothing is
                // saved and no screen opens.
                if (!isCheck){
                    DialogCommon.noticeShow(getActivity(), msg, getActivity().getString(R.color.colorPrimary), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    return;
                }

                // Each branch below writes cartype and plateNumbers into the model for its type
                // and saves it under the key onActivityCreated loaded it from, so the next visit
                // can restore it. It then opens the next screen with the same type. A type that
                // matches no branch neither saves nor navigates. Here, the six-year model must
                // already have arrived through MyEventCar.
                if (type.equals("0")) {//六年免检
                    mCarManagerSixYearRequest.setLicensePlateType(cartype);
                    mCarManagerSixYearRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else if (type.equals("六年免检修改")) {//六年免检修改
                    mCarManagerSixYearRequest.setLicensePlateType(cartype);
                    mCarManagerSixYearRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("type", "六年免检修改");
                    startActivity(intent);
                } else if (type.equals("1")) {
                    if (mCarManagerReplacePlateRequest != null) {
                        mCarManagerReplacePlateRequest.setLicensePlateType(cartype);
                        mCarManagerReplacePlateRequest.setLicensePlateNo(plateNumbers);
                        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);
                    }
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (type.equals("2")) {
                    mCarManagerRenewalRequest.setLicensePlateType(cartype);
                    mCarManagerRenewalRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else if (type.equals("3")) {
                    mCarManagerInspectionRequest.setLicensePlateType(cartype);
                    mCarManagerInspectionRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else if (type.equals("4")) {
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateType(cartype);
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                } else if (type.equals("5")) {
                    mCarManagerChangeCarliceselRequest.setLicensePlateType(cartype);
                    mCarManagerChangeCarliceselRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "5");
                    startActivity(intent);
                } else if (type.equals("a")) {
                    mCarManagerReplacePlateRequest.setLicensePlateType(cartype);
                    mCarManagerReplacePlateRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "a");
                    startActivity(intent);
                } else if (type.equals("b")) {
                    mCarManagerRenewalRequest.setLicensePlateType(cartype);
                    mCarManagerRenewalRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "b");
                    startActivity(intent);
                } else if (type.equals("c")) {
                    mCarManagerInspectionRequest.setLicensePlateType(cartype);
                    mCarManagerInspectionRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "c");
                    startActivity(intent);
                } else if (type.equals("d")) {
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateType(cartype);
                    mCarManagerReplaceCarlicenseRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "d");
                    startActivity(intent);
                } else if (type.equals("e")) {
                    mCarManagerChangeCarliceselRequest.setLicensePlateType(cartype);
                    mCarManagerChangeCarliceselRequest.setLicensePlateNo(plateNumbers);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
                    Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                    intent.putExtra("type", "e");
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers the subscriber for the current type before requesting its saved model, so the
     * subscriber is already on the bus when the request is made. The second argument to getModel
     * is the tag that this subscriber listens on.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each branch pairs one type group with one subscriber, one save key and one bus tag.
        // onDestroyView repeats the same tests so that it unregisters the same instance.
        if (type.equals("0") || type.equals("六年免检修改")) {//六年免检
            myEven = new MyEventCar();
            RxBus.get().register(myEven);
            MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR", BUS_KEY_GET_SIX_YEAR_CAR);
        } else if (type.equals("1") || type.equals("a")) {
            myEventResidence = new MyEventResidence();
            RxBus.get().register(myEventResidence);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACE", BUS_KEY_GET_RESIDENCE_CAR);
        } else if (type.equals("2") || type.equals("b")) {
            myEventRencnec = new MyEventRencnec();
            RxBus.get().register(myEventRencnec);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_GET_RENCNEC_CAR);
        } else if (type.equals("3") || type.equals("c")) {
            myEventInpe = new MyEventInpe();
            RxBus.get().register(myEventInpe);
            MyApplication.getModel("KEY_SAVE_MODEL_INSPECTION", BUS_KEY_GET_INP_CAR);
        } else if (type.equals("4") || type.equals("d")) {
            myEventRepLience = new MyEventRepLience();
            RxBus.get().register(myEventRepLience);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_GET_REP_LIC_CAR);
        } else if (type.equals("5") || type.equals("e")) {
            myEventChangeLienec = new MyEventChangeLienec();
            RxBus.get().register(myEventChangeLienec);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_GET_REN_LIC_CAR);
        }
    }

    /**
     * Kept in a field so that onDestroyView can unregister the exact instance registered in
     * onActivityCreated.
     */
    MyEventCar myEven;
    /**
     * Receives the six-year model posted under BUS_KEY_GET_SIX_YEAR_CAR.
     */
    public class MyEventCar {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SIX_YEAR_CAR)})
        public void getModelUser(CarManagerSixYearRequest user) {
            mCarManagerSixYearRequest = user;
            if (type.equals("六年免检修改")) {//六年免检修改
                // The saved plate type picks which tile to highlight. A value matching no case
                // leaves every tile reset to white with nothing highlighted.
                String islicenseType = mCarManagerSixYearRequest.getLicensePlateType();
                // The same resets that a tile click does, so the restored state starts from a
                // cleared screen and the field can take focus.
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                String sixYearCarLicensePlateNo = mCarManagerSixYearRequest.getLicensePlateNo();
                // Drops the first character, reversing the prefix added on confirm. For example,
                // "沪A12345" becomes "A12345", which fits the 6-character cap.
                String sixYearCarLicensePlateNo1 = sixYearCarLicensePlateNo.substring(1, sixYearCarLicensePlateNo.length());

                // Each case mirrors a tile click: it highlights the tile, colours the rows, sets
                // the category text, refills the field, sets cartype and sets the cap. It does not
                // set i.
                switch (islicenseType) {
                    case "CAR_BLUE":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_ls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#6666ff"));//修改颜色
                        linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
                        textview.setText("小型汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_BLUE";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case "CAR_YELLOW":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#ffff66"));
                        textview.setText("大型汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#ffff66"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype="CAR_YELLOW";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                        break;
                    // The restored green state uses a solid #00ff33 background, while the tile
                    // click uses the xxxny drawable.
                    case "CAR_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_lvs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#00ff33"));
                        textview.setText("小型新能源汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#00ff33"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                    // Colours the colour strip with the jb drawable. The row behind the number
                    // keeps the background it had before.
                    case "CAR_YELLOW_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundResource(R.drawable.jb);
                        textview.setText("大型新能源汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_YELLOW_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                }
            }
        }
    }

    /**
     * Kept for unregistering in onDestroyView; registered only for types "1" and "a".
     */
    MyEventResidence myEventResidence;
    /**
     * Receives the replace-plate model posted under BUS_KEY_GET_RESIDENCE_CAR.
     */
    public class MyEventResidence {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_RESIDENCE_CAR)})
        public void getModelU(CarManagerReplacePlateRequest user) {
            mCarManagerReplacePlateRequest = user;
            if (type.equals("a")) {
                String islicenseType = mCarManagerReplacePlateRequest.getLicensePlateType();
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                String sixYearCarLicensePlateNo = mCarManagerReplacePlateRequest.getLicensePlateNo();
                // Strips the one-character prefix prepended on confirm, leaving the part the user
                // typed.
                String sixYearCarLicensePlateNo1 = sixYearCarLicensePlateNo.substring(1, sixYearCarLicensePlateNo.length());
                // Case order and effects match the six-year restore. Only the source model
                // differs.
                switch (islicenseType) {
                    case "CAR_BLUE":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_ls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#6666ff"));//修改颜色
                        linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
                        textview.setText("小型汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_BLUE";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case "CAR_YELLOW":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#ffff66"));
                        textview.setText("大型汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#ffff66"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype="CAR_YELLOW";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                        break;
                    case "CAR_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_lvs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#00ff33"));
                        textview.setText("小型新能源汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#00ff33"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                    case "CAR_YELLOW_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundResource(R.drawable.jb);
                        textview.setText("大型新能源汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_YELLOW_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                }
            }
        }
    }

    /**
     * Kept for unregistering in onDestroyView; registered only for types "2" and "b".
     */
    MyEventRencnec myEventRencnec;
    /**
     * Receives the renewal model posted under BUS_KEY_GET_RENCNEC_CAR.
     */
    public class MyEventRencnec {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_RENCNEC_CAR)})
        public void getModelUs(CarManagerRenewalRequest user) {
            mCarManagerRenewalRequest = user;
            if (type.equals("b")) {
                String islicenseType = mCarManagerRenewalRequest.getLicensePlateType();
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                String sixYearCarLicensePlateNo = mCarManagerRenewalRequest.getLicensePlateNo();
                // Strips the one-character prefix, so the field gets back exactly what was typed
                // before.
                String sixYearCarLicensePlateNo1 = sixYearCarLicensePlateNo.substring(1, sixYearCarLicensePlateNo.length());
                // A blue or yellow restore sets a 6-character cap, and the two new-energy restores
                // set a 7-character cap, matching the tile clicks.
                switch (islicenseType) {
                    case "CAR_BLUE":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_ls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#6666ff"));//修改颜色
                        linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
                        textview.setText("小型汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_BLUE";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case "CAR_YELLOW":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#ffff66"));
                        textview.setText("大型汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#ffff66"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype="CAR_YELLOW";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                        break;
                    case "CAR_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_lvs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#00ff33"));
                        textview.setText("小型新能源汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#00ff33"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                    case "CAR_YELLOW_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundResource(R.drawable.jb);
                        textview.setText("大型新能源汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_YELLOW_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                }
            }
        }
    }

    /**
     * Kept for unregistering in onDestroyView; registered only for types "3" and "c".
     */
    MyEventInpe myEventInpe;
    /**
     * Receives the inspection model posted under BUS_KEY_GET_INP_CAR.
     */
    public class MyEventInpe {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_INP_CAR)})
        public void getModelUsIn(CarManagerInspectionRequest user) {
            mCarManagerInspectionRequest = user;
            if (type.equals("c")) {
                String islicenseType = mCarManagerInspectionRequest.getLicensePlateType();
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                String sixYearCarLicensePlateNo = mCarManagerInspectionRequest.getLicensePlateNo();
                // Strips the one-character prefix prepended on confirm.
                String sixYearCarLicensePlateNo1 = sixYearCarLicensePlateNo.substring(1, sixYearCarLicensePlateNo.length());
                // cartype is restored here so that confirming without touching a tile still saves
                // the same plate type.
                switch (islicenseType) {
                    case "CAR_BLUE":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_ls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#6666ff"));//修改颜色
                        linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
                        textview.setText("小型汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_BLUE";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case "CAR_YELLOW":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#ffff66"));
                        textview.setText("大型汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#ffff66"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype="CAR_YELLOW";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                        break;
                    case "CAR_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_lvs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#00ff33"));
                        textview.setText("小型新能源汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#00ff33"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                    case "CAR_YELLOW_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundResource(R.drawable.jb);
                        textview.setText("大型新能源汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_YELLOW_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                }
            }
        }
    }

    /**
     * Kept for unregistering in onDestroyView; registered only for types "4" and "d".
     */
    MyEventRepLience myEventRepLience;
    /**
     * Receives the replace-licence model posted under BUS_KEY_GET_REP_LIC_CAR.
     */
    public class MyEventRepLience {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_REP_LIC_CAR)})
        public void getModelUsIns(CarManagerReplaceCarlicenseRequest user) {
            mCarManagerReplaceCarlicenseRequest = user;
            if (type.equals("d")) {
                String islicenseType = mCarManagerReplaceCarlicenseRequest.getLicensePlateType();
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                String sixYearCarLicensePlateNo = mCarManagerReplaceCarlicenseRequest.getLicensePlateNo();
                // Strips the one-character prefix prepended on confirm.
                String sixYearCarLicensePlateNo1 = sixYearCarLicensePlateNo.substring(1, sixYearCarLicensePlateNo.length());
                // Same four cases as the other restores: tile highlight, colours, category text,
                // number, cartype and length cap.
                switch (islicenseType) {
                    case "CAR_BLUE":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_ls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#6666ff"));//修改颜色
                        linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
                        textview.setText("小型汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_BLUE";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case "CAR_YELLOW":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#ffff66"));
                        textview.setText("大型汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#ffff66"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype="CAR_YELLOW";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                        break;
                    case "CAR_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_lvs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#00ff33"));
                        textview.setText("小型新能源汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#00ff33"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                    case "CAR_YELLOW_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundResource(R.drawable.jb);
                        textview.setText("大型新能源汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_YELLOW_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                }
            }
        }
    }

    /**
     * Kept for unregistering in onDestroyView; registered only for types "5" and "e".
     */
    MyEventChangeLienec myEventChangeLienec;
    /**
     * Receives the change-licence model posted under BUS_KEY_GET_REN_LIC_CAR.
     */
    public class MyEventChangeLienec {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_REN_LIC_CAR)})
        public void getModelUsIns(CarManagerChangeCarliceselRequest user) {
            mCarManagerChangeCarliceselRequest = user;
            if (type.equals("e")) {
                String islicenseType = mCarManagerChangeCarliceselRequest.getLicensePlateType();
                setcolor();
                setLineColor();
                setLinshuruColor();
                setETDo();
                String sixYearCarLicensePlateNo = mCarManagerChangeCarliceselRequest.getLicensePlateNo();
                // Strips the one-character prefix prepended on confirm.
                String sixYearCarLicensePlateNo1 = sixYearCarLicensePlateNo.substring(1, sixYearCarLicensePlateNo.length());
                // Restores tile, colours, number, cartype and cap for the saved plate type. A type
                // matching no case leaves the screen cleared.
                switch (islicenseType) {
                    case "CAR_BLUE":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_ls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#6666ff"));//修改颜色
                        linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
                        textview.setText("小型汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_BLUE";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case "CAR_YELLOW":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#ffff66"));
                        textview.setText("大型汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#ffff66"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype="CAR_YELLOW";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        break;
                    case "CAR_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_lvs.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundColor(Color.parseColor("#00ff33"));
                        textview.setText("小型新能源汽车");
                        linearLayout.setBackgroundColor(Color.parseColor("#00ff33"));
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                    case "CAR_YELLOW_GREEN":
                        linearlayout_shuru.setVisibility(View.VISIBLE);
                        line_hls.setBackgroundColor(Color.parseColor("#d1cfd1"));
                        linearlayout_color.setBackgroundResource(R.drawable.jb);
                        textview.setText("大型新能源汽车");
                        eText.setText(sixYearCarLicensePlateNo1);
                        cartype = "CAR_YELLOW_GREEN";
                        eText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                }
            }
        }
    }

    /**
     * Removes the subscriber registered in onActivityCreated, chosen by the same type tests, so no
     * handler is left on the bus after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (type.equals("0") || type.equals("六年免检修改")) {
            RxBus.get().unregister(myEven);
        } else if (type.equals("1") || type.equals("a")) {
            RxBus.get().unregister(myEventResidence);
        } else if (type.equals("2") || type.equals("b")) {
            RxBus.get().unregister(myEventRencnec);
        } else if (type.equals("3") || type.equals("c")) {
            RxBus.get().unregister(myEventInpe);
        } else if (type.equals("4") || type.equals("d")) {
            RxBus.get().unregister(myEventRepLience);
        } else if (type.equals("5") || type.equals("e")) {
            RxBus.get().unregister(myEventChangeLienec);
        }
    }
}
