package com.example.lsxwork.bean

/** 聊天消息. type: 0 收到的, 1 发出的; msgType: 0 文字, 1 图片(img 为图片地址) */
class Msg(val id: Int, val img: String?, val content: String?, val type: Int, val time: String?, val userId: Int, val msgType: Int)
