package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.change.carlinker.list; no caller reads a field.
 */
public class CarLinkerListModel implements Serializable {
}
