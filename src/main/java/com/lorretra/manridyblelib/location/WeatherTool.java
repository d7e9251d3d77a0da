/*
 * Collects helpers for the weather and location features. getWeatherLang maps the device language
 * to a weather SDK language. getWeatherType turns a numeric condition code into a category string
 * from "0" to "5". The location methods first check runtime permissions and then read from or
 * register with the Android LocationManager. verify hashes a string with a named digest algorithm,
 * and byte2hex turns the digest into hex text. One shared instance comes from getInstance.
 */
package com.lorretra.manridyblelib.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeatherSDK_Bean;
import com.qweather.sdk.bean.base.Lang;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class WeatherTool {
    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static WeatherTool instance = null;

    public static WeatherTool getInstance() {
        if (instance == null) {
            synchronized (WeatherTool.class) {
                if (instance == null) {
                    instance = new WeatherTool();
                }
            }
        }
        return instance;
    }

    public static Lang getWeatherLang(){
        Lang lang = Lang.EN;
        // Only the language part of the locale is matched, so "zh" maps to simplified Chinese for
        // every region. Any language not listed, such as "sv", falls back to English.
        switch (Locale.getDefault().getLanguage().toLowerCase()){
            case "zh" :
                lang = Lang.ZH_HANS;
                break;
            case "nl" :
                lang = Lang.NL;
                break;
            case "es" :
                lang = Lang.ES;
                break;
            case "fr" :
                lang = Lang.FR;
                break;
            case "it" :
                lang = Lang.IT;
                break;
            case "de" :
                lang = Lang.DE;
                break;
            case "pt" :
                lang = Lang.PT;
                break;
            case "ko" :
                lang = Lang.KO;
                break;
            case "ja" :
                lang = Lang.JA;
                break;
            case "ru" :
                lang = Lang.RU;
                break;
            default:
                lang = Lang.EN;
                break;
        }
        return lang;
    }

    public String getWeatherType(HeWeatherSDK_Bean.Daily_forecast weather){
        String condCodeD = weather.getCond_code_d();
        // The code must be a decimal string; parseInt throws NumberFormatException otherwise.
        int Code = Integer.parseInt(condCodeD);
        return getWeatherType(Code);
    }

    public String getWeatherType(int Code){
        int weatherType = 0;
        // 100, 900, 901 and 999 go straight to "0", as does any code outside the listed ranges.
        // For example, 305 lies in 300–318 and gives "2", and 410 gives "3".
        if (Code != 100 && Code != 900 && Code != 901 && Code != 999) {
            if (Code >= 101 && Code <= 104){
                weatherType = 1;
            }else if ((Code >= 200 && Code <= 213) ){
                weatherType = 1;
            }else if ((Code >= 300 && Code <= 318) || Code == 399){
                weatherType = 2;
            }else if ((Code >= 400 && Code <= 410)|| Code == 499 ){
                weatherType = 3;
            }else if ((Code >= 500 && Code <= 502) || (Code >= 509 && Code <= 515)){
                weatherType = 4;
            }else if (Code == 503 || Code == 504|| Code == 507  || Code == 508){
                weatherType = 5;
            }else {
                weatherType = 0;
            }
        } else {
            weatherType = 0;
        }
        // Returned as decimal text rather than an int, e.g. 4 becomes "4".
        return Integer.toString(weatherType);
    }

    Location location;

    /**
     * 取得单次定位
     */
    public Location getOnceLocationInfo(Context context){
        LocationManager mLocationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // The method returns null without looking at any provider when GPS is switched off, even
        // if network location is on.
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){//GPS定位
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            List<String> list = mLocationManager.getAllProviders();
            // Every provider is asked, and the last non-null result in list order wins, whatever
            // its age or accuracy.
            for (String provider:list){
                Location mLocation = mLocationManager.getLastKnownLocation(provider);
                if (mLocation == null) {
                    continue;
                }
                location = mLocation;
            }
        }
        return location;
    }

    /**
     * 取得连续定位
     */
    public LocationManager getContinuousLocationInfo(Context context, LocationListener listener){
        LocationManager mLocationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing false lets getBestProvider pick a provider that is currently disabled. The
        // criteria ask for coarse accuracy, low power and speed.
        String provider = mLocationManager.getBestProvider(getCriteria(),false);
        // Returns null only when neither fine nor coarse permission is held; coarse alone is
        // enough to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }else {
            mLocationManager.getLastKnownLocation(provider);
            // GPS (when fine permission is held) and network both report to the same listener
            // every 2000 ms with no minimum distance. The returned manager lets the caller remove
            // the listener.
            if (hasFineLocation(context)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, listener);
            }
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, listener);
        }
        return mLocationManager;
    }

    /**
     * Registers on GPS if it is enabled and fine permission is held, else on network. Returns false when permission is missing
     * or neither provider is on. time is in ms and distance in meters.
     */
    public boolean addChangeListen(Context context,int time, float distance, LocationListener listener){
        LocationManager mLocationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }else if (hasFineLocation(context) && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){//GPS定位
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time, distance, listener);
            return true;
        }else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){//网络定位
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, time, distance, listener);
            return true;
        }
        return false;
    }

    private boolean hasFineLocation(Context context) {
        // Below Android M, runtime permissions do not exist, so fine location counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取定位参数
     */
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // 设置是否要求速度
        criteria.setSpeedRequired(true);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }


    /**
     * 检测定位服务是否开启
     */
    public boolean checkGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns true when either GPS or network location is on, so a device with GPS off still
        // passes.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 打开GPS定位设置
     */
    public  void openGPS(Context context){
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 计算字符串摘要并转为十六进制
     *
     * @param str        验证字符
     * @param strecLevel 摘要算法
     */
    public String verify(String str, String strecLevel) {
        MessageDigest md = null;
        byte[] bt = null;
        try {
            // strecLevel is a standard algorithm name such as "MD5" or "SHA-256". str.getBytes()
            // uses the platform default charset, so non-ASCII input can hash differently on
            // devices with other charsets.
            md = MessageDigest.getInstance(strecLevel);
            md.update(str.getBytes());
            bt = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byte2hex(bt);
    }

    public String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns the signed byte into 0–255, so byte -1 becomes "ff".
            // Single-digit results get a leading zero, so byte 10 becomes "0a". Each byte yields
            // two lowercase hex characters.
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs += ("0" + stmp);
            } else {
                hs += stmp;
            }
        }
        return hs;
    }
}
