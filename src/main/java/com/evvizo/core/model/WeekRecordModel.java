package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * Weekly product records grouped by date: each group has its c_group_time and its entries.
 */
public class WeekRecordModel implements Serializable {
    private List<TotalListBean> list;

    public List<TotalListBean> getTotalList() {
        return list;
    }

    public static class TotalListBean implements Serializable {
        private String c_group_time;
        private List<ListBean> list;

        public String getC_group_time() {
            return c_group_time;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String c_group_time;
            private String name;
            private String yield_money;
            private String yield_date;
            private String residue_balance;

            public String getC_group_time() {
                return c_group_time;
            }

            public void setC_group_time(String c_group_time) {
                this.c_group_time = c_group_time;
            }

            public String getName() {
                return name;
            }

            public String getYield_money() {
                return yield_money;
            }

            public String getYield_date() {
                return yield_date;
            }

            public String getResidue_balance() {
                return residue_balance;
            }
        }
    }
}
