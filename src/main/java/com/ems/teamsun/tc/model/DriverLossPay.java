package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.driver.loss.pay; no caller reads a field.
 */
public class DriverLossPay implements Serializable {
}
