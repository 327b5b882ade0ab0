package model;

/**
 * One investment in a held product: order, principal, yield, state and end date.
 */
public class RegularRecode {
    private String order_no;
    private String lock_principal;
    private String total_yield;
    private String text_status;
    private String end_text;

    public String getOrder_no() {
        return order_no;
    }

    public String getLock_principal() {
        return lock_principal;
    }

    public String getTotal_yield() {
        return total_yield;
    }

    public String getText_status() {
        return text_status;
    }

    public String getEnd_text() {
        return end_text;
    }
}
