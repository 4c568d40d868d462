package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.pledge.public.pay; no caller reads a field.
 */
public class PledgeOwnerPayModle implements Serializable {
}
