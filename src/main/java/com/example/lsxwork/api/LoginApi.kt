package com.example.lsxwork.api

/** 登录返回: msg 为 "登录成功" 时 token 有效 */
class LoginApi {
    var msg: String? = null
    var token: String? = null
}
