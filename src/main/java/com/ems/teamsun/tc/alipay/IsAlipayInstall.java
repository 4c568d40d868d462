/*
 * Reports whether the Alipay client is installed by asking PackageManager for its package info,
 * treating NameNotFoundException as not installed.
 */
package com.ems.teamsun.tc.alipay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断手机上是否安装了支付宝客户端
 */
public class IsAlipayInstall {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean hasApplication(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
