/*
 * Mutable record for one news item: a content id, title, summary text and image string. Each is
 * set and read through plain accessors with no checks, so any field may stay null.
 */
package com.prinolix.qrcode.hubei.huangshi.toolbean;

/**
 * 首页新闻列表的一条
 */
public class TrueNewsBean {
    private String contentid;
    private String title;
    private String info;
    private String img;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
