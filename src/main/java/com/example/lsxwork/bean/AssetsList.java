/*
 * Result of an asset operation, with getters only, so the private fields can only be filled by
 * reflection, as Gson does. RowsBean describes one asset, but AssetsList holds no field of that
 * type, so this class carries no rows itself.
 */
package com.example.lsxwork.bean;

//资产操作的返回: systemCode 为 200 表示成功; RowsBean 为列表中的一项资产, 已报废的带 scrapId
public class AssetsList {
    private int systemCode;
    private String msg;

    public int getSystemCode() {
        return systemCode;
    }

    public String getMsg() {
        return msg;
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
        /**
         * 0 when the parsed data has no creationTime.
         */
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
