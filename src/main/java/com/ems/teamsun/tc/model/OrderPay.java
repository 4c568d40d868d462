package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of OrderPayTask; no caller reads a field.
 */
public class OrderPay implements Serializable {
}
