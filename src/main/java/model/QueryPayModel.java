package model;

/**
 * The state of a paid order.
 */
public class QueryPayModel {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
