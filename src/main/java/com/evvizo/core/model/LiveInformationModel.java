package com.evvizo.core.model;

import java.io.Serializable;

/**
 * The live-information block's buttons and entries.
 */
public class LiveInformationModel implements Serializable {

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
