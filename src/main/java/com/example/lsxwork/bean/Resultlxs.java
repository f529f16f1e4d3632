package com.example.lsxwork.bean;

/**
 * 操作类接口的返回: systemCode 为 200 表示成功
 */
public class Resultlxs {
    private int systemCode;
    private String msg;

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
}
