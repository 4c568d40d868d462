package com.ems.teamsun.tc.menu.adapter;

import android.content.Context;

import com.ems.teamsun.tc.adapter.CgRightGridViewAdapter;
import com.ems.teamsun.tc.menu.model.Menu_cg;

import java.util.List;

/**
 * Cells of the vehicle-management menu: icon and name of each entry.
 */
public class Menu_cg_Adapter extends CgRightGridViewAdapter {
    public Menu_cg_Adapter(Context context, List<Menu_cg> menus) {
        super(context, menus);
    }
}
