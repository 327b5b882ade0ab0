/*
 * Holds a list of records grouped in two levels. The outer object keeps a total count and a list
 * of groups, and each group keeps its own key, its own count and the records in it. Every class in
 * the chain implements Serializable, so the whole tree can pass through Java serialization as long
 * as the List implementations are serializable too. All values are Strings, and no accessor
 * parses, validates or copies anything.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class TradeRecordModel implements Serializable{

    /**
     * total_count 总条数
     * list
     *     c_group_time 分组日期
     *     count  分组条数
     */

    private String total_count;
    /**
     * Read through getTotalList but written through setList. Accessor-based tools therefore see
     * two properties, totalList read-only and list write-only, while field-based mapping uses the
     * field name list.
     */
    private List<TotalListBean> list;

    public List<TotalListBean> getTotalList() {
        return list;
    }

    /**
     * Returns the text as stored. Nothing compares it with the number of groups or records, so it
     * may differ from what the lists hold.
     */
    public String getTotal_count() {
        return total_count;
    }

    public void setList(List<TotalListBean> list) {
        this.list = list;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    /**
     * One group whose list is stored by reference, so the caller that set it and this object share
     * the same List.
     */
    public static class TotalListBean implements Serializable {

        private String c_group_time;
        /**
         * Kept as given, and nothing keeps it equal to list.size(), so a group whose count reads
         * "5" may still hold any number of entries.
         */
        private String count;
        private List<ListBean> list;

        public String getC_group_time() {
            return c_group_time;
        }

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setC_group_time(String c_group_time) {
            this.c_group_time = c_group_time;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record with twenty-six text fields, each with a plain getter and setter, and any
         * field never set reads as null.
         */
        public static class ListBean implements Serializable {

            private String orderid; //交易记录ID
            private String order_status; //交易状态
            private String order_type; //交易类型
            private String tag; //标签
            private String title; //订单标题
            /**
             * trade_fee, trade_money and trade_principal are amounts held as text. Parsing them as
             * double turns 0.1 plus 0.2 into 0.30000000000000004, while BigDecimal gives exactly
             * 0.3, so sums across records need BigDecimal.
             */
            private String trade_fee; //费用
            /**
             * coupon_info is stored as a single string, and nothing here splits or parses it.
             */
            private String coupon_info;
            private String trade_time; //交易时间
            private String pay_type;
            private String c_time; //创建时间
            /**
             * ref_orderid, event_ref_id, src_ref_id and target_ref_id are kept as text, and none
             * is checked against orderid or against any other record.
             */
            private String ref_orderid;
            private String event_ref_id;
            private String plogid;
            /**
             * u_time sits beside c_time as a second time value. Both are text, so ordering records
             * by either means parsing first, because strings like "9:05" and "10:05" sort wrongly
             * as text.
             */
            private String u_time;
            /**
             * cuserid and userid are separate fields, and nothing here requires them to match.
             */
            private String cuserid;
            private String userid;
            /**
             * Repeats the group key of the enclosing TotalListBean, but nothing keeps the two in
             * step, so regrouping records by this field can give a different split from the groups
             * as received.
             */
            private String c_group_time;
            private String order_no; //订单流水号
            /**
             * platform and pay_type are free text, and no set of allowed values is enforced here.
             */
            private String platform;
            private String trade_money; //交易金额
            private String buy_type; //购买类型
            private String src_ref_id;

            private String src_moneyid;//	相关标ID
            private String target_moneyid;//	目标ID
            private String target_ref_id;
            private String trade_principal;//	交易本金

            public String getOrderid() {
                return orderid;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public String getTrade_fee() {
                return trade_fee;
            }

            public String getCoupon_info() {
                return coupon_info;
            }

            public String getTrade_time() {
                return trade_time;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getC_time() {
                return c_time;
            }

            public String getRef_orderid() {
                return ref_orderid;
            }

            public String getEvent_ref_id() {
                return event_ref_id;
            }

            public String getPlogid() {
                return plogid;
            }

            public String getU_time() {
                return u_time;
            }

            public String getCuserid() {
                return cuserid;
            }

            public String getUserid() {
                return userid;
            }

            public String getC_group_time() {
                return c_group_time;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getPlatform() {
                return platform;
            }

            public String getTrade_money() {
                return trade_money;
            }

            public String getBuy_type() {
                return buy_type;
            }

            public String getSrc_ref_id() {
                return src_ref_id;
            }

            public String getSrc_moneyid() {
                return src_moneyid;
            }

            public String getTarget_moneyid() {
                return target_moneyid;
            }

            public String getTarget_ref_id() {
                return target_ref_id;
            }

            public String getTrade_principal() {
                return trade_principal;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTrade_fee(String trade_fee) {
                this.trade_fee = trade_fee;
            }

            public void setCoupon_info(String coupon_info) {
                this.coupon_info = coupon_info;
            }

            public void setTrade_time(String trade_time) {
                this.trade_time = trade_time;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }

            public void setRef_orderid(String ref_orderid) {
                this.ref_orderid = ref_orderid;
            }

            public void setEvent_ref_id(String event_ref_id) {
                this.event_ref_id = event_ref_id;
            }

            public void setPlogid(String plogid) {
                this.plogid = plogid;
            }

            public void setU_time(String u_time) {
                this.u_time = u_time;
            }

            public void setCuserid(String cuserid) {
                this.cuserid = cuserid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setC_group_time(String c_group_time) {
                this.c_group_time = c_group_time;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setTrade_money(String trade_money) {
                this.trade_money = trade_money;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            public void setSrc_ref_id(String src_ref_id) {
                this.src_ref_id = src_ref_id;
            }

            public void setSrc_moneyid(String src_moneyid) {
                this.src_moneyid = src_moneyid;
            }

            public void setTarget_moneyid(String target_moneyid) {
                this.target_moneyid = target_moneyid;
            }

            public void setTarget_ref_id(String target_ref_id) {
                this.target_ref_id = target_ref_id;
            }

            public void setTrade_principal(String trade_principal) {
                this.trade_principal = trade_principal;
            }
        }
    }
}
