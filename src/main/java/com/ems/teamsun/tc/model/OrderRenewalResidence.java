/*
 * Keeps no fields, only empty nested ResponseBean and DataBean types, so nothing from the reply is
 * stored here.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.changelicenseplate.modify (OrderRenewalResidenceNeTask).
 */
public class OrderRenewalResidence implements Serializable {

    public static class ResponseBean implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
