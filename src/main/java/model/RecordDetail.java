package model;

/**
 * The details of one trade: its state and its times.
 */
public class RecordDetail {
    private String order_status;
    private String trade_time;
    private String u_time;

    public String getOrder_status() {
        return order_status;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public String getU_time() {
        return u_time;
    }
}
