package com.example.lsxwork.util;

/**
 * 接口失败: code 为服务器或本地约定的状态码, msg 为提示给用户的文字
 */
public class ApiException extends Exception {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
