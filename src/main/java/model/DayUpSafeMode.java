package model;

/**
 * Safety and comparison texts and pictures of a current product.
 */
public class DayUpSafeMode {
    private String type;
    private String shili;
    private String shili_text;
    private String zaiquan;
    private String zaiquan_text;
    private String tongka;
    private String tongka_text;
    private String touzi_text;
    private String pic10;
    private String pic11;
    private String pic12;
    private String pic13;
    private String pic17;

    public String getType() {
        return type;
    }

    public String getShili() {
        return shili;
    }

    public String getShili_text() {
        return shili_text;
    }

    public String getZaiquan() {
        return zaiquan;
    }

    public String getZaiquan_text() {
        return zaiquan_text;
    }

    public String getTongka() {
        return tongka;
    }

    public String getTongka_text() {
        return tongka_text;
    }

    public String getTouzi_text() {
        return touzi_text;
    }

    public String getPic10() {
        return pic10;
    }

    public String getPic11() {
        return pic11;
    }

    public String getPic12() {
        return pic12;
    }

    public String getPic13() {
        return pic13;
    }

    public String getPic17() {
        return pic17;
    }
}
