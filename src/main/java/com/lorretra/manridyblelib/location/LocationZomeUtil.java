/*
 * Uses the Baidu location SDK to get one usable position fix after a band connects, then sends the
 * band its time, latitude and longitude command. start runs only for a band that supports location
 * and whose address or time zone differs from the last one served; it sends the command at once
 * and then starts the location client. onReceiveLocation ignores zero coordinates, keeps the first
 * real fix with MapSPTool, stops the client and sends the command again. onDisconnect clears the
 * remembered band and stops locating.
 */
package com.lorretra.manridyblelib.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.main.ServiceCommand;

/**
 * Describe:地图定位类
 */
public class LocationZomeUtil extends  BDAbstractLocationListener {
    private Context context;
    private LocationClient mlocationClient;
    private String TAG = LocationZomeUtil.class.getName();
    /**
     * Set on every start call, even when start returns early; onReceiveLocation uses it to log
     * elapsed seconds and to give up after five minutes of empty fixes.
     */
    private long startTime = 0;
    /**
     * Milliseconds passed to the SDK as the scan span, so fixes keep arriving about every 2000 ms
     * until stopLocation runs.
     */
    private long interval = 2000;
    private float mTimeZone = -10086;
    /**
     * The band last served, null until start passes its checks and again after onDisconnect;
     * onReceiveLocation sends the command only while it is set.
     */
    private BleBase mBleBase;
    private MapSPTool mapSPTool;


    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public LocationZomeUtil( Context context) {
        this.context = context;
        mapSPTool = new MapSPTool(context);
    }

    /**
     * 启动并设置定位间隔
     * 检测时区是否有变化 有定位发送时区经纬度到手环
     */
    public void start( BleBase bleBase ) {
        startTime = System.currentTimeMillis();
        //检测是否设备支持定位功能
        if (bleBase==null||!bleBase.isIband_location()) {
            return;
        }
        //检测是否需要更新时区信息
        float timeZone = TimeUtil.getTimeZone();
        // Repeated start calls for the same address and an unchanged time zone neither resend nor
        // relocate; a new band or a zone change does both.
        if (mBleBase != null && mBleBase.getAddress().equals(bleBase.getAddress()) && mTimeZone==timeZone) {
            return;
        }
        mBleBase = bleBase;
        mTimeZone = timeZone;
        // Sent before any fix exists; a second send follows in onReceiveLocation once a fix has
        // been stored.
        ServiceCommand.send(context,bleBase,BleCmd.setTimeLatLng(context));
        startLocation();
    }

    /**
     * 设置中断后状态
     */
    public void onDisconnect() {
        mBleBase = null;
        stopLocation();
    }

    /**
     * 开始定位
     */
    private  void startLocation(){
        try {
            // stopLocation nulls the client, so each start after a stop builds a new client and
            // registers this listener on it again.
            if (mlocationClient==null) {
                mlocationClient = new LocationClient(context);
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);
                option.setCoorType("gcj02");
                option.setScanSpan((int)interval);
                option.setIsNeedAddress(true);
                mlocationClient.setLocOption(option);
                mlocationClient.registerLocationListener(this);
            }
            mlocationClient.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 销毁对象
     */
    public  void onDestroy(){
        if (mlocationClient != null) {
            mlocationClient.stop();
            mlocationClient = null;
        }
    }

    /**
     * 停止定位
     */
    private  void  stopLocation(){
        if (mlocationClient != null) {
            mlocationClient.stop();
            mlocationClient = null;
        }
    }

    /**
     * 定位接口返回
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        LogTool.e(TAG,"Time="+(System.currentTimeMillis() - startTime)/1000);
        // Zero for both coordinates counts as no fix. The client keeps running until 5 minutes
        // (300000 ms) after startTime; a zero fix at 301 s then stops it.
        if (location.getLatitude()==0.0&&location.getLongitude()==0.0) {
            if (startTime + 1000 * 60 * 5  <= System.currentTimeMillis()) {
                stopLocation();
            }
            return;
        }
        // Stops at the first real fix, so each start yields at most one stored location.
        stopLocation();
        // A value of 1 from getLocationWhere is the only value stored as "in China"; any other
        // value is stored as outside.
        boolean isInChina = location.getLocationWhere() == 1;
        ManMapLocation manMapLocation = new ManMapLocation(location);
        manMapLocation.setInCN(isInChina);
        mapSPTool.setMapLocation(manMapLocation);
        if (mBleBase!=null&&context!=null){
            ServiceCommand.send(context,mBleBase,BleCmd.setTimeLatLng(context));
        }
        LogTool.e(TAG,"getLatitude="+manMapLocation.getLatitude());
        LogTool.e(TAG,"getLatitude="+manMapLocation.getLongitude());
    }
}
