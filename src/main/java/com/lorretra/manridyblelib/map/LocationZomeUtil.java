/*
 * Takes a one-off phone location through the AMap client and shares it with a connected band.
 * start records a start time and skips bands without the location flag. It also returns early when
 * the same band address and time zone were already handled; otherwise it sends the command built
 * by BleCmd.setTimeLatLng at once and starts locating. onLocationChanged waits through all-zero
 * fixes for at most five minutes. It stops on the first real fix, saves it through MapSPTool with
 * an in-China flag, and resends the command if a band is still set. onDisconnect clears the band,
 * so the next start sends again.
 */
package com.lorretra.manridyblelib.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CoordinateConverter;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.LogUtil;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.main.ServiceCommand;

/**
 * 获取手机GPS
 */
public class LocationZomeUtil implements AMapLocationListener {

    private final String TAG = LocationZomeUtil.class.getName();

    private Context context;
    private MapSPTool mapSPTool;
    private AMapLocationClient mlocationClient;
    private BleBase mBleBase;
    /**
     * Reset on every start call, even when start then returns early, so the five-minute window
     * counts from the latest call.
     */
    private long startTime = 0;
    /**
     * Last time zone sent. While mBleBase is null the early return in start cannot fire, so the
     * first call always proceeds whatever this value is.
     */
    private float mTimeZone = -10086;

    public LocationZomeUtil(Context context) {
        this.context = context;
        mapSPTool = new MapSPTool(context);
    }

    public void start(BleBase bleBase) {
        startTime = System.currentTimeMillis();
        if (bleBase==null||!bleBase.isIband_location()) return;
        float timeZone = TimeUtil.getTimeZone();
        // Same address and unchanged zone means this band was already handled. For example, a zone
        // change from 8 to 9 with the same address sends the command again and relocates.
        if (mBleBase!=null&&mBleBase.getAddress().equals(bleBase.getAddress())&&mTimeZone == timeZone)return;
        mBleBase =bleBase;
        mTimeZone =timeZone;
        // Sent before any fix arrives, so the band gets the command at once; it is sent again from
        // onLocationChanged once a fix is stored.
        ServiceCommand.send(context,mBleBase, BleCmd.setTimeLatLng(context));
        startLocation();
    }

    public void onDisconnect() {
        mBleBase =null;
        stopLocation();
    }

    private void startLocation() {
        // The client and its high-accuracy option are built once; later calls only restart
        // locating on the same client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        mlocationClient.startLocation();
    }

    public void onDestroy() {
        if (mlocationClient!=null){
            mlocationClient.onDestroy();
        }
    }

    private void stopLocation() {
        if (mlocationClient!=null){
            mlocationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.e(TAG, "Time=" + (System.currentTimeMillis() - startTime) / 1000);
        // A fix with both coordinates zero counts as failed. Locating keeps going until startTime
        // plus 1000*60*5 = 300000 ms, then stops without a result.
        if (aMapLocation.getLatitude() == 0 && aMapLocation.getLongitude() == 0) {
            if (startTime + 1000 * 60 * 5 <= System.currentTimeMillis()) {
                stopLocation();
            }
            return;
        }
        // Stopped on the first valid fix, so each start yields at most one stored location.
        stopLocation();
        boolean inCN = CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        String city = aMapLocation.getCity();
        // Clears the flag for the three listed regions even when AMap data is reported available
        // there.
        if (inCN && city!=null && (city.equals("香港特別行政區") || city.equals("澳門特別行政區") || city.equals("台湾省"))) {
            inCN = false;
        }
        ManMapLocation manMapLocation = new ManMapLocation(aMapLocation);
        manMapLocation.setInCN(inCN);
        mapSPTool.setMapLocation(manMapLocation);
        // mBleBase may have been cleared by onDisconnect while locating ran; then the fix is only
        // stored.
        if (mBleBase!=null&&context!=null){
            ServiceCommand.send(context,mBleBase,BleCmd.setTimeLatLng(context));
        }
        LogUtil.e(TAG, "getLatitude=" + manMapLocation.getLatitude());
        LogUtil.e(TAG, "getLatitude=" + manMapLocation.getLongitude());
    }
}
