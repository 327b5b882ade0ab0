package model;

/**
 * The order created for a purchase.
 */
public class OrderModel {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
