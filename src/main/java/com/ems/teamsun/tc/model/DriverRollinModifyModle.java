package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.driver.rollin.modify and shgv.cgs.driver.licensefee.modify; no caller
 * reads a field.
 */
public class DriverRollinModifyModle implements Serializable {
}
