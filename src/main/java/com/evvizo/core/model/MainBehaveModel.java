package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * The home page's behaviour block: top ad, welfare (boon), endorsing institutions and the
 * general ads.
 */
public class MainBehaveModel implements Serializable {
    private TopAdBean top_ad;
    private BoonBean boon;
    private List<EndorseBean> endorse;
    private List<GeneralAdBean> general_ad;

    public TopAdBean getTop_ad() {
        return top_ad;
    }

    public BoonBean getBoon() {
        return boon;
    }

    public List<EndorseBean> getEndorse() {
        return endorse;
    }

    public List<GeneralAdBean> getGeneral_ad() {
        return general_ad;
    }

    public static class TopAdBean implements Serializable {
        private String adid;
        private String photo;
        private String url;

        public String getAdid() {
            return adid;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class BoonBean implements Serializable {
        private String name;
        private String reg_text;
        private String money;
        private String c_time;
        private String content;
        private String status;
        private String url;

        public String getName() {
            return name;
        }

        public String getReg_text() {
            return reg_text;
        }

        public String getMoney() {
            return money;
        }

        public String getC_time() {
            return c_time;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class EndorseBean implements Serializable {
        private String photo;
        private String url;

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class GeneralAdBean implements Serializable {
        private String adid;
        private String photo;
        private String url;

        public String getAdid() {
            return adid;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }
    }
}
