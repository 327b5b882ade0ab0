package model;

/**
 * The body {"uid": …} of the old user requests.
 */
public class UidObj {
    private String uid;

    public UidObj(String uid) {
        this.uid = uid;
    }
}
