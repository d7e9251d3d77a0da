/*
 * Runs an AMap location client in high-accuracy mode only to track the trust level of the latest
 * fix, and maps that level to one of three signal icons. start creates and configures the client
 * on first use, then starts it. stop destroys the client and clears the reference, so the next
 * start builds a new one. The LocationSource callbacks do nothing.
 */
package com.lorretra.iband_new.map.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.LogUtils;

public class GaoDeTrusted implements LocationSource, AMapLocationListener {
    private Context context;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Starts at 2, so sp_ic_signal_2 is shown before any fix arrives.
     */
    private int trusted = 2;
    public GaoDeTrusted(Context context){
        this.context = context;
    }

    public void start(){
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);//设置定位监听
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
            mlocationClient.setLocationOption(mLocationOption);//设置定位参数
        }
        mlocationClient.startLocation();//启动定位
    }

    public void stop(){
        if (mlocationClient != null) {
            mlocationClient.stopLocation();//停止定位
            mlocationClient.onDestroy();//销毁定位客户端。
            mlocationClient = null;
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every fix overwrites this value, and getTrustedImaId reads the latest one.
        trusted = aMapLocation.getTrustedLevel();
        LogUtils.e("getTrustedLevel="+trusted);
    }

    /**
     * Level 1 gives sp_ic_signal_3 and level 2 gives sp_ic_signal_2. Any other value falls back to
     * sp_ic_signal_1.
     */
    public int getTrustedImaId(){
        int ima_30 = R.mipmap.sp_ic_signal_1;
        switch (trusted){
            case 1:
                ima_30 = R.mipmap.sp_ic_signal_3;
                break;
            case 2:
                ima_30 = R.mipmap.sp_ic_signal_2;
                break;
        }
        return ima_30;
    }

}
