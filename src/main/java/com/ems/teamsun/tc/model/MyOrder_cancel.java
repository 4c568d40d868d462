package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.qualifymark.delete.nopay and shgv.cgs.qualifymark.yespay; no caller reads a
 * field.
 */
public class MyOrder_cancel implements Serializable {
}
