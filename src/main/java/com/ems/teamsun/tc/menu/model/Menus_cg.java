package com.ems.teamsun.tc.menu.model;

import java.util.List;

/**
 * One group of a menuconfig asset: its type and its entries.
 */
public class Menus_cg {
    private String type;
    private List<Menu_cg> menus_cgs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Menu_cg> getMenus_cgs() {
        return menus_cgs;
    }

    public void setMenus_cgs(List<Menu_cg> menus_cgs) {
        this.menus_cgs = menus_cgs;
    }
}
