package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class LiveInformationModel implements Serializable {
    private List<ButtonListBean> button_list;
    private List<ListBean> list;

    public List<ButtonListBean> getButton_list() {
        return button_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ButtonListBean implements Serializable {
        private String title;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    public static class ListBean implements Serializable {
        private String image;
        private String desc;

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }
    }
}
