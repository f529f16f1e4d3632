package com.example.lsxwork.event

/** RxBus 上传递的事件: tag 区分事件, data 为内容 */
class EventMsg(val tag: String?, val data: Any?)
