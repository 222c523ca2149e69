/*
 * Private fields with getters only: status, msg and the single TrainingItem come from the parsed
 * reply and have no setters.
 */
package top.melmevex.kangaroofit.model.entity;

/**
 * Server answer carrying one training record.
 */
public class TrainingItemResponse {
    private int status;
    private String msg;
    private TrainingItem trainData;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public TrainingItem getTrainData() {
        return trainData;
    }
}
