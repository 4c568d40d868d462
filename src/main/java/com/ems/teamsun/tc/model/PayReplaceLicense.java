package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.replacecarlicense.pay; no caller reads a field.
 */
public class PayReplaceLicense implements Serializable {
}
