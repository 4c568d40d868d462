package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.pledge.owner.search.car; no caller reads a field.
 */
public class OwnerSearchModel implements Serializable {
}
