/*
 * Request bean for the SaveLoginData POST: each of its six string fields becomes one form
 * parameter under its own field name, while the inherited path, being transient, stays out of the
 * form.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * Daily login statistics; every field is a form parameter.
 */
public class SaveLoginDataBean extends Bean {
    /**
     * Every value is a string and is sent as set, with no range or format check here, so numbers
     * such as age or login_num must be turned into text by the caller.
     */
    private String age;
    private String login_num;
    private String logintime;
    private String sex;
    private String city;
    private String country;

    public SaveLoginDataBean() {
        super(PathsEnum.SaveLoginData);
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLogin_num() {
        return login_num;
    }

    public void setLogin_num(String login_num) {
        this.login_num = login_num;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
