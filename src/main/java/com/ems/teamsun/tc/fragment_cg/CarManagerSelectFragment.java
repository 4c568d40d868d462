/*
 * Shows a car-management menu as a tab bar (a RadioGroup) above one shared GridView. init loads
 * menu groups from UtilsMenu_cg, keeps the items of each group type and builds one adapter per
 * grid tab. When a tab is checked, the listener swaps the grid's adapter and click handler. Grid
 * clicks either open CarManagerNoticeActivity, after writing GlobalInfo statics, or for the
 * company tab open dialogs and activities chosen by position. The about tab hides the grid and
 * shows styled text in a LinearLayout instead.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedMortgageActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedZhiYaActivity;
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.menu.UtilsMenu_cg;
import com.ems.teamsun.tc.menu.adapter.Menu_cg_Adapter;
import com.ems.teamsun.tc.menu.model.Menu_cg;
import com.ems.teamsun.tc.menu.model.Menus_cg;
import com.ems.teamsun.tc.utils.StringFormatUtil;

import java.util.List;

public class CarManagerSelectFragment extends BaseFragment {


    /**
     * Items of the "about" group; only the first entry is read, when the rb_meg tab is checked.
     */
    private List<Menu_cg> menu_cgs_about;
    /**
     * Items behind the person, company and other tabs; the click handlers index these lists by
     * grid position, so each must hold the same items as the adapter built from it.
     */
    private List<Menu_cg> menu_cgs_SA;
    private List<Menu_cg> menu_cgs_SA2;
    private List<Menu_cg> menu_cgs_SA3;
    private RadioGroup navigationView;
    private GridView carManagerGV;

    /**
     * Built in init, one per group type; if a type is missing from the loaded groups, its adapter
     * stays null and that tab sets a null adapter on the grid.
     */
    private Menu_cg_Adapter carManagerSA;
    private Menu_cg_Adapter carManagerSA2;
    private Menu_cg_Adapter carManagerSA3;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private TextView textView;
    /**
     * Container for the about text; its visibility is always the opposite of the grid's.
     */
    private LinearLayout linearLayout;


    @Override
    public int settingViewById() {
        return R.layout.fragment_car_manager;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_manager_title;
    }

    /**
     * The three grid tabs share one GridView, so each case must replace both the adapter and the
     * item click listener; otherwise a click would index the list of the previous tab.
     */
    private RadioGroup.OnCheckedChangeListener tabSelectListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.rb_home:
                    carManagerGV.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    carManagerGV.setAdapter(carManagerSA);
                    carManagerGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Passes the clicked item's modeltype, modelname and notice as extras.
                            // Before the launch it also sets the static GlobalInfo.tariffpara and
                            // clears GlobalInfo.cartype to an empty string. SINGLE_TOP reuses the
                            // activity if it is already on top of the stack.
                            Intent intent = new Intent(getContext(), CarManagerNoticeActivity.class);
                            intent.putExtra("bundle_key_sid", menu_cgs_SA.get(position).getModeltype());
                            intent.putExtra("modelname", menu_cgs_SA.get(position).getModelname());
                            intent.putExtra("notice_res_name", menu_cgs_SA.get(position).getNotice());
                            GlobalInfo.tariffpara = menu_cgs_SA.get(position).getTariffpara();
                            GlobalInfo.cartype = "";
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                case R.id.rb_fun:
                    carManagerGV.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    carManagerGV.setAdapter(carManagerSA2);
                    carManagerGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Company items are dispatched by fixed grid position, not by item
                            // data: 0 opens the mortgage dialog, 1 ReleasedMortgageActivity, 2 the
                            // pledge dialog and 3 ReleasedZhiYaActivity. Any other position does
                            // nothing, so reordering the company menu changes which action each
                            // cell runs.
                            switch (position) {
                                case 0:
                                    startMortgageBus();
                                    break;
                                case 1:
                                    Intent intent = new Intent(getActivity(), ReleasedMortgageActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    startPledgeBus();
                                    break;
                                case 3:
                                    // Unlike position 1, this launch sets no SINGLE_TOP flag.
                                    Intent intent2 = new Intent(getActivity(), ReleasedZhiYaActivity.class);
                                    startActivity(intent2);
                                    break;


                            }
                        }
                    });
                    break;

                case R.id.rb_other:
                    carManagerGV.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    carManagerGV.setAdapter(carManagerSA3);
                    carManagerGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getContext(), CarManagerNoticeActivity.class);
                            intent.putExtra("bundle_key_sid", menu_cgs_SA3.get(position).getModeltype());
                            intent.putExtra("modelname", menu_cgs_SA3.get(position).getModelname());
                            intent.putExtra("notice_res_name", menu_cgs_SA3.get(position).getNotice());
                            GlobalInfo.tariffpara = menu_cgs_SA3.get(position).getTariffpara();
                            GlobalInfo.cartype = "";
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                case R.id.rb_meg:
                    // Passes the first about item's notice and modeltype, with the Crimson colour
                    // resource, to StringFormatUtil.fillColor and shows the result. This needs an
                    // about group with at least one item; otherwise get(0) fails on a null or
                    // empty list.
                    StringFormatUtil spanStr = new StringFormatUtil(getContext(), menu_cgs_about.get(0).getNotice(), menu_cgs_about.get(0).getModeltype(), R.color.Crimson).fillColor();
                    textView.setText(spanStr.getResult());
                    carManagerGV.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };


    @Override
    public void init() {
        // The listener is attached before the menu lists are loaded below; this works because the
        // handlers read the lists only when a tab changes or a cell is tapped.
        navigationView = (RadioGroup) getMainView().findViewById(R.id.navigation_group);
        navigationView.setOnCheckedChangeListener(tabSelectListener);
        carManagerGV = (GridView) getMainView().findViewById(R.id.car_manager_gv);
        rb1 = (RadioButton) getMainView().findViewById(R.id.rb_home);
        rb2 = (RadioButton) getMainView().findViewById(R.id.rb_fun);
        rb3 = (RadioButton) getMainView().findViewById(R.id.rb_other);
        rb4 = (RadioButton) getMainView().findViewById(R.id.rb_meg);
        textView = (TextView) getMainView().findViewById(R.id.tv_meg1);
        linearLayout = (LinearLayout) getMainView().findViewById(R.id.linlayout);

        // Each group is sorted by its type string. Unknown types are ignored, and if a type
        // appears twice, the later group replaces the earlier one.
        List<Menus_cg> menus_cgs = UtilsMenu_cg.getMenus_cgs(getActivity());

        for (Menus_cg mcgs : menus_cgs) {
            if ("person".equals(mcgs.getType())) {
                menu_cgs_SA = mcgs.getMenus_cgs();

                carManagerSA = new Menu_cg_Adapter(getActivity(), menu_cgs_SA);

            } else if ("company".equals(mcgs.getType())) {
                menu_cgs_SA2 = mcgs.getMenus_cgs();
                carManagerSA2 = new Menu_cg_Adapter(getActivity(), mcgs.getMenus_cgs());
            } else if ("other".equals(mcgs.getType())) {
                menu_cgs_SA3 = mcgs.getMenus_cgs();
                carManagerSA3 = new Menu_cg_Adapter(getActivity(), mcgs.getMenus_cgs());
            } else if ("about".equals(mcgs.getType())) {
                menu_cgs_about = mcgs.getMenus_cgs();
            }

        }

        // Attaching a check listener does not fire it for a button already checked by the layout,
        // so the home tab's adapter and click handler are bound here by hand. If another button
        // starts checked, the grid stays empty until the user switches tabs.
        if (rb1.isChecked()) {
            carManagerGV.setAdapter(carManagerSA);
            carManagerGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), CarManagerNoticeActivity.class);
                    intent.putExtra("bundle_key_sid", menu_cgs_SA.get(position).getModeltype());
                    intent.putExtra("modelname", menu_cgs_SA.get(position).getModelname());
                    intent.putExtra("notice_res_name", menu_cgs_SA.get(position).getNotice());
                    GlobalInfo.tariffpara = menu_cgs_SA.get(position).getTariffpara();
                    GlobalInfo.cartype = "";
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(intent);

                }
            });
        }

    }

    @Override
    public void close() {

    }


    private void startRemoveMortgageBus() {
        String[] removeMortgageBus = {"抵押公司解除抵押申请", "抵押人解除抵押确认"};
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("请选择质押业务")
                .setItems(removeMortgageBus, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                        }

                    }
                }).create();
        dialog.show();
    }

    /**
     * Shows a three-item list dialog; the tapped index picks a string-array resource id that is
     * sent as the "bus_id" extra to BusinessEasyActivity. For example, tapping the third item
     * (which = 2) sends R.array.enterprise_pledge_done.
     */
    private void startPledgeBus() {
        String[] mortgageBusTitle = {"绑定质押公司", "申请质押", "质押确认"};
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("请选择质押业务")
                .setItems(mortgageBusTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int resId = R.array.enterprise_mortgage_bundle;
                        switch (which) {
                            case 0:
                                resId = R.array.enterprise_pledge_bundle;
                                break;
                            case 1:
                                resId = R.array.enterprise_pledge_apple;
                                break;
                            case 2:
                                resId = R.array.enterprise_pledge_done;
                                break;

                        }
                        Intent intent = new Intent(getActivity(), BusinessEasyActivity.class);
                        intent.putExtra("bus_id", resId);
                        startActivity(intent);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Uses the same pattern as the pledge dialog, but maps indexes 0, 1 and 2 to the mortgage
     * bundle, apple and done arrays; case 0 repeats the initial value.
     */
    private void startMortgageBus() {
        String[] mortgageBusTitle = {"绑定抵押公司", "申请抵押", "抵押确认"};
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("请选择抵押业务")
                .setItems(mortgageBusTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int resId = R.array.enterprise_mortgage_bundle;
                        switch (which) {
                            case 0:
                                resId = R.array.enterprise_mortgage_bundle;
                                break;
                            case 1:
                                resId = R.array.enterprise_mortgage_apple;
                                break;
                            case 2:
                                resId = R.array.enterprise_mortgage_done;
                                break;

                        }
                        Intent intent = new Intent(getActivity(), BusinessEasyActivity.class);
                        intent.putExtra("bus_id", resId);
                        startActivity(intent);
                    }
                }).create();
        dialog.show();
    }


    /**
     * Resizes the top compound drawable of each tab to a square of the main_but_draw_s dimension
     * and drops the left, right and bottom drawables. It needs init to have run, so that
     * navigationView is set, and every child must be a RadioButton with a top drawable, or the
     * cast or setBounds fails.
     */
    public void initButton() {
        int index = getResources().getDimensionPixelSize(R.dimen.main_but_draw_s);
        for (int i = 0; i < navigationView.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) navigationView.getChildAt(i);
            Drawable[] drawables = radioButton.getCompoundDrawables();
            drawables[1].setBounds(0, 0, index, index);
            radioButton.setCompoundDrawables(null, drawables[1], null, null);
        }
    }


}
