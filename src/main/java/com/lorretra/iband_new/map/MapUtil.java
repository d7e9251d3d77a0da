/*
 * Static helpers for the map features: setting up the Baidu map SDK, deciding whether Google
 * services may be used, and turning a stored distance and duration into display strings. A
 * distance unit of 1 selects the form converted through kmToMi.
 */
package com.lorretra.iband_new.map;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.location.ManMapLocation;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import java.util.Locale;

/**
 * 地图工具
 */
public class MapUtil {
    /**
     * 百度地图SDK 初始化
     */
    public static void init(Context context) {
        // Privacy consent is given before initialize, and the SDK exception is swallowed so the
        // coordinate type below is still set to GCJ02.
        SDKInitializer.setAgreePrivacy(context, true);
        try {
            SDKInitializer.initialize(context);
            LocationClient.setAgreePrivacy(true);
        } catch (BaiduMapSDKException ignored) {}
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }
    
    /**
     * 判断App 语言包是否为中文
     */
    public static boolean isChinese(Context context){
        return context.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
    }

    /**
     * 判断当前手机是否可以使用google service
     */
    public static boolean checkGooglePlayServicesAvailable(Context context) {
        MapSPTool tool = new MapSPTool(context);
        ManMapLocation mapLocation = tool.getMapLocation();
        // Google is refused when the stored only-use flag is set or the last stored location is in
        // China; otherwise Play Services must report SUCCESS.
        if(tool.getOnlyUseAmap()){return false;}
        if(mapLocation!=null && mapLocation.isInCN()){return false;}
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }

    /**
     * 将mi转换为km
     */
    public static float miToKmfloat(int mile, int distanceUnit) {
        if (distanceUnit == 1) {
            // The input is divided by 1000 first, e.g. 5000 gives 5.0, which unit 1 then passes
            // through CheckUtil.kmToMi.
            return CheckUtil.kmToMi(mile / 1000.0);
        } else {
            return mile / 1000.0f;
        }
    }

    /**
     * 将mi转换为km
     */
    public static String miToKm(int mile, int distanceUnit) {
        if (distanceUnit == 1) {
            return String.format(Locale.US, "%.2f", CheckUtil.kmToMi(mile / 1000.0));
        } else {
            return String.format(Locale.US, "%.2f", mile / 1000.0);
        }
    }

    /**
     * 计算配速
     */
    public static String getPace(StepModel data, int distanceUnit) {
        String usedTime = "00:00";
        try {
            if (data != null) {
                float mile = data.getStepMileage() / 1000f;
                if (distanceUnit == 1) {
                    mile = (float) CheckUtil.kmToMi(mile);
                }
                float minute = 0;
                // A nonzero step time is taken as minutes; otherwise runTime "h:m:s" is parsed,
                // e.g. "01:02:30" gives 60+2+0.5=62.5 minutes.
                if (data.getStepTime() != 0) {
                    minute = data.getStepTime();
                } else {
                    if (data.getRunTime().split(":").length >= 3) {
                        String[] mTime = data.getRunTime().split(":");
                        float hoursToMin = Integer.valueOf(mTime[0]) * 60;
                        float min = Integer.valueOf(mTime[1]);
                        float second = Integer.valueOf(mTime[2]) / 60f;
                        minute = hoursToMin + min + second;
                    }
                }
                // Zero distance or zero time leaves "00:00". E.g. mileage 5000 and 30 minutes at
                // unit 0: 30/5=6.0 minutes per unit, which is 360 s and is formatted as "06:00".
                if (mile != 0 && minute != 0) {
                    double used = minute / mile;
                    long totalSeconds = Math.round(used * 60);
                    int m1 = (int) (totalSeconds / 60);
                    double m2 = totalSeconds % 60;
                    usedTime = String.format("%02d:%02.0f", m1, m2);
                }
            }
        }catch (Exception e){
            if(data!=null){
                LogUtils.e("step=" + new Gson().toJson(data));
            }
        }
        return usedTime;
    }

}
