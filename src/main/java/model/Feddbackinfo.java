package model;

import java.io.Serializable;

/**
 * A feedback the user sent: the problem, its time and an optional picture (site + path).
 */
public class Feddbackinfo implements Serializable {
    public String problem;
    public String c_time;
    public String image;
    public String imgSite;
}
