package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order's result page: its title, the steps with their status, and the remaining balance.
 */
public class OrderDetailInfoModel implements Serializable {
    private String title;
    private String is_balance;
    private String residue_balance;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public String getIs_balance() {
        return is_balance;
    }

    public String getResidue_balance() {
        return residue_balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String status;
        private String content;
        private String time;
        private String image;

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getImage() {
            return image;
        }
    }
}
