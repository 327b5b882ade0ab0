package model;

/**
 * The payload of a push notification.
 */
public class PushObject {
    private String msg_type;
    private String news_id;

    public String getMsg_type() {
        return msg_type;
    }

    public String getNews_id() {
        return news_id;
    }
}
