package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the pledge staff car search; no caller reads a field.
 */
public class PledgeStaffSearchModle implements Serializable {
}
