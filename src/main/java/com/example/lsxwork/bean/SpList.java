package com.example.lsxwork.bean;

import java.util.List;

/**
 * 审批列表的一页 (oa/application/getWaitList 等)
 */
public class SpList {
    private List<SpDetail> rows;
    private int pages;

    public List<SpDetail> getRows() {
        return rows;
    }

    public void setRows(List<SpDetail> rows) {
        this.rows = rows;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
