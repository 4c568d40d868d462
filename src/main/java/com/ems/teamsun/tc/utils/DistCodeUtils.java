package com.ems.teamsun.tc.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收件地区编码反查
 */
public class DistCodeUtils {

    /**
     * Looks a district code up in the Shanghai list (AddressSHUtils) and returns the text the
     * address pickers show for it: "prov city district". Null when the code is null or unknown.
     */
    public static String returnReceive(String distCode) {
        if (distCode == null) {
            return null;
        }
        AddressSHUtils address = AddressSHUtils.getInstance(Utils.getContext());
        for (int p = 0; p < address.options1Items.size(); p++) {
            String prov = address.options1Items.get(p).getPickerViewText();
            ArrayList<String> cities = address.options2Items.get(p);
            for (int c = 0; c < cities.size(); c++) {
                String city = cities.get(c);
                HashMap<String, String> districtCodes = address.mDistrictAllMap.get(city);
                for (String district : address.options3Items.get(p).get(c)) {
                    if (distCode.equals(districtCodes.get(district))) {
                        return prov + " " + city + " " + district;
                    }
                }
            }
        }
        return null;
    }
}
