package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.driver.damage.pay; no caller reads a field.
 */
public class DriverDamagePay implements Serializable {
}
