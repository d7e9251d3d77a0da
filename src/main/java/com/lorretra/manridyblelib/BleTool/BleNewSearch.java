/*
 * Chooses and drives one of two BLE scanners for BluetoothLeService: on Android 7.0 (N) or later,
 * on phones not made by Sony, it uses SearchBle2, and otherwise it uses SearchManager. Each
 * scanner is created lazily on first use and reused by later calls. onOpen, onClose and onDestroy
 * all apply the same test, so the scanner that was started is the one stopped. changeShow records
 * the screen on or off time in the service's settings store and sets how long a scan runs before
 * it stops, based on the stored reconnection level.
 */
package com.lorretra.manridyblelib.BleTool;

import android.os.Build;
import android.util.Log;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.BluetoothLeService;

public class BleNewSearch {

    private BluetoothLeService service;
    private String TAG = BleNewSearch.class.getName();
    private SearchManager search;
    private SearchBle2 searchBle2;
    private ScreenOffSearch screenOffSearch;
    public static final int shortTime = 5;
    public static final int LongTime = 10;

    private String Samsung = "samsung";//三星
    private String Sony = "sony";//索尼
    private String mobileType;//手机厂商

    public BleNewSearch(BluetoothLeService service){
        this.service = service;
        LogTool.e(TAG,service.getPackageName());
        // The manufacturer is read once here, so isOther always compares against this cached
        // lowercase value.
        mobileType = getMobileType();
    }

    private SearchManager getSearch() {
        if(search == null)
            search = new SearchManager(service);
        return search;
    }
    private SearchBle2 getSearchBle2() {
        if(searchBle2 == null)
            searchBle2 = new SearchBle2(service);
        return searchBle2;
    }
    private ScreenOffSearch getScreenOffSearch() {
        if(screenOffSearch == null){
            screenOffSearch = new ScreenOffSearch(service);
        }
        return screenOffSearch;
    }

    public void onOpen(SearchListener.ScanListener searchListener, BleBase bleBase){
        LogTool.e(TAG,"onOpen");
        try {
        // Any exception while starting the scan is caught and only logged, so a failed start
        // leaves no scan running and gives the caller no error.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isOther()){
            getSearchBle2().startSearch(searchListener,bleBase);
        }else {
            getSearch().start(searchListener);
        }
    }catch (Exception e){
            LogTool.e(TAG, "onOpen: failed to start scan " + e);

        }
}
    public void onDestroy(){
        LogTool.e(TAG,"onDestroy");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isOther()){
            getSearchBle2().onDestroy();
        }else {
            // On the SearchManager path, destroy and close both come down to cancel.
            getSearch().cancel();
        }
    }

    public void onClose(){
        LogTool.e(TAG,"onClose");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isOther()){
            getSearchBle2().stopSearch();
        }else {
            getSearch().cancel();
        }
    }
    public void changeShow(boolean show){
        if(show){//亮屏
            service.getSpTool().setSleepTime(0);
            int time = shortTime;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isOther()){
                getSearchBle2().setStopTimeNum(time);
            }
                // SearchManager's static stop time is set on every device, not only when that
                // scanner is in use, while SearchBle2 is updated only on the Android N and later
                // path.
                SearchManager.setStopTime(service,time);
        }else {//息屏
            service.getSpTool().setSleepTime(System.currentTimeMillis());
            int reconnection = service.getSpTool().getReconnection();
            int time = shortTime;
            // For example, a stored reconnection of 1 gives LongTime * 2 = 20, 3 gives shortTime =
            // 5, and 2 gives LongTime = 10; 2 is also what getReconnection returns for values out
            // of range.
            switch (reconnection){
                case 1:
                    time = LongTime * 2;
                    break;
                case 3:
                    time = shortTime;
                    break;
                default:
                    time = LongTime;
                    break;
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isOther()){
                getSearchBle2().setStopTimeNum(time);
            }
                SearchManager.setStopTime(service,time);
        }
    }

    /**
     * 是否其他手机
     * @return true 是
     */
    private boolean isOther(){
        Log.e(TAG, "mobileType=" + mobileType);
        // Only Sony counts as other, and a true result forces the SearchManager path even on
        // Android N and later.
        if(mobileType.equals(Sony)){//索尼
            return true;
        }
        return   false;
    }

    /**
     * 获取手机厂商
     * @return String
     */
    private static String getMobileType(){
        // Lowercasing makes the comparison with "sony" independent of how the manufacturer string
        // is cased.
        return Build.MANUFACTURER.toLowerCase();
    }
}
