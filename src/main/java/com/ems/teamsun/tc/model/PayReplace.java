package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of several pay tasks; no caller reads a field.
 */
public class PayReplace implements Serializable {
}
