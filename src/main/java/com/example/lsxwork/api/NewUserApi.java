package com.example.lsxwork.api;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 本地保存的登录用户. idlxs 为服务端的用户 id (id 列归 LitePal 所有), 也是环信登录名
 */
public class NewUserApi extends LitePalSupport implements Serializable {
    private String idlxs;
    private String userName;
    private String phone;
    private String eMail;
    private String avatar;
    private String deptName;
    private String postName;

    public String getIdlxs() {
        return idlxs;
    }

    public void setIdlxs(String idlxs) {
        this.idlxs = idlxs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
}
