package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.car.templicense.pay; no caller reads a field.
 */
public class TemplicensePay implements Serializable {
}
