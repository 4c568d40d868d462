/*
 * Declares no fields, just empty nested ResponseBean and DataBean types, so the reply's content is
 * not kept.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the 补领号牌 modify (OrderReceiveResidenceNeTask).
 */
public class OrderReceiveResidence implements Serializable {

    public static class ResponseBean implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
