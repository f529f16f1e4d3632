/*
 * Because SpDetail extends AddSP, Gson fills the inherited submission fields and these four from
 * one JSON object. EnclosureBean, one attachment with id, file name and URL, is nested here and
 * referenced by AddSP.enclosure, so the two classes depend on each other. The userName here is
 * separate from the userName in each approver and copy entry.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;

//审批详情: 提交时的 AddSP 加上服务端的字段. userName 为发起人, status: 1 审批中, 2 通过, 3 拒绝
public class SpDetail extends AddSP {
    private String id;
    private String userName;
    private int status;
    private long creationTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public static class EnclosureBean implements Serializable {
        private String id;
        private String fileName;
        private String urlAddress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getUrlAddress() {
            return urlAddress;
        }

        public void setUrlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
        }
    }
}
