/*
 * Private fields with getters only: status, msg and the list of training items come from the
 * parsed reply and have no setters.
 */
package top.melmevex.kangaroofit.model.entity;

import java.util.List;

/**
 * A page of the training history, newest first.
 */
public class TrainingResponse {
    private int status;
    private String msg;
    private List<TrainingItem> itemList;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<TrainingItem> getItemList() {
        return itemList;
    }
}
