package top.melmevex.kangaroofit.model.entity;

/**
 * One entry of the calorie history.
 */
public class CalorieRecord {
    /**
     * Both values stay as the server's text.
     */
    private String calorie;
    private String create_time;

    public String getCalorie() {
        return calorie;
    }

    public String getCreate_time() {
        return create_time;
    }
}
