package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of several driver-licence pay tasks; no caller reads a field.
 */
public class DriverOveragePay implements Serializable {
}
