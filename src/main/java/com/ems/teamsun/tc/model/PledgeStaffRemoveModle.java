package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.pledge.staff.remove; no caller reads a field.
 */
public class PledgeStaffRemoveModle implements Serializable {
}
