package model;

/**
 * Share content: title, text, link and logo.
 */
public class ShareObj {
    private String title;
    private String sharetext;
    private String url;
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }
}
