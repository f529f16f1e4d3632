// Plain stand-in for EaseUI's SortItem: a contact handed to the conversation list.
package com.hyphenate.easeui;

public class SortItem {
    private String ids;
    private String userName;
    private String phone;
    private String avatar;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
