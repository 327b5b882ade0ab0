package model;

/**
 * The answer to a pay verify code.
 */
public class PayValidate {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
