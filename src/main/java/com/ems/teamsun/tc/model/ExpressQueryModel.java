package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the express query; no caller reads a field.
 */
public class ExpressQueryModel implements Serializable {
}
