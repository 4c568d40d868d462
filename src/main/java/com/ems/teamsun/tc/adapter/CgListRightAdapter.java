/*
 * Builds the right-hand menu list. Each row shows a title from data and a grid of Menu_cg entries
 * from the Menus_cg at the same index; the last row instead hides the grid and shows a description
 * with a fixed substring coloured. A grid tap is routed by the row title. Any row other than
 * "企业业务" opens ImageIntroduceActivity for three renewal items, or else CarManagerNoticeActivity
 * after writing tariff data into GlobalInfo. The "企业业务" row dispatches by model name to the
 * mortgage or pledge choice dialog or to a release activity, and each dialog turns the picked item
 * into a string-array id passed as bus_id.
 */
package com.ems.teamsun.tc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.ImageIntroduceActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedMortgageActivity;
import com.ems.teamsun.tc.activity_cg.ReleasedZhiYaActivity;
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.menu.model.Menu_cg;
import com.ems.teamsun.tc.menu.model.Menus_cg;
import com.ems.teamsun.tc.utils.StringFormatUtil;
import com.ems.teamsun.tc.view.MyGridView;

import java.util.List;

public class CgListRightAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row titles; their count is the row count, and the last one becomes the description row.
     */
    private List<String> data;
    /**
     * Menu groups indexed in parallel with data: the grid of row i is built from menusCg.get(i).
     */
    private List<Menus_cg> menusCg;

    public CgListRightAdapter(Context context, List<String> data, List<Menus_cg> menusCg) {
        this.context = context;
        this.data = data;
        this.menusCg = menusCg;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the menu group at position, not the title string the row shows.
        return menusCg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_right, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_right_title);
            holder.gv_right = (MyGridView) convertView.findViewById(R.id.gv_right);
            holder.tv_des = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A final copy so the anonymous listener can read this row's title when tapped.
        final ViewHolder clickHolder = holder;
        // The last row is a text-only footer: the grid is hidden and the description is shown.
        if (index == data.size() - 1) {
            holder.gv_right.setVisibility(View.GONE);
            holder.tv_des.setVisibility(View.VISIBLE);
            //获取字符串包含字符的索引位置并改变其字体颜色
            StringFormatUtil spanStr = new StringFormatUtil(context, holder.tv_des.getText().toString(), "4000000000", R.color.colorPrimary).fillColor();
            holder.tv_des.setText(spanStr.getResult());

        } else {
            holder.gv_right.setVisibility(View.VISIBLE);
            holder.tv_des.setVisibility(View.GONE);
            // A fresh grid adapter is set on every bind, so a recycled row always shows the group
            // for its current index.
            CgRightGridViewAdapter cgRightGridViewAdapter = new CgRightGridViewAdapter(context, menusCg
                    .get(index).getMenus_cgs());
            holder.gv_right.setAdapter(cgRightGridViewAdapter);
        }
        holder.tv_title.setText(data.get(index));
        // The listener is replaced on every bind so the captured index matches the row now shown.
        holder.gv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // 判断业务模块是企业业务还是车管业务
                if (!clickHolder.tv_title.getText().equals("企业业务")) {

                    String modelname = menusCg.get(index).getMenus_cgs().get(position).getModelname();
                    // These three items open an image introduction screen with only the model name
                    // and return early, skipping the notice extras and the GlobalInfo writes.
                    if (modelname.equals("期满换证") || modelname.equals("超龄换证")
                            || modelname.equals("转入换证")) {
                        Intent intent = new Intent(context, ImageIntroduceActivity.class);
                        intent.putExtra("modelname", modelname);
                        context.startActivity(intent);
                        return;
                    }

                    Intent intent = new Intent(context,
                            CarManagerNoticeActivity.class);
                    intent.putExtra("bundle_key_sid", menusCg
                            .get(index).getMenus_cgs().get(position).getModeltype());
                    intent.putExtra("modelname", menusCg
                            .get(index).getMenus_cgs().get(position).getModelname());
                    intent.putExtra("notice_res_name", menusCg
                            .get(index).getMenus_cgs().get(position).getNotice());
                    // Shared state for the next screen: tariffpara comes from the tapped entry,
                    // and cartype is reset to empty so an earlier value does not carry over.
                    GlobalInfo.tariffpara = menusCg.get(index).getMenus_cgs().get(position).getTariffpara();
                    GlobalInfo.cartype = "";

                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);

                } else {
                    // Model names not listed in these cases do nothing.
                    switch (menusCg.get(index).getMenus_cgs().get(position).getModelname()) {
                        case "抵押":
                            startMortgageBus();
                            break;

                        case "解除抵押":
                            Intent intent1 = new Intent(context, ReleasedMortgageActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent1);
                            break;

                        case "质押":
                            startPledgeBus();
                            break;

                        case "解除质押":
                            Intent intent = new Intent(context, ReleasedZhiYaActivity.class);
                            context.startActivity(intent);
                            break;
                    }
                }

            }
        });
        return convertView;
    }

    private void startMortgageBus() {
        // Item positions 0, 1 and 2 map in order to the switch cases in the click handler.
        String[] mortgageBusTitle = new String[]{"绑定抵押公司", "申请抵押", "抵押确认"};
        AlertDialog alertDialog1 = new AlertDialog.Builder(context)
                .setTitle("请选择抵押业务")
                .setItems(mortgageBusTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: picking "申请抵押" gives which 1, so busId becomes
                        // enterprise_mortgage_apple and is sent as bus_id.
                        int busId = R.array.enterprise_mortgage_bundle;
                        switch (which) {
                            case 0:
                                //绑定抵押公司
                                busId = R.array.enterprise_mortgage_bundle;
                                break;

                            case 1:
                                //申请抵押
                                busId = R.array.enterprise_mortgage_apple;
                                break;

                            case 2:
                                //抵押确认
                                busId = R.array.enterprise_mortgage_done;
                                break;
                        }
                        Intent intent = new Intent(context, BusinessEasyActivity.class);
                        intent.putExtra("bus_id", busId);
                        context.startActivity(intent);
                    }
                }).create();
        alertDialog1.show();
    }

    /**
     * Works like startMortgageBus but offers the three pledge steps and their arrays.
     */
    private void startPledgeBus() {
        String[] mortgageBusTitle = new String[]{"绑定质押公司", "申请质押", "质押确认"};
        AlertDialog alertDialog1 = new AlertDialog.Builder(context)
                .setTitle("请选择质押业务")
                .setItems(mortgageBusTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: picking "质押确认" gives which 2, so busId becomes
                        // enterprise_pledge_done.
                        int busId = R.array.enterprise_mortgage_bundle;
                        switch (which) {
                            case 0:
                                //绑定质押公司
                                busId = R.array.enterprise_pledge_bundle;
                                break;

                            case 1:
                                //申请质押
                                busId = R.array.enterprise_pledge_apple;
                                break;

                            case 2:
                                //质押确认
                                busId = R.array.enterprise_pledge_done;
                                break;
                        }
                        Intent intent = new Intent(context, BusinessEasyActivity.class);
                        intent.putExtra("bus_id", busId);
                        context.startActivity(intent);
                    }
                }).create();
        alertDialog1.show();
    }

    /**
     * Views of one list row, cached in the row's tag for reuse.
     */
    private class ViewHolder {
        TextView tv_title;
        MyGridView gv_right;
        TextView tv_des;
    }
}
