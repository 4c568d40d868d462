package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the calls whose answer is only {success, errorCode, errorMsg} (cancel, confirm,
 * delete, modify, ...). No caller reads a field.
 */
public class OnlySuccessModle implements Serializable {
}
