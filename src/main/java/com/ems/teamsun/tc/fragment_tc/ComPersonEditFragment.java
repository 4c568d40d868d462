/*
 * Shows a form for one contact and either creates it or edits and deletes it, depending on the
 * arguments read in init. In add mode a fresh ComPerson is built with the logged-in user's name as
 * mobile and the passed user type. In edit mode the passed ComPerson fills the fields. The region
 * picker writes province, city and county names and codes straight onto comPerson, while save
 * copies name, phone and address and starts an add or update network task. Success arrives as
 * RxBus events, and each handler toasts, posts BUS_TAG_COM_PERSON_CHANGER and finishes the host
 * activity.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.ComPerson;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.ComPersonAddNetTask;
import com.ems.teamsun.tc.net.ComPersonDelectNetTask;
import com.ems.teamsun.tc.net.ComPersonUpdateNetTask;
import com.ems.teamsun.tc.utils.AddressUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dialog.DialogCommon;

import java.util.HashMap;

/**
 * 内件联系人编辑界面
 */
public class ComPersonEditFragment extends BaseFragment {
    /**
     * Tag posted with the value true after a successful add, update or delete.
     * ComPersonListFragment subscribes to it and re-queries its list.
     */
    public static final String BUS_TAG_COM_PERSON_CHANGER = "ComPersonEditFragment_comPersonChanger";
    /**
     * Contact being worked on. It comes from the arguments in edit mode or is newly created in add
     * mode, and the picker and save change it in place, so its fields are what the network tasks
     * send.
     */
    private ComPerson comPerson;
    private User user;
    /**
     * Chooses update versus add in save, and which buttons init shows.
     */
    private boolean isEdit;

    private EditText nameEt;
    private EditText phoneEt;
    private TextView rangeTv;
    private EditText addressEt;
    private Button saveBut;
    private Button delectBut;

    /**
     * Source of the three picker columns and of the name-to-code maps used in ShowPickerView.
     */
    private AddressUtils addressUtils;
    private String userType;

    @Override
    public int settingViewById() {
        return R.layout.fragment_com_person_edit;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        addressUtils = AddressUtils.getInstance(getBaseActivity());
        user = User.getUser();
        // Arguments are required: getArguments must not be null, and in edit mode
        // BUNDLE_COM_PERSON must hold a contact or the setText calls below cannot run.
        Bundle bundle = getArguments();
        comPerson = bundle.getParcelable("BUNDLE_COM_PERSON");
        userType = bundle.getString("BUNDLE_USER_TYPE");
        isEdit = bundle.getBoolean("BUNDLE_IS_EDIT");

        nameEt = (EditText) getMainView().findViewById(R.id.et_name);
        phoneEt = (EditText) getMainView().findViewById(R.id.et_phone);

        rangeTv = (TextView) getMainView().findViewById(R.id.tv_range);
        addressEt = (EditText) getMainView().findViewById(R.id.et_address);
        LinearLayout ll_edit = (LinearLayout) getMainView().findViewById(R.id.ll_edit);

        Button bt_add = (Button) getMainView().findViewById(R.id.btn_add);
        ButOnClick butOnClick = new ButOnClick();
        rangeTv.setOnClickListener(butOnClick);
        bt_add.setOnClickListener(butOnClick);

        saveBut = (Button) getMainView().findViewById(R.id.but_save);
        saveBut.setOnClickListener(butOnClick);
        delectBut = (Button) getMainView().findViewById(R.id.but_delect);
        delectBut.setOnClickListener(butOnClick);

        // Edit mode shows the save/delete row and hides the add button, and add mode does the
        // reverse. Both the add and save buttons end in save.
        if (isEdit) {
            nameEt.setText(comPerson.getUserName());
            phoneEt.setText(comPerson.getUserTel());
            rangeTv.setText(comPerson.getRanger());
            addressEt.setText(comPerson.getAddress());
            ll_edit.setVisibility(View.VISIBLE);
            bt_add.setVisibility(View.GONE);
        } else {
            // Replaces whatever the bundle held, so add mode always starts from a new contact
            // whose region fields stay unset until the picker is used.
            comPerson = new ComPerson();
            // The logged-in account name is stored as the contact's mobile, the same value
            // ComPersonListFragment queries by.
            comPerson.setMobile(user.getUserName());
            comPerson.setUserType(userType);
            ll_edit.setVisibility(View.GONE);
            bt_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void close() {

    }

    /**
     * Checks the fields in the order name, phone, range, address and toasts only the first empty
     * one. For example, with the name filled and the phone blank it shows the phone prompt and
     * sends nothing. Range is only validated here, not copied, because the picker has already
     * stored the region on comPerson. The outcome comes back later through addSucc or updateSucc,
     * not from this method.
     */
    public void save() {
        String name = nameEt.getText().toString();
        String phone = phoneEt.getText().toString();
        String range = rangeTv.getText().toString();
        String address = addressEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getContext(), "请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getContext(), "请输入电话号码");
        } else if (TextUtils.isEmpty(range)) {
            ToastUtils.showShort(getContext(), "请选择区域");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(getContext(), "请输入地址");
        } else {
            comPerson.setUserName(name);
            comPerson.setUserTel(phone);
            comPerson.setAddress(address);
            if (isEdit) {
                ComPersonUpdateNetTask comPersonUpdateNetTask = new ComPersonUpdateNetTask(getContext());
                comPersonUpdateNetTask.setComPerson(comPerson);
                comPersonUpdateNetTask.execute();
            } else {
                ComPersonAddNetTask comPersonAddNetTask = new ComPersonAddNetTask(getContext());
                comPersonAddNetTask.setComPerson(comPerson);
                comPersonAddNetTask.execute();
            }
        }
    }

    /**
     * Asks for confirmation first. Only the confirm button starts the delete task, keyed by the
     * contact's sid, and the cancel listener does nothing. Completion is handled in delectSucc.
     */
    public void delect() {
        DialogCommon.selectShow(getBaseActivity(), getBaseActivity().getString(R.string.dialog_msg_com_person_del),
                getBaseActivity().getString(R.color.colorPrimary), "assets_dialog_ask.png",
                getBaseActivity().getString(R.string.dialog_delect), getBaseActivity().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showShort(getContext(), "正在删除联系人");
                        ComPersonDelectNetTask comPersonDelectNetTask = new ComPersonDelectNetTask(getContext());
                        comPersonDelectNetTask.setSid(comPerson.getSid());
                        comPersonDelectNetTask.execute();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    //发送联系人修改成功消息
    public void sendComPersonChangerMsg() {
        RxBus.get().post(BUS_TAG_COM_PERSON_CHANGER, true);
    }

    /**
     * Runs when RxBus delivers an event with the add task's success tag. The Boolean value is not
     * read.
     */
    @Subscribe(tags = {@Tag("ComPersonAddNetTask_addSucc")})
    public void addSucc(Boolean t) {
        ToastUtils.showShort(getContext(), "联系人添加成功");
        sendComPersonChangerMsg();
        getBaseActivity().finish();
    }

    /**
     * Listens on the tag ComPersonAddNetTask_updateSucc, so the screen closes after an edit only
     * when an event with exactly that tag is posted.
     */
    @Subscribe(tags = {@Tag("ComPersonAddNetTask_updateSucc")})
    public void updateSucc(Boolean t) {
        ToastUtils.showShort(getContext(), "联系人修改成功");
        sendComPersonChangerMsg();
        getBaseActivity().finish();
    }

    @Subscribe(tags = {@Tag("ComPersonDelectNetTask_delSucc")})
    public void delectSucc(Boolean t) {
        ToastUtils.showShort(getContext(), "联系人删除成功");
        sendComPersonChangerMsg();
        getBaseActivity().finish();
    }

    /**
     * Hides the keyboard, then opens a three-column picker. The selection listener maps the
     * indices back to names and looks up codes: the province by name in mProvinceAllMap, the city
     * in that province's map from mCitysAllMap, and the district in that city's map from
     * mDistrictAllMap. For indices 2, 0, 1 it takes options1Items[2], options2Items[2][0] and
     * options3Items[2][0][1].
     */
    private void ShowPickerView() {// 弹出条件选择器
        KeyboardUtils.hideSoftInput(getActivity());

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String prov = addressUtils.options1Items.get(options1).getPickerViewText();
                        String city = addressUtils.options2Items.get(options1).get(options2);
                        String county = addressUtils.options3Items.get(options1).get(options2).get(options3);
                        String ProvinceID = addressUtils.mProvinceAllMap.get(addressUtils.options1Items.get(options1).getPickerViewText());
                        HashMap<String, String> cityMap = addressUtils.mCitysAllMap.get(addressUtils.options1Items.get(options1).getPickerViewText());
                        // Requires every province and city name in the option lists to be a key in
                        // mCitysAllMap and mDistrictAllMap respectively. A missing key leaves
                        // cityMap or districtMap null at this point.
                        String CityID = cityMap.get(addressUtils.options2Items.get(options1).get(options2));
                        HashMap<String, String> districtMap = addressUtils.mDistrictAllMap.get(addressUtils.options2Items.get(options1).get(options2));
                        String DistrictID = districtMap.get(addressUtils.options3Items.get(options1).get(options2).get(options3));

                        // Names and codes go onto comPerson now, and save later sends them as they
                        // are.
                        comPerson.setProv(prov);
                        comPerson.setCity(city);
                        comPerson.setCounty(county);
                        comPerson.setProvCode(ProvinceID);
                        comPerson.setCityCode(CityID);
                        comPerson.setCountyCode(DistrictID);

                        // The range label is rebuilt from comPerson through getRanger, so the text
                        // that save validates reflects the picker choice.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rangeTv.setText(comPerson.getRanger());
                            }
                        });

                    }
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .build();

        // The second and third column lists are nested per parent index, matching the
        // get(options1).get(options2) lookups in the listener.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);
        // Opens with position 8 of the first column selected rather than the top entry.
        pvOptions.setSelectOptions(8); //默认选中项
        pvOptions.show();
    }

    /**
     * Routes clicks from the region label and the three buttons. Add and save both go to save,
     * which picks add or update from isEdit.
     */
    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_range:
                    ShowPickerView();
                    break;
                case R.id.btn_add:
                    save();
                    break;
                case R.id.but_delect:
                    delect();
                    break;
                case R.id.but_save:
                    save();
                    break;
            }
        }
    }
}
