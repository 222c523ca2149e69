/*
 * A plain data holder with no logic: each getter and setter returns or stores its field unchanged,
 * with no range checks and no link between related fields. DBHelper loads it by deviceMac and
 * saves it with insertOrReplace, and its session hands back the same instance that was saved.
 * Callers fill it either field by field after the empty constructor or all at once through the
 * long constructor.
 */
package top.melmevex.kangaroofit.bean;

import top.melmevex.kangaroofit.zcontrol.protocol.commands.CH;

/**
 * One device's stored program: mode, times, and per channel its intensity and on/off switch.
 * ProgramDao keeps it in the PROGRAM table; the all-fields constructor takes the columns in
 * table order.
 */
public class Program {
    /**
     * Boxed so it can be null for a program that has never been stored. DBHelper.saveProgram
     * copies the stored row's id into it when a row with the same deviceMac exists, so
     * insertOrReplace overwrites that row instead of adding another.
     */
    private Long id;
    /**
     * userName and modeName are free text, and nothing here ties modeName to modeId.
     */
    private String userName;
    private String modeName;
    /**
     * Each time value below travels with a companion Progress int. The setters change one without
     * the other, so code that edits a time must also set its Progress if both are read later.
     */
    private int trainTime;
    private int trainTimeProgress;
    private int operationTime;
    private int operationTimeProgress;
    private int pauseTime;
    private int pauseTimeProgress;
    private int riseTime;
    private int riseTimeProgress;
    private int fallTime;
    private int fallTimeProgress;
    private int widthTime;
    private int widthTimeProgress;
    /**
     * frequency stands alone, with no Progress companion.
     */
    private int frequency;
    private String deviceName;
    /**
     * The lookup key: DBHelper.getProgram matches this exact string, and saveProgram keeps one row
     * per value. Example: a program with id 3 and mac A is given mac B and saved, and B has no
     * row. It keeps id 3, so it overwrites row 3, which then holds mac B.
     */
    private String deviceMac;
    /**
     * Connection state and operation status are kept as text. opStatus is a separate boolean, and
     * no setter here keeps it in step with operationStatus.
     */
    private String deviceBLEState;
    private String operationStatus;
    private boolean opStatus;
    private int modeId;
    // A new program has every channel off, in CH's mask form.
    private int deviceChannelStatus = CH.ALLOFF;
    /**
     * Nine channels, numbered 0 to 8, each with an intensity int and an on/off boolean. These
     * booleans and deviceChannelStatus are set independently, so a change to one does not show in
     * the other.
     */
    private int intensityC0;
    private boolean c0S;
    private int intensityC1;
    private boolean c1S;
    private int intensityC2;
    private boolean c2S;
    private int intensityC3;
    private boolean c3S;
    private int intensityC4;
    private boolean c4S;
    private int intensityC5;
    private boolean c5S;
    private int intensityC6;
    private boolean c6S;
    private int intensityC7;
    private boolean c7S;
    private int intensityC8;
    private boolean c8S;

    /**
     * Leaves every field at its Java default (id null, numbers 0, booleans false, strings null),
     * except deviceChannelStatus, which keeps its CH.ALLOFF initializer.
     */
    public Program() {
    }

    /**
     * Takes all 41 fields in declaration order and copies each as given. Unlike the empty
     * constructor, it sets deviceChannelStatus from its argument, so the CH.ALLOFF default does
     * not apply here.
     */
    public Program(Long id, String userName, String modeName, int trainTime, int trainTimeProgress, int operationTime, int operationTimeProgress, int pauseTime, int pauseTimeProgress, int riseTime, int riseTimeProgress, int fallTime, int fallTimeProgress, int widthTime, int widthTimeProgress, int frequency, String deviceName, String deviceMac, String deviceBLEState, String operationStatus, boolean opStatus, int modeId, int deviceChannelStatus, int intensityC0, boolean c0S, int intensityC1, boolean c1S, int intensityC2, boolean c2S, int intensityC3, boolean c3S, int intensityC4, boolean c4S, int intensityC5, boolean c5S, int intensityC6, boolean c6S, int intensityC7, boolean c7S, int intensityC8, boolean c8S) {
        this.id = id;
        this.userName = userName;
        this.modeName = modeName;
        this.trainTime = trainTime;
        this.trainTimeProgress = trainTimeProgress;
        this.operationTime = operationTime;
        this.operationTimeProgress = operationTimeProgress;
        this.pauseTime = pauseTime;
        this.pauseTimeProgress = pauseTimeProgress;
        this.riseTime = riseTime;
        this.riseTimeProgress = riseTimeProgress;
        this.fallTime = fallTime;
        this.fallTimeProgress = fallTimeProgress;
        this.widthTime = widthTime;
        this.widthTimeProgress = widthTimeProgress;
        this.frequency = frequency;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceBLEState = deviceBLEState;
        this.operationStatus = operationStatus;
        this.opStatus = opStatus;
        this.modeId = modeId;
        this.deviceChannelStatus = deviceChannelStatus;
        this.intensityC0 = intensityC0;
        this.c0S = c0S;
        this.intensityC1 = intensityC1;
        this.c1S = c1S;
        this.intensityC2 = intensityC2;
        this.c2S = c2S;
        this.intensityC3 = intensityC3;
        this.c3S = c3S;
        this.intensityC4 = intensityC4;
        this.c4S = c4S;
        this.intensityC5 = intensityC5;
        this.c5S = c5S;
        this.intensityC6 = intensityC6;
        this.c6S = c6S;
        this.intensityC7 = intensityC7;
        this.c7S = c7S;
        this.intensityC8 = intensityC8;
        this.c8S = c8S;
    }

    public Long getId() {
        return id;
    }

    /**
     * saveProgram overwrites this with the stored row's id whenever the program's deviceMac is
     * already stored, so an id set here only takes effect when the mac is new.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public int getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(int trainTime) {
        this.trainTime = trainTime;
    }

    public int getTrainTimeProgress() {
        return trainTimeProgress;
    }

    public void setTrainTimeProgress(int trainTimeProgress) {
        this.trainTimeProgress = trainTimeProgress;
    }

    public int getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(int operationTime) {
        this.operationTime = operationTime;
    }

    public int getOperationTimeProgress() {
        return operationTimeProgress;
    }

    public void setOperationTimeProgress(int operationTimeProgress) {
        this.operationTimeProgress = operationTimeProgress;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public int getPauseTimeProgress() {
        return pauseTimeProgress;
    }

    public void setPauseTimeProgress(int pauseTimeProgress) {
        this.pauseTimeProgress = pauseTimeProgress;
    }

    public int getRiseTime() {
        return riseTime;
    }

    public void setRiseTime(int riseTime) {
        this.riseTime = riseTime;
    }

    public int getRiseTimeProgress() {
        return riseTimeProgress;
    }

    public void setRiseTimeProgress(int riseTimeProgress) {
        this.riseTimeProgress = riseTimeProgress;
    }

    public int getFallTime() {
        return fallTime;
    }

    public void setFallTime(int fallTime) {
        this.fallTime = fallTime;
    }

    public int getFallTimeProgress() {
        return fallTimeProgress;
    }

    public void setFallTimeProgress(int fallTimeProgress) {
        this.fallTimeProgress = fallTimeProgress;
    }

    public int getWidthTime() {
        return widthTime;
    }

    public void setWidthTime(int widthTime) {
        this.widthTime = widthTime;
    }

    public int getWidthTimeProgress() {
        return widthTimeProgress;
    }

    public void setWidthTimeProgress(int widthTimeProgress) {
        this.widthTimeProgress = widthTimeProgress;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    /**
     * Changes which stored row the next saveProgram finds; the deviceMac field's example shows
     * what happens to the old row.
     */
    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceBLEState() {
        return deviceBLEState;
    }

    public void setDeviceBLEState(String deviceBLEState) {
        this.deviceBLEState = deviceBLEState;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Boolean getters in this class use the get prefix (getOpStatus, getC0S to getC8S) rather than
     * is, so callers must use these names.
     */
    public boolean getOpStatus() {
        return opStatus;
    }

    public void setOpStatus(boolean opStatus) {
        this.opStatus = opStatus;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public int getDeviceChannelStatus() {
        return deviceChannelStatus;
    }

    /**
     * Replaces the whole value at once and leaves c0S to c8S as they were.
     */
    public void setDeviceChannelStatus(int deviceChannelStatus) {
        this.deviceChannelStatus = deviceChannelStatus;
    }

    public int getIntensityC0() {
        return intensityC0;
    }

    /**
     * No clamping: any int is stored, including negatives, so range checks belong to the caller;
     * the same holds for every intensity and time setter.
     */
    public void setIntensityC0(int intensityC0) {
        this.intensityC0 = intensityC0;
    }

    public boolean getC0S() {
        return c0S;
    }

    /**
     * Changes only this channel's flag. intensityC0 is left as it was when the switch goes off, so
     * the stored intensity is still there if the switch is turned back on.
     */
    public void setC0S(boolean c0S) {
        this.c0S = c0S;
    }

    public int getIntensityC1() {
        return intensityC1;
    }

    public void setIntensityC1(int intensityC1) {
        this.intensityC1 = intensityC1;
    }

    public boolean getC1S() {
        return c1S;
    }

    public void setC1S(boolean c1S) {
        this.c1S = c1S;
    }

    public int getIntensityC2() {
        return intensityC2;
    }

    public void setIntensityC2(int intensityC2) {
        this.intensityC2 = intensityC2;
    }

    public boolean getC2S() {
        return c2S;
    }

    public void setC2S(boolean c2S) {
        this.c2S = c2S;
    }

    public int getIntensityC3() {
        return intensityC3;
    }

    public void setIntensityC3(int intensityC3) {
        this.intensityC3 = intensityC3;
    }

    public boolean getC3S() {
        return c3S;
    }

    public void setC3S(boolean c3S) {
        this.c3S = c3S;
    }

    public int getIntensityC4() {
        return intensityC4;
    }

    public void setIntensityC4(int intensityC4) {
        this.intensityC4 = intensityC4;
    }

    public boolean getC4S() {
        return c4S;
    }

    public void setC4S(boolean c4S) {
        this.c4S = c4S;
    }

    public int getIntensityC5() {
        return intensityC5;
    }

    public void setIntensityC5(int intensityC5) {
        this.intensityC5 = intensityC5;
    }

    public boolean getC5S() {
        return c5S;
    }

    public void setC5S(boolean c5S) {
        this.c5S = c5S;
    }

    public int getIntensityC6() {
        return intensityC6;
    }

    public void setIntensityC6(int intensityC6) {
        this.intensityC6 = intensityC6;
    }

    public boolean getC6S() {
        return c6S;
    }

    public void setC6S(boolean c6S) {
        this.c6S = c6S;
    }

    public int getIntensityC7() {
        return intensityC7;
    }

    public void setIntensityC7(int intensityC7) {
        this.intensityC7 = intensityC7;
    }

    public boolean getC7S() {
        return c7S;
    }

    public void setC7S(boolean c7S) {
        this.c7S = c7S;
    }

    public int getIntensityC8() {
        return intensityC8;
    }

    public void setIntensityC8(int intensityC8) {
        this.intensityC8 = intensityC8;
    }

    public boolean getC8S() {
        return c8S;
    }

    public void setC8S(boolean c8S) {
        this.c8S = c8S;
    }
}
