/*
 * Private fields with getters only: status, msg and the weight entries come from the parsed reply
 * and have no setters.
 */
package top.melmevex.kangaroofit.model.entity;

import java.util.List;

/**
 * A page of the weight history, newest first.
 */
public class WeightResponse {
    private int status;
    private String msg;
    private List<WeightRecord> weightList;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<WeightRecord> getWeightList() {
        return weightList;
    }
}
