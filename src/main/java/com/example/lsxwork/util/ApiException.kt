package com.example.lsxwork.util

/** 接口失败: code 为服务器或本地约定的状态码, msg 为提示给用户的文字 */
class ApiException(val code: Int, val msg: String?) : Exception(msg)
