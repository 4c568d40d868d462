package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.change.drivelinker.list; no caller reads a field.
 */
public class DriveLinkerListModel implements Serializable {
}
