/*
 * Has no fields, only empty nested ResponseBean and DataBean types, so none of the reply's values
 * are held.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.replacequalifymark.modify.
 */
public class OrderReceiveInspenction implements Serializable {

    public static class ResponseBean implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
