/*
 * Hosts CarManagerSelectNewFragment in the plain frame, not the scroll view. It joins the business
 * stack, so closeBusActivityStack finishes it along with the other business screens.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.CarManagerSelectNewFragment;

/**
 * 车管业务选择；int extra "type" 为首先显示的业务分类（0 机动车，1 驾驶证，2 企业，3 面签）。
 * 两个列表自己滚动，所以不放在滚动容器里。
 */
public class CarManagerSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new CarManagerSelectNewFragment());
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }
}
