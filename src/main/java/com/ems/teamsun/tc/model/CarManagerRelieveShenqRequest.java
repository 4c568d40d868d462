package com.ems.teamsun.tc.model;

/**
 * The request to release a mortgage/pledge, handed to PledgeStaffRemoveNetTask, which reads no
 * field of it.
 */
public class CarManagerRelieveShenqRequest {
}
