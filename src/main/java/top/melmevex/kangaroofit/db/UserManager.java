/*
 * Tracks the logged-in account in the static currentUser and hands lookup and creation to DBUtil.
 */
package top.melmevex.kangaroofit.db;

import top.melmevex.kangaroofit.bean.User;

public class UserManager {
    public static User currentUser;
    public static String adminLabel = "admin";

    private static final UserManager ourInstance = new UserManager();

    public static UserManager getInstance() {
        return ourInstance;
    }

    private UserManager() {
    }

    public boolean userLogin(String userName, String pwd) {
        // A failed login clears any previous user, because the lookup's null is stored.
        currentUser = DBUtil.getInstance().getUser(userName, pwd);
        return currentUser != null;
    }

    public void userLoginOut() {
        currentUser = null;
    }

    public Boolean addUser(String userName) {
        return DBUtil.getInstance().addUser(userName);
    }

    public Boolean deleteUser(String userName) {
        return true;
    }

    public Boolean editUser(String userName, User user) {
        return true;
    }

    public boolean isAdmin() {
        // Admin rights come only from the user name matching adminLabel.
        return currentUser != null && currentUser.getUserName().equals(adminLabel);
    }
}
