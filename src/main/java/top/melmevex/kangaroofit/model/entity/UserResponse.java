package top.melmevex.kangaroofit.model.entity;

/**
 * Server answer carrying a user: status 0 is success, otherwise msg says why.
 */
public class UserResponse {
    private int status;
    private String msg;
    /**
     * Read user only after seeing status 0, as EditSignActivity does.
     */
    private User user;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }
}
