/*
 * Fills the owner page (name, phone, ID card number) from the business data map and, when Next is
 * pressed, checks the three fields and writes them back under the same keys. The checks run in the
 * order name, phone, card number, so only the first failing one is reported. Nothing is written to
 * the map unless all three pass, so a refused page leaves the earlier values in place.
 */
package com.ems.teamsun.tc.business.task;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.business.BusinessEasyActivity;

import java.util.HashMap;

/**
 * 车主信息：姓名、手机号码、身份证号。
 */
public class BusOwnerTask extends BusTask {

    private EditText nameET;
    private EditText phoneET;
    private EditText cardNoET;

    @Override
    public int settingViewById() {
        return R.layout.fragment_bus_owner;
    }

    @Override
    public void initTask() {
        // Views come from the layout returned by settingViewById; BusTask.init calls initTask
        // before it wires the Next button.
        nameET = (EditText) getMainView().findViewById(R.id.et_bus_owner_name);
        phoneET = (EditText) getMainView().findViewById(R.id.et_bus_owner_phone);
        cardNoET = (EditText) getMainView().findViewById(R.id.et_bus_owner_card_no);
        HashMap<String, String> busData = getBusActivity().getBusData();
        // A key not yet in the map gives null, which leaves the field empty on a first visit.
        nameET.setText(busData.get(BusinessEasyActivity.KEY_OWNER_NAME));
        phoneET.setText(busData.get(BusinessEasyActivity.KEY_OWNER_PHONE));
        cardNoET.setText(busData.get(BusinessEasyActivity.KEY_OWNER_CARD_NO));
    }

    @Override
    public boolean validate() {
        // Values are trimmed, so a field of only spaces counts as empty and surrounding spaces
        // don't change the length checks.
        String name = nameET.getText().toString().trim();
        String phone = phoneET.getText().toString().trim();
        String cardNo = cardNoET.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), R.string.label_enterprise_owner_name_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the length is checked. For example, ten characters are refused and any eleven pass.
        if (phone.length() != 11) {
            Toast.makeText(getContext(), R.string.label_enterprise_owner_phone_err, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Likewise, exactly 18 characters are required and their content isn't checked.
        if (cardNo.length() != 18) {
            Toast.makeText(getContext(), R.string.label_enterprise_owner_card_err, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only when all three checks pass; the trimmed values replace whatever the map
        // held.
        HashMap<String, String> busData = getBusActivity().getBusData();
        busData.put(BusinessEasyActivity.KEY_OWNER_NAME, name);
        busData.put(BusinessEasyActivity.KEY_OWNER_PHONE, phone);
        busData.put(BusinessEasyActivity.KEY_OWNER_CARD_NO, cardNo);
        return true;
    }
}
