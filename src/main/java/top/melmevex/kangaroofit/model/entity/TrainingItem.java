/*
 * Holds one training record with a mode code, time, calories, eight body-area intensities and six
 * mode parameters, all strings and primitives. Each field has a plain getter and setter whose name
 * keeps the field's underscores. None of them checks ranges or derives one value from another.
 * Because the class is Serializable, any field added later must be Serializable too.
 */
package top.melmevex.kangaroofit.model.entity;

import java.io.Serializable;

/**
 * One training session: mode, minutes (period), calories and the intensity per body area;
 * the field names are the server's, sent back to it as form fields.
 */
public class TrainingItem implements Serializable {
    /**
     * Kept as text, exactly as received, not as a number.
     */
    private String training_id;
    /**
     * A mode code; ModeTraining.modeParaMap maps it to a display name, and a code missing from
     * that map gives null from get.
     */
    private String training_mode;
    private double calories;
    /**
     * Minutes as a double, so fractions are kept. seconds is a separate int, and neither value is
     * computed from the other here.
     */
    private double period;
    private int seconds;
    /**
     * The server's timestamp text, not parsed here, so any sorting or formatting is up to the
     * caller.
     */
    private String create_time;
    /**
     * Intensities for eight body areas, one int each, 0 unless set.
     */
    private int body_value_arm;
    private int body_value_chest;
    private int body_value_ab;
    private int body_value_shoulder;
    private int body_value_back;
    private int body_value_waist;
    private int body_value_hip;
    private int body_value_leg;
    /**
     * Six mode parameters kept as plain ints; mode_value_dowm keeps its spelling because the field
     * names are the ones the server uses.
     */
    private int mode_value_on;
    private int mode_value_off;
    private int mode_value_frequency;
    private int mode_value_wide;
    private int mode_value_climb;
    private int mode_value_dowm;

    public String getTraining_id() {
        return training_id;
    }

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }

    public String getTraining_mode() {
        return training_mode;
    }

    public void setTraining_mode(String training_mode) {
        this.training_mode = training_mode;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * Does not update period, so a caller that sets one must set the other if both are shown.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getBody_value_arm() {
        return body_value_arm;
    }

    public void setBody_value_arm(int body_value_arm) {
        this.body_value_arm = body_value_arm;
    }

    public int getBody_value_chest() {
        return body_value_chest;
    }

    public void setBody_value_chest(int body_value_chest) {
        this.body_value_chest = body_value_chest;
    }

    public int getBody_value_ab() {
        return body_value_ab;
    }

    public void setBody_value_ab(int body_value_ab) {
        this.body_value_ab = body_value_ab;
    }

    public int getBody_value_shoulder() {
        return body_value_shoulder;
    }

    public void setBody_value_shoulder(int body_value_shoulder) {
        this.body_value_shoulder = body_value_shoulder;
    }

    public int getBody_value_back() {
        return body_value_back;
    }

    public void setBody_value_back(int body_value_back) {
        this.body_value_back = body_value_back;
    }

    public int getBody_value_waist() {
        return body_value_waist;
    }

    public void setBody_value_waist(int body_value_waist) {
        this.body_value_waist = body_value_waist;
    }

    public int getBody_value_hip() {
        return body_value_hip;
    }

    public void setBody_value_hip(int body_value_hip) {
        this.body_value_hip = body_value_hip;
    }

    public int getBody_value_leg() {
        return body_value_leg;
    }

    public void setBody_value_leg(int body_value_leg) {
        this.body_value_leg = body_value_leg;
    }

    public int getMode_value_on() {
        return mode_value_on;
    }

    public void setMode_value_on(int mode_value_on) {
        this.mode_value_on = mode_value_on;
    }

    public int getMode_value_off() {
        return mode_value_off;
    }

    public void setMode_value_off(int mode_value_off) {
        this.mode_value_off = mode_value_off;
    }

    public int getMode_value_frequency() {
        return mode_value_frequency;
    }

    public void setMode_value_frequency(int mode_value_frequency) {
        this.mode_value_frequency = mode_value_frequency;
    }

    public int getMode_value_wide() {
        return mode_value_wide;
    }

    public void setMode_value_wide(int mode_value_wide) {
        this.mode_value_wide = mode_value_wide;
    }

    public int getMode_value_climb() {
        return mode_value_climb;
    }

    public void setMode_value_climb(int mode_value_climb) {
        this.mode_value_climb = mode_value_climb;
    }

    public int getMode_value_dowm() {
        return mode_value_dowm;
    }

    public void setMode_value_dowm(int mode_value_dowm) {
        this.mode_value_dowm = mode_value_dowm;
    }
}
