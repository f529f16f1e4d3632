package com.example.lsxwork.bean;

import java.util.List;

//固定资产分页列表, 也是资产操作的返回: systemCode 为 200 表示成功. 已报废的资产带 scrapId
public class AssetsList {
    private int systemCode;
    private String msg;
    private List<RowsBean> rows;
    private int pages;

    public int getSystemCode() {
        return systemCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getPages() {
        return pages;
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

        public String getScrapId() {
            return scrapId;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getAdminEmpId() {
            return adminEmpId;
        }

        public String getAdminEmpName() {
            return adminEmpName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPlace() {
            return place;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public long getCreationTime() {
            return creationTime;
        }

    }
}
