/*
 * Collects the device, user and questionnaire answers sent with the getSurveyData request.
 * HttpTool.postAsyn copies every getter into a form field of the same name. onResponse reads the
 * reply into getSurveyData_Bean and reports success only when its status is 1. Each value is a
 * String, including age, height, weight and step size, so callers must format numbers before
 * setting them.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

public class getSurveyDataBean extends Bean {

    //设备mac地址
    private String mac;
    //App名
    private String app_name = "iband_new";
    //手机系统版本号
    private String phone_system_version;
    //设备ID
    private String device_id;
    //设备昵称
    private String device_name;
    //姓名
    private String username;
    //邮箱
    private String email;
    //固件版本
    private String firmware_edition;
    //软件版本
    private String soft_edition;
    //居住城市
    private String live_city;
    //年龄
    private String age;
    //性别
    private String sex;
    //身高
    private String height;
    //体重
    private String weight;
    //步幅
    private String step_size;
    //问卷调查
    private String question_desc;

    /**
     * The path fixed here selects the survey branches in both HttpTool.postAsyn and
     * HttpTool.onResponse.
     */
    public getSurveyDataBean() {
        super(PathsEnum.getSurveyData);
    }

    public String getMac() {
        // Each getter here turns a null field into an empty string, so each of the sixteen values
        // postAsyn puts in the form map is non-null. A field that was never set goes into the map
        // as "".
        return mac == null ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getApp_name() {
        // app_name starts with a fixed default. If setApp_name(null) is called, this returns ""
        // rather than that default.
        return app_name == null ? "" : app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPhone_system_version() {
        return phone_system_version == null ? "" : phone_system_version;
    }

    public void setPhone_system_version(String phone_system_version) {
        this.phone_system_version = phone_system_version;
    }

    public String getDevice_id() {
        return device_id == null ? "" : device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name == null ? "" : device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirmware_edition() {
        return firmware_edition == null ? "" : firmware_edition;
    }

    public void setFirmware_edition(String firmware_edition) {
        this.firmware_edition = firmware_edition;
    }

    public String getSoft_edition() {
        return soft_edition == null ? "" : soft_edition;
    }

    public void setSoft_edition(String soft_edition) {
        this.soft_edition = soft_edition;
    }

    public String getLive_city() {
        return live_city == null ? "" : live_city;
    }

    public void setLive_city(String live_city) {
        this.live_city = live_city;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height == null ? "" : height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight == null ? "" : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStep_size() {
        return step_size == null ? "" : step_size;
    }

    public void setStep_size(String step_size) {
        this.step_size = step_size;
    }

    public String getQuestion_desc() {
        // The questionnaire text is passed through unchanged. Any structure inside it is up to the
        // caller and the server.
        return question_desc == null ? "" : question_desc;
    }

    public void setQuestion_desc(String question_desc) {
        this.question_desc = question_desc;
    }
}
