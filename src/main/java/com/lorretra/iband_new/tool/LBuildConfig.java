/*
 * Holds fixed build constants; the channel checks compare exact strings, so with "Google" set both
 * return false.
 */
package com.lorretra.iband_new.tool;

public class LBuildConfig {

    public static final String channel = "Google";
    public static final String AppName ="iband";
    public static final int VersionCode = 285;


    public static boolean isTencent(){
        return "Tencent".equals(channel);
    }

    /**
     * 华为渠道
     */
    public static boolean isHUAWEI(){
        return "HuaWei".equals(channel);
    }


}
