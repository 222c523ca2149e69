package top.melmevex.kangaroofit.model.entity;

/**
 * The user's training totals: calories, minutes and number of sessions.
 */
public class TrainData {
    /**
     * Filled only from the parsed reply; there are no setters.
     */
    private double calories;
    private double timeTotal;
    private int times;

    public double getCalories() {
        return calories;
    }

    public double getTimeTotal() {
        return timeTotal;
    }

    public int getTimes() {
        return times;
    }
}
