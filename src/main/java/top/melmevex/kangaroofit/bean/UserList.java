/*
 * A Serializable holder for the local accounts; its list starts null until it is assigned.
 */
package top.melmevex.kangaroofit.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserList implements Serializable {
    public ArrayList<User> userList;
}
