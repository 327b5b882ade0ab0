package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * The products the unlocked weekly money can be moved into with one key.
 */
public class WeekOnKeyTurnInModel implements Serializable {
    private boolean is_has_can;
    private String unlock_money;
    private List<ListBean> list;

    public boolean isIs_has_can() {
        return is_has_can;
    }

    public String getUnlock_money() {
        return unlock_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String product_id;
        private String product_name;
        private String expect_yield;
        private String allow_invest_money;
        private String is_can_buy;
        private String is_hot;
        private String is_select;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getExpect_yield() {
            return expect_yield;
        }

        public String getAllow_invest_money() {
            return allow_invest_money;
        }

        public String getIs_can_buy() {
            return is_can_buy;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getIs_select() {
            return is_select;
        }
    }
}
