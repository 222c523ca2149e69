/*
 * Private fields with getters only: the server's status, its message and the calorie entries come
 * from the parsed reply and have no setters.
 */
package top.melmevex.kangaroofit.model.entity;

import java.util.List;

/**
 * A page of the calorie history, newest first.
 */
public class CalorieResponse {
    private int status;
    private String msg;
    private List<CalorieRecord> calorieList;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CalorieRecord> getCalorieList() {
        return calorieList;
    }
}
