/*
 * One shared instance holds three plain references that screens read and replace: the signed-in
 * user, a separate User for profile edits, and the training totals. Setters store the given object
 * itself, so each getter returns null until its setter runs, and all three values are lost when
 * the process ends.
 */
package top.melmevex.kangaroofit.model;

import top.melmevex.kangaroofit.model.entity.TrainData;
import top.melmevex.kangaroofit.model.entity.User;

/**
 * Keeps the signed-in user, the copy being edited during profile setup and the last training
 * totals, in memory only.
 */
public class KanUserManager {
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final KanUserManager ourInstance = new KanUserManager();

    private User user;
    private User userTemp;
    private TrainData totalTrainData;

    public static KanUserManager getInstance() {
        return ourInstance;
    }

    private KanUserManager() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUserTemp() {
        return userTemp;
    }

    public void setUserTemp(User userTemp) {
        this.userTemp = userTemp;
    }

    public TrainData getTotalTrainData() {
        return totalTrainData;
    }

    public void setTotalTrainData(TrainData totalTrainData) {
        this.totalTrainData = totalTrainData;
    }
}
