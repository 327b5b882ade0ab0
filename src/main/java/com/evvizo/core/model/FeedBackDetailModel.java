/*
 * Plain holder for one feedback record: its id, the user id, the problem text, an image value and
 * a creation time, all strings with a getter and setter for each.
 */
package com.evvizo.core.model;

public class FeedBackDetailModel {

    private String image;

    /**
     * The creation time is kept as a String, so ordering records by it requires parsing.
     */
    private String c_time;

    private String problem;

    private String ufeedbackid;

    private String userid;

    public String getC_time() {
        return c_time;
    }

    public String getImage() {
        return image;
    }

    public String getProblem() {
        return problem;
    }

    public String getUfeedbackid() {
        return ufeedbackid;
    }

    public String getUserid() {
        return userid;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setUfeedbackid(String ufeedbackid) {
        this.ufeedbackid = ufeedbackid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
