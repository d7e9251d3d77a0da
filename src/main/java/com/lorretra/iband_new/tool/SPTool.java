/*
 * Keeps a few app flags and values in one SharedPreferences file. The two first-run flags read
 * true until their setter stores false, and no method sets them back to true. The photo and
 * dial-position setters use commit and return whether the write succeeded. The flag setters use
 * apply, which writes in the background and returns nothing.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SPTool {
    private Gson gson;
    private SharedPreferences settings;
    private static final String SETTING_INFOS = "LorretraSharedPreferences";
    public final static String SP_USER_INFO_FIRST = "SP_USER_INFO_FIRST_BOOT";
    public final static String SP_APP_FIRST = "SP_APP_FIRST";
    public final static String SP_User_Photo = "SP_User_Photo";

    public SPTool(Context context) {
        gson  = new Gson();
        settings = context.getSharedPreferences(SETTING_INFOS, 0);
    }


    /**
     * 保存头像
     * @param photo
     */
    public boolean setUserPhoto(String photo){
        return settings.edit().putString(SP_User_Photo,photo).commit();
    }

    public String getUserPhoto(){
        return settings.getString(SP_User_Photo,"");
    }


    /**
     * app引导
     */
    public void setAppFirst(){
        settings.edit().putBoolean(SP_APP_FIRST,false).apply();
    }
    public boolean getAppFirst(){
        return settings.getBoolean(SP_APP_FIRST,true);
    }

    /**
     * 首次进入main引导
     */
    public void setUserInfoFirst(){
        settings.edit().putBoolean(SP_USER_INFO_FIRST,false).apply();
    }
    public boolean getUserInfoFirst(){
        return settings.getBoolean(SP_USER_INFO_FIRST,true);
    }
    /**
     * 上次点击本地表盘的位置
     */
    public boolean setLastClickLocalDialPosition(String deviceID,int position){
        // The device id itself is the key, so each device keeps its own position in the shared
        // file; a device with no saved value reads 0.
        return settings.edit().putInt(deviceID,position).commit();
    }
    public int getLastClickLocalDialPosition(String deviceID){
        return settings.getInt(deviceID,0);
    }
}
