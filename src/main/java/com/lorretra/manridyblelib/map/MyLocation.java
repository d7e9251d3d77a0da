/*
 * Gets the phone's location through AMap and uses it to request weather from the heweather path of
 * LorretraUrl, announcing a good result with ViewEvent(1). start builds the client once and starts
 * it. Each non-zero fix is kept, and a fix arriving with nothing pending, no weather stored and no
 * quota flag sends one async request, with heWeatherBean marking it pending. The Handler clears
 * that marker after ten seconds, so a later fix can retry if no weather came back. Any fix while a
 * request is pending, after weather is stored, or after the quota status calls stop. stop cancels
 * the timer, destroys the client and saves the last fix through MapSPTool.
 */
package com.lorretra.manridyblelib.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.ViewEvent;
import com.lorretra.manridyblelib.R;
import com.lorretra.manridyblelib.network.Bean.ErrorCode;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeather_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.HeWeatherBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

/**
 * @describe 根据经纬度获取天气
 */

public class MyLocation implements LocationSource, AMapLocationListener, LorretraUrl.IBtnUrl {
    private final String TAG = MyLocation.class.getName();
    /**
     * Set when the server answers with the noMoreRequests status; from then on every fix goes to
     * stop instead of requesting.
     */
    private boolean isMoreRequests = false;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String format = "yyyy-MM-dd";//时间格式
    /**
     * Latest fix with a non-zero coordinate; stop saves it if set.
     */
    private AMapLocation aMapLocation;
    /**
     * Non-null from sending a request until the ten-second message clears it. A response does not
     * clear it.
     */
    private HeWeatherBean heWeatherBean;
    /**
     * Weather from the last OK response; once set, the next fix stops locating.
     */
    private HeWeather_Bean heWeather_bean;
    private Context context;
    private LorretraUrl url;
    private BleSPTool spTool;
    private MapSPTool mapSPTool;

    public MyLocation(Context context) {
        this.context = context;
        url = new LorretraUrl(context,this);
        spTool =new BleSPTool(context);
        mapSPTool = new MapSPTool(context);
    }

    public void start() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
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

    public void stop() {
        // Drops a queued timeout so it cannot clear heWeatherBean after stopping.
        handler.removeCallbacksAndMessages(null);
        if (mlocationClient!=null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            // Nulled so a later start builds a fresh client instead of reusing a destroyed one.
            mlocationClient =null;
        }
        if (aMapLocation!=null){
            ManMapLocation manMapLocation = new ManMapLocation(aMapLocation);
            mapSPTool.setMapLocation(manMapLocation);
        }
    }


    /**
     * Left empty; fixes arrive through onLocationChanged instead.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }
    //定位结果回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        onLocation(aMapLocation);
    }

    /**
     * Public, so a fix obtained elsewhere goes through the same request-or-stop decision.
     */
    public void onLocation(AMapLocation aMapLocation){
        Log.e(TAG, "Lat=" + aMapLocation.getLatitude());
        Log.e(TAG, "Lon=" + aMapLocation.getLongitude());
        Log.e(TAG, "Country=" + aMapLocation.getCountry());
        Log.e(TAG, "City=" + aMapLocation.getCity());
        // A fix is valid when either coordinate is non-zero; only both being zero is skipped.
        if (aMapLocation.getLatitude()!=0||aMapLocation.getLongitude()!=0){
            this.aMapLocation=aMapLocation;
            if (heWeatherBean==null&&heWeather_bean==null&&!isMoreRequests){
                heWeatherBean =new HeWeatherBean();
                heWeatherBean.setLatitude(aMapLocation.getLatitude());
                heWeatherBean.setLongitude(aMapLocation.getLongitude());
                heWeatherBean.setLang(context.getString(R.string.lang));
                url.getAsyn(heWeatherBean);
                // Timeout of 10*1000 = 10000 ms; if nothing usable arrives by then, the next fix
                // may send a new request.
                handler.sendEmptyMessageDelayed(what_heweather,10*1000);
            }else {
                // Example: a second fix arriving 3 s after the first finds heWeatherBean still
                // set, so locating stops even though no weather has arrived.
                stop();
            }
        }
    }

    //返回的错误数据
    @Override
    public void error(FailBean failBean) {
        // Failures are not handled; only the timeout clears heWeatherBean so a later fix can
        // retry.
        switch (failBean.getPathsEnum()){
            case heweather:
                break;
        }
    }

    //网络请求成功返回的数据
    @Override
    public void response(SuccessBean sucBean) {
        switch (sucBean.getPathsEnum()){
            case heweather:
                HeWeather_Bean weatherBean =(HeWeather_Bean) sucBean.getDataBean();
                // A missing or empty list returns without touching any state.
                if (weatherBean.getHeWeather6()==null)return;
                if (weatherBean.getHeWeather6().size()==0)return;
                // Only the first entry's status is checked; a status other than these two codes is
                // ignored.
                if (weatherBean.getHeWeather6().get(0).getStatus().equals(ErrorCode.Ok.getCode())){
                    // The language comes from the pending request bean when there is one, else
                    // from R.string.lang, since the timer may already have cleared the bean.
                    if (weatherBean!=null)weatherBean.setLang(heWeatherBean!=null?heWeatherBean.getLang():context.getString(R.string.lang));
                    heWeather_bean =weatherBean;
                    EventTool.post(new ViewEvent(1));
                }else if (weatherBean.getHeWeather6().get(0).getStatus().equals(ErrorCode.noMoreRequests.getCode())){
                    isMoreRequests=true;
                }
                break;
        }
    }
    private final int what_heweather =1;
    /**
     * The default Handler constructor binds to the Looper of the thread that constructs this
     * object.
     */
    Handler handler =new Handler(){
        @Override
        public void
        handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==what_heweather){
                heWeatherBean =null;
            }
        }
    };
}
