package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交审批 (oa/application/save). type: 1 备用金, 2 加班, 3 请款, 4 报销, 5 外出, 6 出差, 7 招聘, 8 转正,
 * 9 请假, 10 补卡; 只填本类型对应的那一部分; enclosure 为上传后的附件
 */
public class AddSP implements Serializable {
    private String title;
    private int type;
    private String explain;
    private String sponsorEmpId;
    private List<ApprovalListBean> approvalList;
    private List<CopyListBean> copyList;
    private LeaveBean leave;
    private GoOutBean goOut;
    private OverTimeBean overTime;
    private EvectionBean evection;
    private ReportForDeletionBean reportForDeletion;
    private ReserveBean reserve;
    private PaymentBean payment;
    private RecruitBean recruit;
    private BeComeBean beCome;
    private BukaBean buka;
    private List<SpDetail.EnclosureBean> enclosure;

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

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getSponsorEmpId() {
        return sponsorEmpId;
    }

    public void setSponsorEmpId(String sponsorEmpId) {
        this.sponsorEmpId = sponsorEmpId;
    }

    public List<ApprovalListBean> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<ApprovalListBean> approvalList) {
        this.approvalList = approvalList;
    }

    public List<CopyListBean> getCopyList() {
        return copyList;
    }

    public void setCopyList(List<CopyListBean> copyList) {
        this.copyList = copyList;
    }

    public LeaveBean getLeave() {
        return leave;
    }

    public void setLeave(LeaveBean leave) {
        this.leave = leave;
    }

    public GoOutBean getGoOut() {
        return goOut;
    }

    public void setGoOut(GoOutBean goOut) {
        this.goOut = goOut;
    }

    public OverTimeBean getOverTime() {
        return overTime;
    }

    public void setOverTime(OverTimeBean overTime) {
        this.overTime = overTime;
    }

    public EvectionBean getEvection() {
        return evection;
    }

    public void setEvection(EvectionBean evection) {
        this.evection = evection;
    }

    public ReportForDeletionBean getReportForDeletion() {
        return reportForDeletion;
    }

    public void setReportForDeletion(ReportForDeletionBean reportForDeletion) {
        this.reportForDeletion = reportForDeletion;
    }

    public ReserveBean getReserve() {
        return reserve;
    }

    public void setReserve(ReserveBean reserve) {
        this.reserve = reserve;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public RecruitBean getRecruit() {
        return recruit;
    }

    public void setRecruit(RecruitBean recruit) {
        this.recruit = recruit;
    }

    public BeComeBean getBeCome() {
        return beCome;
    }

    public void setBeCome(BeComeBean beCome) {
        this.beCome = beCome;
    }

    public BukaBean getBuka() {
        return buka;
    }

    public void setBuka(BukaBean buka) {
        this.buka = buka;
    }

    public List<SpDetail.EnclosureBean> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<SpDetail.EnclosureBean> enclosure) {
        this.enclosure = enclosure;
    }

    /**
     * 审批人. status: 0 未到, 1 待审批, 2 同意, 3 拒绝
     */
    public static class ApprovalListBean implements Serializable {
        private String id;
        private String approvalEmpId;
        private String userName;
        private String avatar;
        private int status;
        private String feedbackf;
        private long approvalTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApprovalEmpId() {
            return approvalEmpId;
        }

        public void setApprovalEmpId(String approvalEmpId) {
            this.approvalEmpId = approvalEmpId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFeedbackf() {
            return feedbackf;
        }

        public void setFeedbackf(String feedbackf) {
            this.feedbackf = feedbackf;
        }

        public long getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(long approvalTime) {
            this.approvalTime = approvalTime;
        }
    }

    /**
     * 抄送人
     */
    public static class CopyListBean implements Serializable {
        private String approvalViewEmpId;
        private String userName;

        public String getApprovalViewEmpId() {
            return approvalViewEmpId;
        }

        public void setApprovalViewEmpId(String approvalViewEmpId) {
            this.approvalViewEmpId = approvalViewEmpId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * 外出
     */
    public static class GoOutBean implements Serializable {
        private long startTime;
        private long endTime;
        private double hour;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public double getHour() {
            return hour;
        }

        public void setHour(double hour) {
            this.hour = hour;
        }
    }

    /**
     * 加班
     */
    public static class OverTimeBean extends GoOutBean {
    }

    /**
     * 请假: hour 为 0 时按天计
     */
    public static class LeaveBean extends GoOutBean {
        private String vacationSetId;
        private VacationSetBean vacationSet;
        private int day;

        public String getVacationSetId() {
            return vacationSetId;
        }

        public void setVacationSetId(String vacationSetId) {
            this.vacationSetId = vacationSetId;
        }

        public VacationSetBean getVacationSet() {
            return vacationSet;
        }

        public void setVacationSet(VacationSetBean vacationSet) {
            this.vacationSet = vacationSet;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        /**
         * 假期类型 (oa/vacation/getList 的一项)
         */
        public static class VacationSetBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * 出差: hour 为出差天数
     */
    public static class EvectionBean implements Serializable {
        private long startTime;
        private long endTime;
        private String hour;
        private String placeOfDeparture;
        private String destination;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getPlaceOfDeparture() {
            return placeOfDeparture;
        }

        public void setPlaceOfDeparture(String placeOfDeparture) {
            this.placeOfDeparture = placeOfDeparture;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }
    }

    /**
     * 报销: amount 为合计金额
     */
    public static class ReportForDeletionBean implements Serializable {
        private String amount;
        private List<ExplainsListBean> explainsList;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<ExplainsListBean> getExplainsList() {
            return explainsList;
        }

        public void setExplainsList(List<ExplainsListBean> explainsList) {
            this.explainsList = explainsList;
        }

        /**
         * 报销明细
         */
        public static class ExplainsListBean implements Serializable {
            private String type;
            private String amount;
            private String explain;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }
        }
    }

    /**
     * 备用金
     */
    public static class ReserveBean implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * 请款
     */
    public static class PaymentBean extends ReserveBean {
        private String payee;
        private String account;

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * 招聘
     */
    public static class RecruitBean implements Serializable {
        private String postName;
        private int number;
        private long entryTime;

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public long getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(long entryTime) {
            this.entryTime = entryTime;
        }
    }

    /**
     * 转正
     */
    public static class BeComeBean implements Serializable {
        private long entryTime;
        private long becomeTime;

        public long getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(long entryTime) {
            this.entryTime = entryTime;
        }

        public long getBecomeTime() {
            return becomeTime;
        }

        public void setBecomeTime(long becomeTime) {
            this.becomeTime = becomeTime;
        }
    }

    /**
     * 补卡
     */
    public static class BukaBean implements Serializable {
        private String clockInId;
        private long clockTime;
        private String shiftName;

        public String getClockInId() {
            return clockInId;
        }

        public void setClockInId(String clockInId) {
            this.clockInId = clockInId;
        }

        public long getClockTime() {
            return clockTime;
        }

        public void setClockTime(long clockTime) {
            this.clockTime = clockTime;
        }

        public String getShiftName() {
            return shiftName;
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }
    }
}
