package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the 面签 order list; no caller reads a field.
 */
public class VisaviewListModel implements Serializable {
}
