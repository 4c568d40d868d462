package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.driver.rollin.pay; no caller reads a field.
 */
public class DriverRollinPayModle implements Serializable {
}
