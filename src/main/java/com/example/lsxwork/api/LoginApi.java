package com.example.lsxwork.api;

/**
 * 登录返回: msg 为 "登录成功" 时 token 有效
 */
public class LoginApi {
    private String msg;
    private String token;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
