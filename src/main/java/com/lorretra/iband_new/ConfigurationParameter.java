/*
 * Holds integer codes for the publish platforms, plus a mutable static selecting the current one
 * (Google by default).
 */
package com.lorretra.iband_new;

public class ConfigurationParameter {

    /**
     * Beta 版
     */
    public final static int Beta = 0;
    /**
     * 应用宝版
     */
    public final static int YingYongBao = 1;

    /**
     * Google 版
     */
    public final static int Google = 2;
    /**
     * 发布平台
     */
    public static int publishPlatform = Google;

}
