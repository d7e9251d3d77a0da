/*
 * Persists device settings for the BLE library, using the SharedPreferences and Gson instances
 * inherited as sp and gson, and adds its own keys to those of BleSPTool. Object settings are
 * stored as JSON strings under the SP_ keys and read back with gson.fromJson, while flags and
 * numbers use the typed put and get calls. Every setter writes with commit(), so it blocks until
 * the write finishes and returns whether it succeeded. Getters differ when nothing usable is
 * stored: some return a new default bean, getXYBean returns null, and several return whatever Gson
 * yields, which may be null.
 */
package com.lorretra.manridyblelib.BleTool;

import android.content.Context;
import android.text.TextUtils;

import com.lorretra.manridyblelib.Bean.ManScanBean;
import com.lorretra.manridyblelib.Bean.OtherPackNameBean;
import com.lorretra.manridyblelib.Bean.WatckUpDataBean;
import com.lorretra.manridyblelib.Bean.bean.EventClockList;
import com.lorretra.manridyblelib.Bean.bean.FemaleHealthBean;
import com.lorretra.manridyblelib.Bean.bean.HidTouchBean;
import com.lorretra.manridyblelib.Bean.bean.ScreenSaverBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorAllBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.XYBean;
import com.lorretra.manridyblelib.msql.DataBean.AddressBookBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

public class Ble2SPTool extends BleSPTool {

    public static final String SP_FemaleHealthBean = "SP_FemaleHealthBean";//女性健康
    public static final String SP_AddressBookBean = "SP_AddressBookBean";//通讯录
    public static final String SP_DiypicDataByEdition = "SP_DiypicDataByEdition1";//表盘
    public static final String SP_SleepTime = "SP_SleepTime";//息屏时间
    public static final String SP_Reconnection = "SP_Reconnection";//自动连接
    public static final String SP_PowerSavingMode = "SP_PowerSavingMode";
    public static final String SP_NoNotice = "SP_NoNotice";
    public static final String SP_Camera = "SP_Camera";
    public static final String SP_Other_PackNames = "SP_Other_PackNames";
    public static final String SP_ScreenSaverBean = "SP_ScreenSaverBean";
    public static final String SP_WatckUpDataBean = "SP_WatckUpDataBean";
    public static final String SP_UP_WatchPhoto = "SP_UP_WatchPhoto";
    public static final String SP_DiyIbandpicData = "SP_DiyIbandpicData";
    public static final String SP_ColorAllBean = "SP_ColorAllBean";
    public static final String SP_XYBean = "SP_XYBean";
    public static final String SP_EventClockList = "SP_EventClockList";
    public static final String SP_ManScanBean = "SP_ManScanBean";
    public static final String SP_HidTouchBean = "SP_HidTouchBean";

    public static final String SP_AddressBook = "SP_AddressBook";

    public Ble2SPTool(Context context) {
        super(context);
    }
    @Override
    public void removeAll() {
        super.removeAll();
        remove(SP_ColorAllBean);
        remove(SP_XYBean);
        remove(SP_EventClockList);
        remove(SP_ScreenSaverBean);
        remove(SP_Other_PackNames);
        remove(SP_FemaleHealthBean);
        remove(SP_HidTouchBean);
    }
    public boolean setFemaleHealth(FemaleHealthBean femaleHealthBean){
        String json = gson.toJson(femaleHealthBean);
        // commit() writes synchronously, so the boolean tells the caller at once whether the write
        // succeeded.
        return sp.edit().putString(SP_FemaleHealthBean,json).commit();
    }
    public FemaleHealthBean getFemaleHealth(){
        String bean = sp.getString(SP_FemaleHealthBean, "");
        FemaleHealthBean healthBean = gson.fromJson(bean, FemaleHealthBean.class);
        // If Gson yields null, a new default bean is returned instead and is not written back, so
        // callers never receive null; the address book, other package names and screen saver
        // getters use the same fallback.
        return healthBean == null ? new FemaleHealthBean():healthBean;
    }
    /**
     * 保存通讯录
     */
    public boolean setAddressBook(AddressBookBean addressBookBean) {
        String json = gson.toJson(addressBookBean);
        return sp.edit().putString(SP_AddressBookBean, json).commit();
    }
    /**
     * 读取通讯录
     */
    public AddressBookBean getAddressBook() {
        String json = sp.getString(SP_AddressBookBean, "");
        AddressBookBean bean = gson.fromJson(json, AddressBookBean.class);
        return bean == null ?new AddressBookBean():bean;
    }

    public boolean setDiypicDataByEdition(DiypicDataByEdition_Bean diypicDataByEditionBean) {
        String json = gson.toJson(diypicDataByEditionBean);
        return sp.edit().putString(SP_DiypicDataByEdition, json).commit();
    }
    /**
     * Unlike getFemaleHealth there is no default here, so the result may be null and callers must
     * check it.
     */
    public DiypicDataByEdition_Bean getDiypicDataByEdition() {
        String json = sp.getString(SP_DiypicDataByEdition, "");
        return gson.fromJson(json, DiypicDataByEdition_Bean.class);
    }
    public boolean setSleepTime(long sleepTime){
        return sp.edit().putLong(SP_SleepTime, sleepTime).commit();
    }
    public long getSleepTime(){
        // Returns 0 when never set; BleNewSearch.changeShow stores 0 when the screen turns on and
        // the current time in milliseconds when it turns off.
        return sp.getLong(SP_SleepTime, 0);
    }
    public boolean setReconnection(int reconnection){
        return  sp.edit().putInt(SP_Reconnection, reconnection).commit();
    }
    public int getReconnection(){
        // valid values are 1..3, anything else falls back to 2
        int reconnection = sp.getInt(SP_Reconnection, 2);
        if(reconnection > 3 || reconnection < 1){
            reconnection = 2;
        }
        return reconnection;
    }

    public boolean setPowerSavingMode(boolean is){
        return sp.edit().putBoolean(SP_PowerSavingMode,is).commit();
    }
    public Boolean getPowerSavingMode(){
        // The primitive result is boxed, so this Boolean is never null.
        return  sp.getBoolean(SP_PowerSavingMode,false);
    }

    public boolean setNoNotice(boolean is){
        return sp.edit().putBoolean(SP_NoNotice,is).commit();
    }
    public Boolean getNoNotice(){
        return  sp.getBoolean(SP_NoNotice,false);
    }


    public boolean setCamera(boolean is){
        return sp.edit().putBoolean(SP_Camera,is).commit();
    }
    public Boolean getCamera(){
        return  sp.getBoolean(SP_Camera,false);
    }

    public OtherPackNameBean getOtherPackNames(){
        String json = sp.getString(SP_Other_PackNames, "");
        OtherPackNameBean otherPackNameBean = gson.fromJson(json, OtherPackNameBean.class);
        return otherPackNameBean == null ? new OtherPackNameBean():otherPackNameBean;
    }
    public boolean setOtherPackNames(OtherPackNameBean otherPackNameBean){
        String json = gson.toJson(otherPackNameBean);
        return sp.edit().putString(SP_Other_PackNames,json).commit();
    }

    public ScreenSaverBean getScreenSaverBean(){
        String json = sp.getString(SP_ScreenSaverBean, "");
        ScreenSaverBean bean = gson.fromJson(json, ScreenSaverBean.class);
        return bean == null ? new ScreenSaverBean():bean;
    }

    public boolean setScreenSaverBean(ScreenSaverBean bean){
        String json = gson.toJson(bean);
        return sp.edit().putString(SP_ScreenSaverBean, json).commit();
    }

    public WatckUpDataBean getWatckUpDataBean() {
        String json = sp.getString(SP_WatckUpDataBean, "");
        // The result is returned without a default, so it may be null.
        return gson.fromJson(json, WatckUpDataBean.class);
    }
    public boolean setWatckUpDataBean(WatckUpDataBean watckUpDataBean){
        String json = gson.toJson(watckUpDataBean);
        return sp.edit().putString(SP_WatckUpDataBean, json).commit();
    }
    public EventClockList getEventClockList(){
        // getEventClockList, getDiyIbandpicData and getManScanBean all return Gson's result
        // directly, so each may return null.
        return gson.fromJson(sp.getString(SP_EventClockList, ""), EventClockList.class);
    }
    public boolean setEventClockList(EventClockList eventClockLists){
        String json = gson.toJson(eventClockLists);
        return sp.edit().putString(SP_EventClockList, json).commit();
    }

    public GetDiyIbandpicData_Bean getDiyIbandpicData() {
        return gson.fromJson(sp.getString(SP_DiyIbandpicData, ""), GetDiyIbandpicData_Bean.class);
    }
    public boolean setDiyIbandpicData(GetDiyIbandpicData_Bean eventClockLists){
        String json = gson.toJson(eventClockLists);
        return sp.edit().putString(SP_DiyIbandpicData, json).commit();
    }
    public boolean upWatchPhoto(){
        // The current time in milliseconds is stored as a decimal string, overwriting any earlier
        // value; getWatchPhoto returns an empty string until this has been called once.
        String data = String.valueOf(System.currentTimeMillis());
        return sp.edit().putString(SP_UP_WatchPhoto, data).commit();
    }
    public String getWatchPhoto(){
        return sp.getString(SP_UP_WatchPhoto, "");
    }


    public boolean setColorAllBean(ColorAllBean bean){
        String json = gson.toJson(bean);
        return sp.edit().putString(SP_ColorAllBean,json).commit();
    }
    public ColorAllBean getColorAllBean(){
        String json = sp.getString(SP_ColorAllBean, "");
        ColorAllBean bean;
        // With nothing saved, the colours are derived from the stored DIY picture data instead;
        // this derived bean is not saved, so the derivation runs again on each call until
        // setColorAllBean stores a value.
        if(TextUtils.isEmpty(json)){
            bean = new ColorAllBean();
            GetDiyIbandpicData_Bean diyIbandpicData = getDiyIbandpicData();
            if(diyIbandpicData!=null){
                try {
                    // Each colour string is parsed as hexadecimal, so "FF0000" becomes 16711680; a
                    // null string, or a value above 7FFFFFFF such as "FFFFFFFF", throws, and the
                    // empty catch then leaves the later colours unset while keeping those already
                    // assigned.
                    bean.setDate_color(new ColorBean(Integer.parseInt(diyIbandpicData.getDate_pic_color(),16)));
                    bean.setTime_color(new ColorBean(Integer.parseInt(diyIbandpicData.getTime_pic_color(),16)));
                    bean.setStep_color(new ColorBean(Integer.parseInt(diyIbandpicData.getStep_pic_color(),16)));
                    bean.setHr_color(new ColorBean(Integer.parseInt(diyIbandpicData.getHeartrate_pic_color(),16)));
                }catch (Exception e){
                }
            }
        }else {
            bean = gson.fromJson(json, ColorAllBean.class);
        }
        return bean;
    }
    public void removeColorAllBean(){
        remove(SP_ColorAllBean);
    }

    public boolean setXYBean(XYBean bean){
        String json = gson.toJson(bean);
        return sp.edit().putString(SP_XYBean,json).commit();
    }
    public XYBean getXYBean(){
        String json = sp.getString(SP_XYBean, "");
        // Unlike most getters here, a missing entry yields null rather than a new bean, so callers
        // must check for null.
        if(TextUtils.isEmpty(json)){
            return  null;
        }
        return gson.fromJson(json, XYBean.class);

    }
    public void removeXYBean(){
        remove(SP_XYBean);
    }
    public ManScanBean getManScanBean(){
        return gson.fromJson(sp.getString(SP_ManScanBean, ""), ManScanBean.class);
    }
    public boolean setManScanBean(ManScanBean bean){
        String json = gson.toJson(bean);
        return sp.edit().putString(SP_ManScanBean, json).commit();
    }


    public boolean setHidTouchBean(HidTouchBean hidTouchBean) {
        String json = gson.toJson(hidTouchBean);
        return sp.edit().putString(SP_HidTouchBean, json).commit();
    }

    public HidTouchBean getHidTouchBean() {
        String json = sp.getString(SP_HidTouchBean, "");
        // An empty stored string gives a new default HidTouchBean, so a missing entry never
        // produces null here.
        if(TextUtils.isEmpty(json)){
            return  new HidTouchBean();
        }
        return gson.fromJson(json, HidTouchBean.class);
    }
}
