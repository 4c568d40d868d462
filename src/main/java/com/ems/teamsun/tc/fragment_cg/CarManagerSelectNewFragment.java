/*
 * Shows a two-pane menu: a left list of five fixed section titles and a right list of sections
 * from UtilsMenu_cg.getMenus_cgss. Scrolling the right list highlights the matching left entry,
 * and tapping a left entry scrolls the right list to that section. The section to open first comes
 * from the hosting activity's "type" intent extra, and the static POSITION records the current
 * section.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.CgListLeftAdapter;
import com.ems.teamsun.tc.adapter.CgListRightAdapter;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.menu.UtilsMenu_cg;
import com.ems.teamsun.tc.menu.model.Menus_cg;

import java.util.ArrayList;
import java.util.List;

public class CarManagerSelectNewFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance and readable from other classes; it is written on
     * each section change by scroll and on each left tap.
     */
    public static int POSITION = 0;
    private List<String> leftData = new ArrayList<>();
    /**
     * Last first-visible index seen, so the left highlight is updated only when the top section
     * actually changes.
     */
    private int CURRENTID = 0;
    private boolean firstScroll = true;


    @Override
    public int settingViewById() {
        return R.layout.fragment_car_manager_new;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_manager_title;
    }

    @Override
    public void init() {
        ListView list_left = (ListView) getMainView().findViewById(R.id.list_left);
        final ListView list_right = (ListView) getMainView().findViewById(R.id.listview_right);

        // Both adapters use this order, and both lists use the same index, so a title's position
        // must match its section's position in the right list.
        leftData.add("机动车业务");
        leftData.add("驾驶证业务");
        leftData.add("企业业务");
        leftData.add("面签业务");
        leftData.add("联系我们");
        final List<Menus_cg> menus_cgss = UtilsMenu_cg.getMenus_cgss(getActivity());
        Intent intent = getActivity().getIntent();
        // Defaults to 0, the first section, when the extra is absent.
        final int type = intent.getIntExtra("type", 0);
        final CgListLeftAdapter adapter = new CgListLeftAdapter(getContext(), leftData);
        final CgListRightAdapter adapter2 = new CgListRightAdapter(getContext(), leftData, menus_cgss);
        list_left.setAdapter(adapter);
        list_right.setAdapter(adapter2);
        list_right.setSelection(type);
        list_right.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll runs for every scroll frame; comparing with CURRENTID limits the work
                // to real changes. For example, when section 2 reaches the top, firstVisibleItem
                // becomes 2 and entry 2 is highlighted.
                if (firstVisibleItem != CURRENTID) {
                    CURRENTID = firstVisibleItem;
                    if (CURRENTID != POSITION) {
                        POSITION = CURRENTID;
                    }
                    // On the first scroll, highlight the section requested by the intent
                    if (firstScroll && type != 0 && type != 1) {
                        // For types 0 and 1 the normal branch runs instead, and the flag is
                        // cleared only here, so after the first change every update follows
                        // firstVisibleItem.
                        adapter.updateData(type);
                        firstScroll = false;
                    } else {
                        adapter.updateData(firstVisibleItem);
                    }

                }
            }
        });

        list_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Refreshes both adapters, then jumps to the section and smooth-scrolls it to the
                // top with zero offset over 100 ms.
                POSITION = i;
                adapter.updateData(i);
                adapter2.notifyDataSetChanged();
                list_right.setSelection(i);
                list_right.smoothScrollToPositionFromTop(i, 0, 100);
            }
        });


    }

    @Override
    public void close() {

    }
}
