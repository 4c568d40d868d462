/*
 * A mutable holder for one order message: every field is a String, null until its setter runs, and
 * each getter returns exactly what was set. Since it is Serializable and holds only Strings, a
 * whole message can be written out with Java serialization.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * A message from the server about one of the user's orders.
 */
public class Message implements Serializable {
    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding or
     * removing a field makes messages serialized earlier unreadable.
     */
    private String sid;
    private String pushCode;
    private String orderNo;
    private String status;
    private String auditTime;
    private String statusDes;
    private String nodeSid;
    private String uniqueId;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setPushCode(String pushCode) {
        this.pushCode = pushCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public void setNodeSid(String nodeSid) {
        this.nodeSid = nodeSid;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
