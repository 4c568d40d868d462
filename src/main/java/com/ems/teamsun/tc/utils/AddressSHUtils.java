package com.ems.teamsun.tc.utils;

import android.content.Context;

/**
 * 上海市区县数据，供车管业务收件地址选择器使用。
 * <p>
 * Same fields as AddressUtils, read from the asset address_sh.json (上海市 and its districts);
 * its district codes are the receiveDistCode values of the car-business orders.
 */
public class AddressSHUtils extends AddressUtils {

    private static AddressSHUtils instance;

    public static synchronized AddressSHUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AddressSHUtils(context);
        }
        return instance;
    }

    private AddressSHUtils(Context context) {
        super(context, "address_sh.json");
    }
}
