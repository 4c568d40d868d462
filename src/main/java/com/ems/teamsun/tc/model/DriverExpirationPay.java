package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.driver.expiration.pay; no caller reads a field.
 */
public class DriverExpirationPay implements Serializable {
}
