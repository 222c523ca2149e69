/*
 * Holds eight string fields. Setters exist only for nickname, sex, birthday, height and weight.
 * id, telNum and features change only when the whole object is replaced, as EditSignActivity does
 * with the server's reply.
 */
package top.melmevex.kangaroofit.model.entity;

import java.io.Serializable;

/**
 * The signed-in user as the fitness server returns it; every value is kept as the server's text.
 */
public class User implements Cloneable, Serializable {
    private String id;
    private String telNum;
    private String nickName;
    private String sex;
    private String birthday;
    private String height;
    private String weight;
    /**
     * Holds the motto that EditSignActivity shows and edits.
     */
    private String features;

    public String getId() {
        return id;
    }

    public String getTelNum() {
        return telNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFeatures() {
        return features;
    }

    /**
     * Object.clone makes a shallow copy. Since every field is an immutable String and the setters
     * replace references, editing the copy leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
