/*
 * Holds the app user's profile as a single LitePal row with field defaults, so a newly created
 * object already carries a complete profile before anything is saved. Age, height, weight and
 * strides are strings, so readers must parse them and handle text that is not a number. Sex and
 * the login figures are plain numbers.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import org.litepal.crud.DataSupport;

/**
 * The app user's profile (LitePal, one row). userSex 1 is man; age, height (cm), weight (kg) and
 * the walking/running strides (cm, "0" = derive from height) are kept as text. A new object holds
 * the defaults the profile dialog shows.
 */
public class UserModel extends DataSupport {
    private int id;
    /**
     * Empty rather than null, so a fresh profile can be shown or concatenated without a null
     * check.
     */
    private String userName = "";
    private int userSex = 1;
    /**
     * These are text. "18" must go through Integer.parseInt before any arithmetic, and that call
     * throws on empty or non-numeric input.
     */
    private String userAge = "18";
    private String userHeight = "170";
    private String userWeight = "65";
    /**
     * "0" is a marker, not a real stride. It must be checked before the value is used as a length
     * or divisor.
     */
    private String userStep = "0";
    private String userRunStep = "0";
    /**
     * Starts at 0 and login_num at 0 on a new object until the setters change them.
     */
    private long logintime;
    private int login_num;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public String getUserStep() {
        return userStep;
    }

    public void setUserStep(String userStep) {
        this.userStep = userStep;
    }

    public String getUserRunStep() {
        return userRunStep;
    }

    public void setUserRunStep(String userRunStep) {
        this.userRunStep = userRunStep;
    }

    public long getLogintime() {
        return logintime;
    }

    public void setLogintime(long logintime) {
        this.logintime = logintime;
    }

    public int getLogin_num() {
        return login_num;
    }

    public void setLogin_num(int login_num) {
        this.login_num = login_num;
    }
}
