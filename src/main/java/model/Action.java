package model;

/**
 * An activity (promotion) of the news centre's list.
 */
public class Action {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
