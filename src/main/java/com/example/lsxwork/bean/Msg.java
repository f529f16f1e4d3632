package com.example.lsxwork.bean;

/**
 * 聊天消息. type: 0 收到的, 1 发出的; msgType: 0 文字, 1 图片(img 为图片地址)
 */
public class Msg {
    private int id;
    private String img;
    private String content;
    private int type;
    private String time;
    private int userId;
    private int msgType;

    public Msg(int id, String img, String content, int type, String time, int userId, int msgType) {
        this.id = id;
        this.img = img;
        this.content = content;
        this.type = type;
        this.time = time;
        this.userId = userId;
        this.msgType = msgType;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public int getMsgType() {
        return msgType;
    }
}
