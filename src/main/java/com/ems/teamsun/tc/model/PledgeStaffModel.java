package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the pledge staff query; no caller reads a field.
 */
public class PledgeStaffModel implements Serializable {
}
