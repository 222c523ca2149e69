/*
 * Looks up and adds accounts in the in-memory list held by LocalData.ul; nothing here writes to
 * disk.
 */
package top.melmevex.kangaroofit.db;

import java.util.ArrayList;

import top.melmevex.kangaroofit.bean.User;

public class DBUtil {
    public final static int MAX_COUNT = 11;

    private static final DBUtil ourInstance = new DBUtil();

    public static DBUtil getInstance() {
        return ourInstance;
    }

    private DBUtil() {
    }


    /**
     * Returns the first entry that matches both name and password, or null if none matches or the
     * store isn't loaded yet.
     */
    public User getUser(String userName, String pwd) {
        User user = null;
        if (LocalData.ul == null || LocalData.ul.userList == null) {
            return null;
        }
        ArrayList<User> users = LocalData.ul.userList;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserName().equals(userName) && users.get(i).getPwd().equals(pwd)) {
                user = users.get(i);
                break;
            }
        }
        return user;
    }

    public Boolean addUser(String userName) {
        // LocalData.ul must be loaded first; the new entry gets a fixed default password,
        // duplicates aren't checked, and the result is always true.
        LocalData.ul.userList.add(new User(userName, "000000"));
        return true;
    }

    public void initData() {
    }
}
