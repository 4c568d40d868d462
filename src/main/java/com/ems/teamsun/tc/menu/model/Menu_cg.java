/*
 * Holds one menu entry as seven string fields, each with a plain getter and setter. No value is
 * checked or converted, so each field is null until something sets it and is returned exactly as
 * stored. The menu adapters take lists of these objects, one per grid cell.
 */
package com.ems.teamsun.tc.menu.model;

/**
 * One menu entry read from a menuconfig asset: what it shows and which screen it opens.
 */
public class Menu_cg {
    private String modeltype;
    private String modelname;
    private String othername;
    private String tariffpara;
    private String iconname;
    private String activityname;
    private String notice;

    public String getModeltype() {
        return modeltype;
    }

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getTariffpara() {
        return tariffpara;
    }

    public void setTariffpara(String tariffpara) {
        this.tariffpara = tariffpara;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
