package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class BannerModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String adid;
        private String button_name;
        private String photo_iphonex;
        private String url;

        public String getAdid() {
            return adid;
        }

        public String getButton_name() {
            return button_name;
        }

        public String getPhoto_iphonex() {
            return photo_iphonex;
        }

        public String getUrl() {
            return url;
        }
    }
}
