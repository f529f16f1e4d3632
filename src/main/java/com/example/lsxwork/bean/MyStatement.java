package com.example.lsxwork.bean;

import java.util.List;

/**
 * 工作汇报分页列表
 */
public class MyStatement {
    private List<RowsBean> rows;
    private int pages;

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
        private String title;
        private int type;
        private int status;
        private long creationTime;
        private String operationEmpId;
        private String approvalName;
        private String approvalEmpId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getOperationEmpId() {
            return operationEmpId;
        }

        public void setOperationEmpId(String operationEmpId) {
            this.operationEmpId = operationEmpId;
        }

        public String getApprovalName() {
            return approvalName;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }

        public String getApprovalEmpId() {
            return approvalEmpId;
        }

        public void setApprovalEmpId(String approvalEmpId) {
            this.approvalEmpId = approvalEmpId;
        }
    }
}
