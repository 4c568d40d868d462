package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.material.checkimg: {success, imgUrl} (imgUrl at the top level).
 */
public class QueryImageModel implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
