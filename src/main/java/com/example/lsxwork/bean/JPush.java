/*
 * Push message saved locally through LitePal: extending LitePalSupport gives it save and query
 * methods, and LitePal maps its private fields to table columns. It holds the push payload as flat
 * fields with plain getters and setters, and it is also Serializable.
 */
package com.example.lsxwork.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

//推送消息. type: 2 公告, 3 工作汇报, 4 资产, 其余为审批 (objType 为审批类型); objId 为对应详情的 id, detailId 为推送记录的 id
public class JPush extends LitePalSupport implements Serializable {
    private String title;
    private String content;
    /**
     * A String, so the codes above must be compared as text such as "2", not as numbers.
     */
    private String type;
    private String objType;
    private String objId;
    private String userid;
    /**
     * time and readTime default to 0 until set.
     */
    private long time;
    private String detailId;
    private long readTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
