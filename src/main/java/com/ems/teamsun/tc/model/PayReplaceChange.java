package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.changecarlicense.pay; no caller reads a field.
 */
public class PayReplaceChange implements Serializable {
}
