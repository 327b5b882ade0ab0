package model;

/**
 * The important notice shown over the product tab, with its edition.
 */
public class HeadNoticeObj {
    public String content;
    public String edition;
}
