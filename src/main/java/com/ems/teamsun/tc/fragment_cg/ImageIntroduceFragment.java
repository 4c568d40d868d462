/*
 * Shows the picture guide for one of three licence-renewal businesses, chosen by the "modelname"
 * extra, and starts that business when the button is pressed. init picks the picture and text and
 * looks up the menu entry of the same name. onClick builds the notice-screen intent from that
 * entry and sets the global tariff state.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.menu.UtilsMenu_cg;
import com.ems.teamsun.tc.menu.model.Menu_cg;
import com.ems.teamsun.tc.menu.model.Menus_cg;

import java.util.List;

/**
 * 业务图解：期满换证、超龄换证、转入换证的办理图示，“开始办理”进入车辆管理流程说明页。
 * The host gets only "modelname"; the menu entry of that name gives the business id, the notice and
 * the tariff parameter, which CgListRightAdapter does not set for these three businesses.
 */
public class ImageIntroduceFragment extends BaseFragment implements View.OnClickListener {
    private String modelname;
    /**
     * Entry of menuconfig_cg_new.xml whose modelname is the one this screen was opened with.
     */
    private Menu_cg menu;

    @Override
    public int settingViewById() {
        return R.layout.fragment_image_introduce;
    }

    /**
     * 0 keeps the title ImageIntroduceActivity set from "modelname".
     */
    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        // An unknown name leaves the layout's default picture and text, but the menu lookup below
        // still runs.
        modelname = getBaseActivity().getIntent().getStringExtra("modelname");
        ImageView iv_introduce = (ImageView) getMainView().findViewById(R.id.iv_introduce);
        TextView tv_introduce = (TextView) getMainView().findViewById(R.id.tv_introduce);
        Button btn_start = (Button) getMainView().findViewById(R.id.btn_start);
        if ("期满换证".equals(modelname)) {
            iv_introduce.setImageResource(R.drawable.driver_intro_expiration);
            tv_introduce.setText(R.string.label_driver_intro_expiration);
        } else if ("超龄换证".equals(modelname)) {
            iv_introduce.setImageResource(R.drawable.driver_intro_overage);
            tv_introduce.setText(R.string.label_driver_intro_overage);
        } else if ("转入换证".equals(modelname)) {
            iv_introduce.setImageResource(R.drawable.driver_intro_shift);
            tv_introduce.setText(R.string.label_driver_intro_shift);
        }
        menu = findMenu(modelname);
        btn_start.setOnClickListener(this);
    }

    /**
     * Scans every group in order and returns the first entry whose modelname equals the name. A
     * null group list or no match gives null, and the start button then does nothing.
     */
    private Menu_cg findMenu(String name) {
        List<Menus_cg> groups = UtilsMenu_cg.getMenus_cgss(getContext());
        if (groups != null) {
            for (Menus_cg group : groups) {
                for (Menu_cg item : group.getMenus_cgs()) {
                    if (item.getModelname().equals(name)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Without a matching menu entry the tap is ignored, because the extras below would have no
        // source.
        if (v.getId() == R.id.btn_start && menu != null) {
            // The same extras and global state CgListRightAdapter gives the other businesses.
            Intent intent = new Intent(getActivity(), CarManagerNoticeActivity.class);
            intent.putExtra("bundle_key_sid", menu.getModeltype());
            intent.putExtra("modelname", menu.getModelname());
            intent.putExtra("notice_res_name", menu.getNotice());
            // Global state that later screens read; cartype is cleared so a value left by an
            // earlier business is not reused.
            GlobalInfo.tariffpara = menu.getTariffpara();
            GlobalInfo.cartype = "";
            // SINGLE_TOP reuses the notice activity if it is already at the top of the task
            // instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void close() {

    }
}
