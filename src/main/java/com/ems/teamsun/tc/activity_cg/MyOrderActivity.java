/*
 * Shows MyOrderFragment and turns the title bar's message icon into a search button. It swaps the
 * icon to the search drawable, makes it and the ll_content container visible, and forwards taps to
 * the fragment.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.MyOrderFragment;

/**
 * 我的办理
 */

public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //搜索按钮
        final MyOrderFragment fragment = new MyOrderFragment();
        replaceFragment(fragment);
        ImageView message_iv = (ImageView) findViewById(R.id.message_iv);
        LinearLayout rg = (LinearLayout) findViewById(R.id.ll_content);
        message_iv.setImageResource(R.drawable.search_06);
        message_iv.setVisibility(View.VISIBLE);
        rg.setVisibility(View.VISIBLE);
        // Taps are caught on the container, not the icon itself. The fragment reference is final
        // so the listener can reach it and call findClick.
        rg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.findClick();
                }
            });

    }

}
