package com.ems.teamsun.tc.model.newbusinessModle;

import java.io.Serializable;

/**
 * Reply of xjgv.cgs.driver.cancellation.pay; no caller reads a field.
 */
public class CancellationPayModle implements Serializable {
}
