/*
 * Keeps the band and app settings in one private SharedPreferences file, storing flags and numbers
 * directly and whole objects as Gson JSON strings. Most setters use commit(), which writes
 * synchronously and returns whether the write succeeded; a few use apply(), which writes in the
 * background and returns nothing. Getters fall back to fixed defaults, to values from a BleBase
 * config, or to fresh objects when nothing is stored. The device list is cached in
 * GlobalConst.device_list_dataclass and seeded from an asset file on its first read; the
 * single-device update and the derived device filter both go through getDeviceList.
 */
package com.lorretra.manridyblelib.BleTool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.DeviceListName;
import com.lorretra.manridyblelib.Bean.bean.GLUValue;
import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.Bean.bean.TempStatus;
import com.lorretra.manridyblelib.Bean.bean.WristBean;
import com.lorretra.manridyblelib.R;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeatherSDK_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.QWeatherBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.WeChatRegist_Bean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * <p>描述：手环SharedPreferences存储</p>
 * <p> SharedPreferences 存储 ，移除，获取，设置相关方法</p><br>
 */
public class BleSPTool {
    /**
     * Name of the preferences file that holds every key below; all instances open the same file,
     * so they see each other's writes.
     */
    private static final String SETTING_INFOS = "LorretraBleSharedPreferences";
    public static final String SP_APP_FIRST = "SP_APP_FIRST";
    private static final String SP_Start_Activity = "SP_Start_Activity";
    private static final String SP_Unit = "SP_Unit";
    private static final String SP_Unit_Temp = "SP_Unit_Temp";
    private static final String SP_Wrist = "SP_Wrist";
    private static final String SP_Wrist_Time = "SP_Wrist_Time";
    private static final String SP_Light = "SP_Light";
    private static final String SP_Screen_Saver_Light = "SP_Screen_Saver_Light";
    private static final String SP_Light_Time = "SP_Light_Time";
    private static final String SP_Time = "SP_Time";
    private static final String SP_Step = "SP_Step";
    private static final String SP_Distance = "SP_Distance";
    private static final String SP_Sleep = "SP_Sleep";
    private static final String SP_WeChatRegist = "SP_WeChatRegist";
    private static final String SP_Activity_Camera = "SP_Activity_Camera";
    private static final String DATA_DEVICE_FILTER = "DATA_DEVICE_FILTER_1.1.0";

    private static final String SP_Binding_device = "SP_Binding_device";
    /**
     * Base key only: every read and write appends GlobalConst.S_APP_VERSION, so a list stored
     * under a different value of that constant is not found, and the asset seed is used instead.
     */
    private static final String SP_DATA_DEVICE_LIST = "DATA_DEVICE_LIST";
    //提醒
    private static final String SP_DATA_ALERT_LOST_NAP = "DATA_ALERT_LOST_NAP_";
    private static final String SP_DATA_ALERT_LOST = "DATA_ALERT_LOST";
    private static final String SP_DATA_ALERT_PHONE = "DATA_ALERT_PHONE";
    private static final String SP_DATA_ALERT_SMS = "DATA_ALERT_SMS";
    private static final String SP_DATA_ALERT_CLOCK = "DATA_ALERT_CLOCK";
    private static final String SP_DATA_ALERT_SEDENTARY = "DATA_ALERT_SEDENTARY";
    private static final String SP_DATA_ALERT_APP = "DATA_ALERT_APP";
    private static final String SP_DATA_ALERT_APP_default = "SP_DATA_ALERT_APP_default_int";

    private static final String SP_DATA_STEP_TEST = "SP_DATA_STEP_TEST";
    private static final String SP_HeWeatherSDK = "SP_HeWeatherSDK";
    private static final String SP_QWeather = "SP_QWeather";
    private static final String SP_DATA_ALERT_BP = "SP_DATA_ALERT_BP";
    private static final String SP_GLUValue = "SP_GLUValue";
    private static final String SP_DATA_ALERT_BP_NAP = "SP_DATA_ALERT_BP_NAP";
    private static final String SP_DATA_ALERT_Hr = "SP_DATA_ALERT_Hr";
    private static final String SP_DATA_ALERT_Hr_NAP = "SP_DATA_ALERT_Hr_NAP";
    private static final String DATA_SYNC_TIME = "DATA_SYNC_TIME";
    private static final String DATA_TIMING_HR = "data_timing_hr";
    private static final String DATA_TIMING_HR_SPACE = "data_timing_hr_space";
    private static final String DATA_Watch_Type = "DATA_Watch_Type";
    private static final String SP_DATA_ALERT_Temp = "SP_DATA_ALERT_Temp";
    /**
     * This key is separate from DATA_TIMING_HR, so the temperature and heart-rate timing flags are
     * stored apart.
     */
    private static final String DATA_TIMING_Temp = "data_timing_temp";
    /**
     * This key is separate from DATA_TIMING_HR_SPACE, so the temperature and heart-rate intervals
     * are stored apart.
     */
    private static final String DATA_TIMING_Temp_SPACE = "data_timing_temp_space";
    private static final String DATA_NEW_language = "DATA_NEW_Language";
    /**
     * JSON used by getDeviceFilter only when no filter is stored and the device list yields no
     * names; Gson's lenient reading accepts the unquoted nameList field.
     */
    private String localFilters = "{nameList:[\"HB\",\"F07Lite\",\"CB606\",\"L8\",\"HM\",\"M7\",\"CB606\",\"R11\",\"HB-M1\",\"N67\",\"watch\",\"F07\",\"F1Pro\",\"HB08\",\"Smart\",\"K2\",\"N68\",\"Smart B\",\"N109\",\"Smart-2\",\"TF1\"]}";
    protected final SharedPreferences sp;
    protected Context mContext;
    /**
     * A single Gson instance serializes and parses every object-valued key in this class.
     */
    protected Gson gson;

    public BleSPTool(Context context) {/***初始化数据******/
        mContext = context;
        gson = new Gson();
        // MODE_PRIVATE keeps the file readable only by this app's own user id.
        sp = context.getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);/***根据给定的name得到对应的SP对象******/
    }

    /**
     * Each remove is a separate apply() edit. Keys not listed here, such as the bound device,
     * device list, device filter, first-launch flag, start activity, sync time and language,
     * survive this call.
     */
    public void removeAll() {
        remove(SP_Unit);
        remove(SP_Wrist);
        remove(SP_Wrist_Time);
        remove(SP_Light);
        remove(SP_Light_Time);
        remove(SP_Time);
        remove(SP_Step);
        remove(SP_Distance);
        remove(SP_Sleep);
        remove(SP_DATA_ALERT_SMS);
        remove(SP_DATA_ALERT_PHONE);
        remove(SP_DATA_ALERT_SEDENTARY);
        remove(SP_DATA_ALERT_LOST);
        remove(SP_DATA_ALERT_LOST_NAP);
        remove(SP_DATA_ALERT_CLOCK);
        remove(SP_Unit);
        remove(SP_Unit_Temp);
        remove(SP_DATA_ALERT_APP);
        remove(SP_DATA_ALERT_APP_default);
        remove(SP_DATA_STEP_TEST);
        remove(SP_HeWeatherSDK);
        remove(DATA_TIMING_HR);
        remove(DATA_Watch_Type);
        remove(SP_DATA_ALERT_Hr);
        remove(SP_DATA_ALERT_Hr_NAP);
        remove(SP_DATA_ALERT_BP);
        remove(SP_DATA_ALERT_BP_NAP);
        remove(SP_Screen_Saver_Light);
        remove(DATA_TIMING_Temp);
        remove(SP_DATA_ALERT_Temp);
        remove(DATA_TIMING_HR_SPACE);
        remove(DATA_TIMING_Temp_SPACE);
    }

    /**
     * 设置App第一次打开
     */
    public void setAppFirst() {
        // Stores false, so getAppFirst returns true until this has been called once and false from
        // then on.
        sp.edit().putBoolean(SP_APP_FIRST, false).apply();
    }

    /**
     * 获取App是否第一次打开
     */
    public boolean getAppFirst() {
        /* 返回获取的值，如果值不存在，则返回默认值true */
        return sp.getBoolean(SP_APP_FIRST, true);
    }

    //启动页面
    public boolean setStartActivity(String startActivity) {
        return sp.edit().putString(SP_Start_Activity, startActivity).commit();
    }

    public String getStartActivity() {
        /*param3：表示如果没有该项，返回给定的默认值*/
        return sp.getString(SP_Start_Activity, "");
    }

    //传步数测试数据
    public void setStepTest(Sport sport) {
        // Written with apply(), so a getStepTest call made right after this one still reads the
        // new value from memory, though the disk write may not have finished yet.
        sp.edit().putString(SP_DATA_STEP_TEST, gson.toJson(sport)).apply();
    }

    public Sport getStepTest() {
        Sport stepTest = null;
        try {
            // Gson returns null for the empty default, so when nothing is stored stepTest stays
            // null and is returned as null.
            stepTest = gson.fromJson(sp.getString(SP_DATA_STEP_TEST, ""), Sport.class);
            if (stepTest != null ){
                // A stored record is returned only while its step day equals TimeUtil.getNowYMD();
                // a record saved on an earlier day reads back as null.
                if (TimeUtil.getNowYMD().equals(stepTest.getStepDay())){
                    return stepTest;
                }else {
                    return null;
                }
            }
        } catch (Exception e) {
            // A parse failure leaves stepTest null, so a malformed stored value also yields null.
            return stepTest;
        }
        return stepTest;
    }

    //传血糖测试数据
    public void setGLUValue(GLUValue gluValue) {
        sp.edit().putString(SP_GLUValue, gson.toJson(gluValue)).apply();
    }

    public GLUValue getGLUValue() {
        // Returns null when nothing is stored, because Gson parses the empty default to null.
        return gson.fromJson(sp.getString(SP_GLUValue, ""), GLUValue.class);
    }
    public boolean setSyncTime(long time) {
        // The value is kept exactly as given; the getter returns 0 when no sync time has been
        // stored.
        return sp.edit().putLong(DATA_SYNC_TIME, time).commit();
    }

    public long getSyncTime() {
        /*param3：表示如果没有该项，返回给定的默认值*/
        return sp.getLong(DATA_SYNC_TIME, 0);
    }
    public boolean setAlertBP(boolean isOpen) {
        return sp.edit().putBoolean(SP_DATA_ALERT_BP, isOpen).commit();
    }

    public boolean getAlertBP() {
        return sp.getBoolean(SP_DATA_ALERT_BP, false);
    }

    public boolean setAlertBPNap(String time) {
        return sp.edit().putString(SP_DATA_ALERT_BP_NAP, time).commit();
    }

    public String getAlertBPNap() {
        // The limit is kept as a string and returned as "140" when none is stored; callers parse
        // it.
        return sp.getString(SP_DATA_ALERT_BP_NAP, "140");
    }

    public boolean setAlertHr(boolean isOpen) {
        return sp.edit().putBoolean(SP_DATA_ALERT_Hr, isOpen).commit();
    }

    public boolean getAlertHr() {
        return sp.getBoolean(SP_DATA_ALERT_Hr, false);
    }

    public boolean setAlertHrNap(String time) {
        return sp.edit().putString(SP_DATA_ALERT_Hr_NAP, time).commit();
    }

    public String getAlertHrNap() {
        // As with the blood-pressure limit, a string; "150" is returned when none is stored.
        return sp.getString(SP_DATA_ALERT_Hr_NAP, "150");
    }

    /**
     * Used both by removeAll and by callers directly; the key is removed asynchronously via
     * apply().
     */
    public void remove(String Key) {
        sp.edit().remove(Key).apply();
    }

    //多语言
    public boolean setLanguage(){
        // Stores the R.string.lang value resolved by the held context at call time, so getLanguage
        // returns the language active when this was last called, or "" if never.
        return sp.edit().putString(DATA_NEW_language, mContext.getString(R.string.lang)).commit();
    }

    public String getLanguage(){
        return sp.getString(DATA_NEW_language, "");
    }

    //手表类型
    public boolean setWatchType(int watchType){
        return sp.edit().putInt(DATA_Watch_Type,watchType).commit();
    }

    public int getWatchType(){
        return sp.getInt(DATA_Watch_Type,0);
    }
    //**************心率间隔***********
    public boolean setTimingHR(boolean enable){
        return sp.edit().putBoolean(DATA_TIMING_HR,enable).commit();
    }

    /**
     * When no flag is stored, the default comes from Bleconfig.isHeartrate_isopen(); a stored flag
     * always wins over the config.
     */
    public boolean getTimingHR(BleBase Bleconfig){
        boolean timingHR = false;
        try {
            timingHR = sp.getBoolean(DATA_TIMING_HR, Bleconfig.isHeartrate_isopen());
        }catch (Exception e){
            // Reached if Bleconfig is null or the key holds a non-boolean value; the result is
            // then false.
            return timingHR;
        }
        return timingHR;
    }

    public boolean setTimingHRSpace(int space){
        return sp.edit().putInt(DATA_TIMING_HR_SPACE,space).commit();
    }

    /**
     * The default comes from Bleconfig.getHeartrate_interval() when nothing is stored; 5 is
     * returned only if that lookup throws, for example with a null config.
     */
    public int getTimingHRSpace(BleBase Bleconfig){
        int space = 5;
        try {
            space = sp.getInt(DATA_TIMING_HR_SPACE, Bleconfig.getHeartrate_interval());
        }catch (Exception e){
            return space;
        }
        return space;
    }
    //**************自动体温***********
    public boolean setTimingTemp(boolean enable){
        return sp.edit().putBoolean(DATA_TIMING_Temp,enable).commit();
    }

    public boolean getTimingTemp(){
        boolean timingHR = false;
        try {
            // Unlike heart rate, the temperature timing default is a fixed false, not taken from a
            // device config.
            timingHR = sp.getBoolean(DATA_TIMING_Temp, false);
        }catch (Exception e){
            return timingHR;
        }
        return timingHR;
    }
    public boolean setAlertTemp(TempStatus tempStatus){
        return sp.edit().putString(SP_DATA_ALERT_Temp, gson.toJson(tempStatus)).commit();
    }

    public TempStatus getAlertTemp(){
        // Never returns null: with nothing stored, Gson yields null and a new TempStatus with its
        // own field defaults is returned.
        TempStatus tempStatus = gson.fromJson(sp.getString(SP_DATA_ALERT_Temp, ""), TempStatus.class);
        if (tempStatus == null){
            tempStatus = new TempStatus();
        }
        return tempStatus;
    }

    public boolean setTimingTempSpace(int space){
        // Intervals under 300 are stored as 0, for example 120 becomes 0 while 600 is kept; the
        // getter applies the same floor.
        if (space < 300){
            space = 0;
        }
        return sp.edit().putInt(DATA_TIMING_Temp_SPACE,space).commit();
    }

    public int getTimingTempSpace(){
        int space = 0;
        try {
            // When nothing is stored this returns 300. A stored value under 300 reads back as 0.
            space = sp.getInt(DATA_TIMING_Temp_SPACE, 300);
            if (space < 300){
                space = 0;
            }
        }catch (Exception e){
            // A stored value of the wrong type lands here and yields 0.
            return space;
        }
        return space;
    }

    /**
     * Updates the in-memory cache first, so getDeviceList returns this object even if the commit
     * that follows fails.
     */
    public boolean setDeviceList(DeviceList deviceList) {
        GlobalConst.device_list_dataclass = deviceList;/**全局缓存**/
        return sp.edit().putString(SP_DATA_DEVICE_LIST + GlobalConst.S_APP_VERSION, gson.toJson(deviceList)).commit();
    }

    /**
     * The cache is read before SharedPreferences, so once it is set, later writes made to the file
     * by other means are not seen until the cache is replaced.
     */
    public DeviceList getDeviceList() {
        if (GlobalConst.device_list_dataclass != null){/**全局缓存**/
            return GlobalConst.device_list_dataclass;
        }
        String baseInfosJson = sp.getString(SP_DATA_DEVICE_LIST + GlobalConst.S_APP_VERSION, "");/***读取保存的数据******/
        // On first use nothing is stored, so the list is parsed from the asset file json.txt; this
        // seed is cached but not written back to preferences.
        String res = TextUtils.isEmpty(baseInfosJson) ?  readAssetsTxt(mContext, "json") : baseInfosJson;
        DeviceList deviceList = gson.fromJson(res, DeviceList.class);/******string to GsonObject对象******/
        // Covers the empty-input case where Gson returns null, so callers always get a non-null
        // DeviceList.
        if (deviceList == null) {
            deviceList = new DeviceList();
        }
        GlobalConst.device_list_dataclass = deviceList;/****保存数据到全局缓存中******/
        return deviceList;
    }/*****读取保存的数据并赋值给全局变量******/

    /***更新单个设备数据到内存，并保存到本地******/
    public boolean setSingleDeviceList(DeviceList.ResultBean singleDevice) {
        if (singleDevice == null) {
            return false;
        }
        // getDeviceList returns the cached object itself, so the edits below also change
        // GlobalConst.device_list_dataclass in place before it is saved.
        DeviceList deviceList = getDeviceList();
        if (deviceList.getResult().size() != 0) {
            for (int i = 0; i < deviceList.getResult().size(); i++) {
                // Matching compares trimmed device ids, so " A1" and "A1" count as the same device
                // and the stored entry is replaced.
                if (singleDevice.getDevice_id().trim().equals(deviceList.getResult().get(i).getDevice_id().trim())) {
                    deviceList.getResult().set(i, singleDevice);
                    break;
                } else if (i == deviceList.getResult().size() - 1) {
                    deviceList.getResult().add(singleDevice);
                }
            }
        } else {
            deviceList.getResult().add(singleDevice);
        }
        // Saves the whole list, not just the changed entry, under the same versioned key that
        // getDeviceList reads.
        return sp.edit().putString(SP_DATA_DEVICE_LIST + GlobalConst.S_APP_VERSION, gson.toJson(deviceList)).commit();
    }

    public boolean setBindingDevice(BleBase base) {
        return sp.edit().putString(SP_Binding_device, gson.toJson(base)).commit();/***对象转json******/
    }

    /**
     * Returns null when no device is bound, because Gson parses the empty default to null.
     */
    public BleBase getBindingDevice() {
        BleBase bleBase;
        bleBase = gson.fromJson(sp.getString(SP_Binding_device, ""), BleBase.class);
        // The microcirculation flag is set on every read when the trimmed firmware type is "8105";
        // it is derived here rather than taken from the stored JSON.
        if ( bleBase != null && bleBase.getFirmwareType().trim().equals("8105")){
            bleBase.setMicrocirculation(true);
        }
        return bleBase;
    }

    public boolean remoBindingDevice() {
        // Uses commit(), so the return value reports whether the binding was actually cleared on
        // disk.
        return sp.edit().remove(SP_Binding_device).commit();
    }

    public boolean setTempUnit(int Temp) {
        return sp.edit().putInt(SP_Unit_Temp, Temp).commit();
    }

    public int getTempUnit() {
        return sp.getInt(SP_Unit_Temp, 0);
    }

    public boolean setUnit(int Between) {
        return sp.edit().putInt(SP_Unit, Between).commit();
    }

    public int getUnit() {
        return sp.getInt(SP_Unit, 0);
    }

    public boolean setLight(int Light) {
        return sp.edit().putInt(SP_Light, Light).commit();
    }

    public int getLight() {
        return sp.getInt(SP_Light, 0);
    }

    public boolean setScreenSaverLight(int Light) {
        return sp.edit().putInt(SP_Screen_Saver_Light, Light).commit();
    }

    public int getScreenSaverLight() {
        return sp.getInt(SP_Screen_Saver_Light, 0);
    }

    public boolean setLightTime(int time) {
        return sp.edit().putInt(SP_Light_Time, time).commit();
    }

    /**
     * A stored 0 and a missing key both mean no custom time, and the config's default is used.
     */
    public int getLightTime(BleBase Bleconfig) {
        int time = sp.getInt(SP_Light_Time, 0);
        if (time == 0) {
            time = Bleconfig.getBright_screen_time_default();
        }
        // Devices whose config does not allow setting the screen time are capped: for example, a
        // stored 45 with isLightscreen_timeset() false returns the config default, while 20 is
        // kept.
        if (!Bleconfig.isLightscreen_timeset() && time > 30) {
            time = Bleconfig.getBright_screen_time_default();
        }
        return time;
    }

    public boolean setWrist(boolean open) {
        return sp.edit().putBoolean(SP_Wrist, open).commit();
    }

    public boolean getWrist() {
        // Wrist lift defaults to on, unlike the alert flags below, which default to off.
        return sp.getBoolean(SP_Wrist, true);
    }

    public boolean setWristTime(WristBean wristBean) {
        return sp.edit().putString(SP_Wrist_Time, gson.toJson(wristBean)).commit();
    }

    public WristBean getWristTime() {
        // Never null: a missing value gives a new WristBean with its own defaults.
        WristBean wrist = gson.fromJson(sp.getString(SP_Wrist_Time, ""), WristBean.class);
        if (wrist == null) {
            wrist = new WristBean();
        }
        return wrist;
    }

    public boolean setTime(int Time) {
        return sp.edit().putInt(SP_Time, Time).commit();
    }

    public int getTime() {
        return sp.getInt(SP_Time, 0);
    }

    public String getDistance() {
        // Distance is stored as a string, with "5" when unset.
        return sp.getString(SP_Distance, "5");
    }

    public boolean setDistance(String Distance) {
        return sp.edit().putString(SP_Distance, Distance).commit();
    }

    /*获取 SP_Step，返回默认的步数8000*/
    public int getStep() {
        // 8000 is returned until a goal is stored.
        return sp.getInt(SP_Step, 8000);
    }

    /*设置步数，往 SP_Step 写入 Step*/
    public boolean setStep(int Step) {
        return sp.edit().putInt(SP_Step, Step).commit();
    }

    public boolean setSleep(int sleepBean) {
        return sp.edit().putInt(SP_Sleep, sleepBean).commit();
    }

    public int getSleep() {
        // Returns 8 until a value is stored.
        return sp.getInt(SP_Sleep, 8);
    }

    public boolean setAlertSMS(boolean SMS) {
        return sp.edit().putBoolean(SP_DATA_ALERT_SMS, SMS).commit();
    }

    public boolean getAlertSMS() {
        return sp.getBoolean(SP_DATA_ALERT_SMS, false);
    }

    public boolean setAlertPhone(boolean Phone) {
        return sp.edit().putBoolean(SP_DATA_ALERT_PHONE, Phone).commit();
    }

    public boolean getAlertPhone() {
        return sp.getBoolean(SP_DATA_ALERT_PHONE, false);
    }

    public boolean setCameraActivity(boolean Phone) {
        return sp.edit().putBoolean(SP_Activity_Camera, Phone).commit();
    }

    public boolean getCameraActivity() {
        return sp.getBoolean(SP_Activity_Camera, false);
    }

    public boolean setSedentary(boolean Sedentary) {
        return sp.edit().putBoolean(SP_DATA_ALERT_SEDENTARY, Sedentary).commit();
    }

    public boolean getSedentary() {
        return sp.getBoolean(SP_DATA_ALERT_SEDENTARY, false);
    }

    public boolean setLost(boolean Lost) {
        return sp.edit().putBoolean(SP_DATA_ALERT_LOST, Lost).commit();
    }

    public boolean getLost() {
        return sp.getBoolean(SP_DATA_ALERT_LOST, false);
    }

    public boolean setLostNap(boolean LostNap) {
        return sp.edit().putBoolean(SP_DATA_ALERT_LOST_NAP, LostNap).commit();
    }

    public boolean getLostNap() {
        return sp.getBoolean(SP_DATA_ALERT_LOST_NAP, false);
    }

    public boolean setClock(boolean Clock) {
        return sp.edit().putBoolean(SP_DATA_ALERT_CLOCK, Clock).commit();
    }

    public boolean getClock() {
        return sp.getBoolean(SP_DATA_ALERT_CLOCK, false);
    }

    public boolean setAPP(boolean APP) {
        return sp.edit().putBoolean(SP_DATA_ALERT_APP, APP).commit();
    }

    public boolean getAPP() {
        return sp.getBoolean(SP_DATA_ALERT_APP, false);
    }

    public boolean setAppDefault(int Default) {
        return sp.edit().putInt(SP_DATA_ALERT_APP_default, Default).commit();
    }

    public int getAppDefault() {
        return sp.getInt(SP_DATA_ALERT_APP_default, 0);
    }

    //天气
    public void setHeWeather(HeWeatherSDK_Bean heWeatherSDK_bean) {
        sp.edit().putString(SP_HeWeatherSDK, gson.toJson(heWeatherSDK_bean)).apply();
    }

    public HeWeatherSDK_Bean getHeWeather() {
        // Null until a forecast has been saved with setHeWeather.
        return gson.fromJson(sp.getString(SP_HeWeatherSDK, ""), HeWeatherSDK_Bean.class);
    }

    /** QWeather forecast of the old home screen (activity/main/MainActivity); null until one is stored. */
    public QWeatherBean getQWeather() {
        return gson.fromJson(sp.getString(SP_QWeather, ""), QWeatherBean.class);
    }

    //*********微信权限*******
    public void setWeChatRegist(WeChatRegist_Bean wechat) {
        sp.edit().putString(SP_WeChatRegist, gson.toJson(wechat)).apply();
    }

    public WeChatRegist_Bean getWeChatRegist() {
        // Null until registration data has been saved.
        return gson.fromJson(sp.getString(SP_WeChatRegist, ""), WeChatRegist_Bean.class);
    }


    //*********设备过滤*******
    public void setDeviceFilter(DeviceListName deviceListName) {
        sp.edit().putString(DATA_DEVICE_FILTER, gson.toJson(deviceListName)).apply();
    }

    /**
     * Resolution order: stored filter JSON, then unique names from the device list, then
     * localFilters; a name list derived from the device list is returned but not stored.
     */
    public DeviceListName getDeviceFilter() {
        String res;
        try {
            res = sp.getString(DATA_DEVICE_FILTER, "");
            if (TextUtils.isEmpty(res)) {
                DeviceList list = getDeviceList();
                DeviceListName deviceListName = new DeviceListName();
                ArrayList<String> names = new ArrayList<>();
                // Names are trimmed before the duplicate check, so "L8 " and "L8" collapse into
                // one entry while the first-seen order is kept.
                for (DeviceList.ResultBean bean : list.getResult()) {
                    String nametmp = bean.getDevice_name().trim();
                    if (!names.contains(nametmp)) {
                        names.add(nametmp);
                    }
                }
                if (names.size() > 0) {
                    deviceListName.setNameList(names);
                    return deviceListName;
                } else {
                    // Reached only when the device list has no entries, so the built-in name list
                    // is parsed instead.
                    res = localFilters;
                }
            }
            return gson.fromJson(res, DeviceListName.class);
        } catch (Exception e) {
            // Any parse or lookup failure gives an empty DeviceListName rather than null.
            return new DeviceListName();
        }
    }

    // 用流读取json文件  /读取json里面的信息
    public static String readAssetsTxt(Context context, String fileName) {

        // Opens fileName plus ".txt" from the app's assets, so getDeviceList's call with "json"
        // reads json.txt.
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName + ".txt");
            // Read the entire asset into a local byte buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            //返回解析的json字符串
            return new String(buffer, "utf-8");

        } catch (IOException e) {
            // On failure the stack trace is printed and the fixed message string below is returned
            // instead of null, so getDeviceList hands that text to Gson.
            e.printStackTrace();
        }
        return "读取错误，请检查文件名";
    }

}
