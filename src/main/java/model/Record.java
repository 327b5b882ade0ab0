package model;

import java.io.Serializable;

/**
 * A trade record (purchase or withdrawal) of the old record lists.
 */
public class Record implements Serializable {
    private long transNo;
    private long jyTime;
    private long flag;
    private long transType;
    private String newtext;

    public long getTransNo() {
        return transNo;
    }

    public long getJyTime() {
        return jyTime;
    }

    public long getFlag() {
        return flag;
    }

    public long getTransType() {
        return transType;
    }

    public String getNewtext() {
        return newtext;
    }
}
