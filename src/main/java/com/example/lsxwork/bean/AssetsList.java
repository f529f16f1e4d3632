package com.example.lsxwork.bean;

import java.util.List;

/**
 * 固定资产分页列表, 也是资产操作 (报废、还原、删除) 的返回: systemCode 为 200 表示成功. 已报废的资产带 scrapId
 */
public class AssetsList {
    private int systemCode;
    private String msg;
    private List<RowsBean> rows;
    private int pages;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public static class RowsBean {
        private String id;
        private String scrapId;
        private String name;
        private String code;
        private String adminEmpId;
        private String adminEmpName;
        private String typeName;
        private String place;
        private String remark;
        private int status;
        private long creationTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScrapId() {
            return scrapId;
        }

        public void setScrapId(String scrapId) {
            this.scrapId = scrapId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAdminEmpId() {
            return adminEmpId;
        }

        public void setAdminEmpId(String adminEmpId) {
            this.adminEmpId = adminEmpId;
        }

        public String getAdminEmpName() {
            return adminEmpName;
        }

        public void setAdminEmpName(String adminEmpName) {
            this.adminEmpName = adminEmpName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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
    }
}
