package com.example.lsxwork.event;

/**
 * RxBus 上传递的事件: tag 区分事件, data 为内容
 */
public class EventMsg {
    private String tag;
    private Object data;

    public EventMsg(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}
