package top.melmevex.kangaroofit.model.entity;

/**
 * One entry of the weight history.
 */
public class WeightRecord {
    /**
     * Kept as text; parse it before doing arithmetic.
     */
    private String weight;
    private String create_time;

    public String getWeight() {
        return weight;
    }

    public String getCreate_time() {
        return create_time;
    }
}
