package top.melmevex.kangaroofit.model.entity;

/**
 * Server answer carrying the user's training totals.
 */
public class TrainDataResponse {
    /**
     * This reply has no status or msg, unlike the others.
     */
    private TrainData trainDataTotal;

    public TrainData getTrainDataTotal() {
        return trainDataTotal;
    }
}
