/*
 * Page of push-message rows plus the total page count, the same rows and pages pair that PageList
 * carries. Getters and setters are plain, so Gson or code can fill both levels; fields missing
 * from the data keep null or 0.
 */
package com.example.lsxwork.bean;

import java.util.List;

//推送消息分页列表. parameter 为 JPush 的 JSON 字符串
public class HttpJpush {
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
        private String msg;
        /**
         * Held as raw text; nothing here parses it into a JPush.
         */
        private String parameter;
        private long creationTime;
        /**
         * 0 when the data has no readTime.
         */
        private long readTime;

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

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public long getReadTime() {
            return readTime;
        }

        public void setReadTime(long readTime) {
            this.readTime = readTime;
        }
    }
}
