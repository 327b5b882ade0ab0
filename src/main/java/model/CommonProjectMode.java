package model;

/**
 * Detail of a current product, shown on the project tab.
 */
public class CommonProjectMode {
    private String type;
    private String url;
    private String rate;
    private String max_amount;
    private String start_time;
    private String end_time;
    private String return_type;
    private String process_money;
    private String investRateFinish;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getRate() {
        return rate;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getReturn_type() {
        return return_type;
    }

    public String getProcess_money() {
        return process_money;
    }

    public String getInvestRateFinish() {
        return investRateFinish;
    }
}
