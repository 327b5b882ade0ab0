package com.evvizo.core.event;

/**
 * 网页通知续投状态改变时发出的分享信息
 */
public class ShareInfo {
    private String desc;
    private String title;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
