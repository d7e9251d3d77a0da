/*
 * Holds string command codes made of digits, one for each device action or on/off setting, with no
 * behavior of its own. No two constants share a value, so string equality tells any two of them
 * apart.
 */
package com.lorretra.manridyblelib.Data;

/**
 * <p>描述:指令类型</p>
 */
public class BleCmdType {

    /**
     * The alert codes run from 1000 to 1005 in sequence.
     */
    public static final String Alert_Phone      = "1000";   //来电信息
    public static final String Alert_Msm        = "1001";   //信息提醒
    public static final String Alert_APP        = "1002";   //APP信息提醒
    public static final String Alert_CallPhone_OFFHOOK = "1003";
    public static final String Alert_CallPhone_IDLE  = "1004";
    public static final String Alert_affirmFind = "1005";

    /**
     * In each On/Off pair from here down to Stress, On is the odd code and Off is the even code
     * one below it, e.g. 161 and 160.
     */
    public static final String LostAlert_On     = "161";  // 防丢提醒
    public static final String LostAlert_Off    = "160";
    /**
     * find_0 to find_3 are four consecutive codes, 101 to 104.
     */
    public static final String find_0 = "101";
    public static final String find_1 = "102";
    public static final String find_2 = "103";
    public static final String find_3 = "104";
    public static final String HR_Off           = "170";    //心率开关关闭
    public static final String HR_On            = "171";    //心率开关打开
    public static final String Wrist_On         = "121";    //抬腕亮屏开
    public static final String Wrist_Off        = "120";    //抬腕亮屏关

    public static final String EcgHR_On           = "173";    // ECG测试
    public static final String EcgHR_Off          = "172";

    public static final String Glu_On           = "191";    // GLU测试
    public static final String Glu_Off          = "190";

    public static final String Micro_Off        = "180";    //微循环关
    public static final String Micto_On         = "181";    //微循环开

    public static final String Stress_Off        = "200";    // 压力
    public static final String Stress_On         = "201";

    public static final String Camera_Close     = "110";
    public static final String Camera_Open      = "111";
    public static final String Camera_Complete  = "112";

    /**
     * The three light levels, low, center and high, take 130 to 132.
     */
    public static final String Light_low          = "130";
    public static final String Light_center       = "131";
    public static final String Light_high         = "132";


    public static final String Time_24          = "150";    // 时间 24小时
    public static final String Time_12          = "151";    // 时间 12小时制


    public static final String GET_FIRMWARE_INFO= "20001";  // 固件类型

    public static final String GetTestSleep = "20000";

    /**
     * Unlike the pairs above, in the 700 range the on code is the even one and off is one higher;
     * 702 to 704 are three more codes marked as switching on.
     */
    public static final String TEMP_ON          = "700";    //体温开关打开
    public static final String TEMP_OFF         = "701";    //体温开关关闭
    public static final String TEMP_ON_frontal  = "702";    //体温开关打开
    public static final String TEMP_ON_carpal   = "703";    //体温开关打开
    public static final String TEMP_ON_matter   = "704";    //体温开关打开

    public static final String BLOOD_PRESSURE_ON = "720";    //血压开关打开
    public static final String BLOOD_PRESSURE_OFF= "721";    //血压开关关闭

    public static final String BLOOD_OXYGEN_ON  = "710";    //血氧开关打开
    public static final String BLOOD_OXYGEN_OFF = "711";    //血氧开关关闭


}
