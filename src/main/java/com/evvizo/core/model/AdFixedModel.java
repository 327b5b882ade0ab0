/*
 * Plain data holder for one ad entry: an id, a title, a link and two image addresses, each reached
 * through a getter and setter pair.
 */
package com.evvizo.core.model;

public class AdFixedModel {
    /**
     * Every field is a String and stays null until its setter is called.
     */
    private String adid;
    private String close_image;
    private String open_image;
    private String title;
    private String url;

    public String getAdid() {
        return adid;
    }

    public String getClose_image() {
        return close_image;
    }

    public String getOpen_image() {
        return open_image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setClose_image(String close_image) {
        this.close_image = close_image;
    }

    public void setOpen_image(String open_image) {
        this.open_image = open_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
