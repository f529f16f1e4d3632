package com.example.lsxwork.bean;

import java.util.List;

/**
 * 通知公告分页列表
 */
public class NoticeList {
    private List<Notice> rows;
    private int pages;

    public List<Notice> getRows() {
        return rows;
    }

    public int getPages() {
        return pages;
    }
}
