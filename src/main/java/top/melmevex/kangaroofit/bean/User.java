/*
 * Holds one local account's name, password and use counts as a Serializable value that UserList
 * carries. The constructor sets only the name and password, so times and maxTimes start at 0, and
 * nothing here compares times against maxTimes.
 */
package top.melmevex.kangaroofit.bean;

import java.io.Serializable;

/**
 * A local account kept in the local file; times counts its uses up to maxTimes.
 */
public class User implements Serializable {
    private String userName;
    private String pwd;
    private int times;
    private int maxTimes;

    public User(String userName, String pwd) {
        this.userName = userName;
        this.pwd = pwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }
}
