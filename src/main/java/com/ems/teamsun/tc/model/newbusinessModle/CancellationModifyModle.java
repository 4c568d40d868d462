/*
 * Holds no field at any level, so a parsed reply keeps nothing but the object itself.
 */
package com.ems.teamsun.tc.model.newbusinessModle;

import java.io.Serializable;

/**
 * Reply of xjgv.cgs.driver.cancellation.modify.
 */
public class CancellationModifyModle implements Serializable {

    public static class ResponseBean implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
