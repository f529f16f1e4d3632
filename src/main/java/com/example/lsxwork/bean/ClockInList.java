package com.example.lsxwork.bean;

import java.util.List;

/**
 * 我的打卡记录 (oa/clockIn/queryMySignPage), 新的在前
 */
public class ClockInList {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * type: 1 上班签到, 2 下班签退; status: 1 正常, 2 迟到, 3 早退
     */
    public static class RowsBean {
        private String id;
        private int type;
        private long signTime;
        private String place;
        private int status;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public long getSignTime() {
            return signTime;
        }

        public String getPlace() {
            return place;
        }

        public int getStatus() {
            return status;
        }
    }
}
