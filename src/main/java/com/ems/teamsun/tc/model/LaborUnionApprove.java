package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of com.ems.p.infoPerfect; no caller reads a field.
 */
public class LaborUnionApprove implements Serializable {
}
