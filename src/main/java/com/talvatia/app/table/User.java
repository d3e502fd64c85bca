/*
 * OrmLite entity for the user table, with accessors for the login details and profile flags. token
 * and sid have setters but no getters in this class. hasPaypwd can be set from a boolean or from
 * the int that the login answer carries.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The logged-in user. Built locally from the login answer and kept as JSON in the "user_obj" pref.
 */
@DatabaseTable(tableName = "user")
public class User {

    @DatabaseField(id = true)
    private long id = 0;

    @DatabaseField
    private String mobile = "";

    @DatabaseField
    private String pwd = "";

    @DatabaseField
    private String token = "";

    @DatabaseField
    private String sid = "";

    @DatabaseField
    private String nickname = "";

    @DatabaseField
    private String avatar = "";

    @DatabaseField
    private boolean vip = false;

    @DatabaseField
    private boolean hasPaypwd = false;

    /**
     * OrmLite needs a no-argument constructor to build a User before it fills in the fields.
     */
    public User() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isHasPaypwd() {
        return hasPaypwd;
    }

    public void setHasPaypwd(boolean hasPaypwd) {
        this.hasPaypwd = hasPaypwd;
    }

    /**
     * The login answer gives the flag as 0 or 1; 1 means a pay password is set.
     */
    public void setHasPaypwd(int hasPaypwd) {
        // Only exactly 1 counts: 0, 2 and -1 all give false.
        this.hasPaypwd = hasPaypwd == 1;
    }
}
