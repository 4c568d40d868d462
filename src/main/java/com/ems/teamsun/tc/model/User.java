/*
 * Persists the logged-in account as a LitePal row, with each field mapped to a table column.
 * Setters change only the in-memory object until it is saved, and the static helpers read or clear
 * the table.
 */
package com.ems.teamsun.tc.model;

import org.litepal.crud.DataSupport;

/**
 * The logged-in user, kept in the local database (LitePal).
 */
public class User extends DataSupport {
    private String sid;
    private String userName;
    private String address;
    private String phone_num;
    private String name;
    private String image;
    private String telephone;
    private String channel_id;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public static User getUser() {
        // findLast returns the row with the highest id. If a user was saved twice without delUser,
        // the newest row wins and the older ones stay in the table.
        return DataSupport.findLast(User.class);
    }

    /**
     * Logs out: removes the stored user; returns the number of rows removed.
     */
    public static int delUser() {
        // Clears every User row, not only the one getUser returns, and returns 0 when the table is
        // already empty.
        return DataSupport.deleteAll(User.class);
    }
}
