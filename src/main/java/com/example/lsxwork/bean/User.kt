package com.example.lsxwork.bean

import com.example.lsxwork.api.UserApi

/** 用户基本信息 (oa/enterpriseUser/get), 与当前用户信息同形 */
class User : UserApi()
