package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class MessageModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String title;
        private String c_time;
        private String image;
        private String num;
        private String url;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getC_time() {
            return c_time;
        }

        public String getImage() {
            return image;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUrl() {
            return url;
        }
    }
}
