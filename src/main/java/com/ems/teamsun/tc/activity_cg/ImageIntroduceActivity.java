package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ImageIntroduceFragment;

/**
 * 业务图解
 */

public class ImageIntroduceActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the "modelname" extra and is null when the launcher leaves it out.
        String modelname = getIntent().getStringExtra("modelname");
        // The fragment gets no arguments; it reads "modelname" from this activity's intent too.
        ImageIntroduceFragment fragment = new ImageIntroduceFragment();
        replaceFragment(fragment);
        setTitleText(modelname);
    }


}
