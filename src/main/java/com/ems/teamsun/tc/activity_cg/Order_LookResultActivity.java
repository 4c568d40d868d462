/*
 * Shows MyOrder_lookResultFragment with no arguments. It overrides nothing else from BaseActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.MyOrder_lookResultFragment;

/**
 * 办理结果
 */

public class Order_LookResultActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyOrder_lookResultFragment order_lookResultFragment =new MyOrder_lookResultFragment();
        replaceFragment(order_lookResultFragment);
    }

}
