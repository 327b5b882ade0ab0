/*
 * Holds a list of feedback entries, each with four text values, as a plain container with only get
 * and set; every field is null until its setter runs.
 */
package com.evvizo.core.model;

import java.util.List;

/**
 * Neither this class nor ListBean implements Serializable, so an instance cannot go through Java
 * serialization as the other list models here can.
 */
public class MyFeedBackModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String c_time;
        private String problem;
        private String ufeedbackid;
        private String userid;

        public String getC_time() {
            return c_time;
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
}
