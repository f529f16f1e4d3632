package com.example.lsxwork.bean;

import java.util.List;

/**
 * 工作汇报详情. type: 1 日报, 2 周报, 3 月报; status: 1 未批阅, 2 已批阅; approvalTime 为 0 表示未批阅
 */
public class StatementDetail {
    private String id;
    private String title;
    private int type;
    private int status;
    private String operationEmpId;
    private String summary;
    private String plan;
    private long creationTime;
    private String approvalName;
    private long approvalTime;
    private List<MyViewListBean> myViewList;
    private List<CloudRelevanceListBean> cloudRelevanceList;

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

    public String getOperationEmpId() {
        return operationEmpId;
    }

    public void setOperationEmpId(String operationEmpId) {
        this.operationEmpId = operationEmpId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public long getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public List<MyViewListBean> getMyViewList() {
        return myViewList;
    }

    public void setMyViewList(List<MyViewListBean> myViewList) {
        this.myViewList = myViewList;
    }

    public List<CloudRelevanceListBean> getCloudRelevanceList() {
        return cloudRelevanceList;
    }

    public void setCloudRelevanceList(List<CloudRelevanceListBean> cloudRelevanceList) {
        this.cloudRelevanceList = cloudRelevanceList;
    }

    /**
     * 抄送人
     */
    public static class MyViewListBean {
        private String ccUserName;

        public String getCcUserName() {
            return ccUserName;
        }

        public void setCcUserName(String ccUserName) {
            this.ccUserName = ccUserName;
        }
    }

    /**
     * 附件
     */
    public static class CloudRelevanceListBean {
        private String cloudId;
        private String fileName;
        private String urlAddress;

        public String getCloudId() {
            return cloudId;
        }

        public void setCloudId(String cloudId) {
            this.cloudId = cloudId;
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
