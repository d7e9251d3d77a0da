/*
 * Gets the phone's position and turns it into a weather request whose result is cached and
 * announced. start and startLocation both lead to startGPS, which uses a one-off location from
 * WeatherTool when one exists; otherwise it registers locationListener for continuous updates and
 * removes it after the first fix. The BDLocation callback onReceiveLocation is a second entry
 * point that also saves the position through MapSPTool. Every path ends in requestWeatherInfo,
 * which signs the request, calls AppViewModel, and on status 1 stores the JSON under
 * KV_WEATHER_INFO and posts ViewEvent(2).
 */
package com.lorretra.manridyblelib.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.EventBean.ViewEvent;
import com.lorretra.manridyblelib.location.GPSConvertTool;
import com.lorretra.manridyblelib.location.ManMapLocation;
import com.lorretra.manridyblelib.location.WeatherTool;
import com.lorretra.manridyblelib.network.response.WeatherInfoResponseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.security.SecureRandom;

public class WeatherCore extends BDAbstractLocationListener {
    private Context context;
    private BleSPTool bleSpUtil;
    private MapSPTool mapSpUtil;

    private LocationManager lm;
    private LocationClient locationClient;
    private String TAG = WeatherCore.class.getName();
    private CoordinateConverter converter;
    /**
     * True from the moment locationListener is registered until its first onLocationChanged;
     * startGPS returns early while it is true.
     */
    private boolean running = false;
    /**
     * A shared SecureRandom that supplies the two ints sent as timeStamp and randomStr in each
     * weather request.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public WeatherCore(Context context) {
        this.context = context;
        bleSpUtil = new BleSPTool(context);
        mapSpUtil = new MapSPTool(context);
        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
    }

    public void start(boolean isEnable) {
        startLocation();
    }

    public void startLocation() {
        startGPS();
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }


    private LocationManager manager;
    private LocationListener locationListener = new LocationListener() {
        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            // Unregisters first, so only the first fix after registration produces a request;
            // clearing running below lets a later startGPS register again.
            lm.removeUpdates(locationListener);
            Log.w(TAG, "longitude = " + location.getLongitude());//经度
            Log.w(TAG, "latitude  = " + location.getLatitude());//纬度
            Log.w(TAG, "time      = " + location.getTime());
            running = false;
            requestWeatherInfo(location.getLatitude(),location.getLongitude(),"","");
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String arg0) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String arg0) {
        }

        // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    private void startGPS() {
        // When WeatherTool.checkGPS reports false, nothing happens: no request is sent and no
        // listener is registered.
        if (WeatherTool.getInstance().checkGPS(context)) {
            Location location = WeatherTool.getInstance().getOnceLocationInfo(context);
            if (location == null){
                Log.w(TAG, "location info is null");
                if (running) return;//因为这个是监听GPS的，如果一直false，一直使用，那肯定耗电多
                // The returned LocationManager is kept in lm so that onLocationChanged can call
                // removeUpdates on it.
                lm = WeatherTool.getInstance().getContinuousLocationInfo(context, locationListener);
                running = true;
            }else {
                Log.w(TAG, "longitude = " + location.getLongitude());
                Log.w(TAG, "latitude  = " + location.getLatitude());
                Log.w(TAG, "time      = " + location.getTime());
                requestWeatherInfo(location.getLatitude(),location.getLongitude(),"","");
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        String country = bdLocation.getCountry();
        String province = bdLocation.getProvince();
        String city = bdLocation.getCity();
        Log.e(TAG, "country is " + country + " province is : " + province + " city is " + city);
        // A 0,0 coordinate from the SDK counts as no fix. The last saved ManMapLocation then
        // decides the branch, and if none was saved, no request is made.
        if (bdLocation.getLatitude() == 0 && bdLocation.getLongitude() == 0) {
            ManMapLocation manMapLocation = mapSpUtil.getMapLocation();
            if (manMapLocation!=null){
                if (manMapLocation.isInCN()) {
                    requestWeatherInfo(bdLocation.getLatitude(),bdLocation.getLongitude(),country,city);
                } else {
                    double[] l = GPSConvertTool.gcj02_To_Gps84(bdLocation.getLatitude(), bdLocation.getLongitude());
                    requestWeatherInfo(l[1],l[0],country,city);
                }
            }
        } else {
            // The isInCN flag is saved with the location, so the 0,0 branch above can reuse it on
            // a later callback.
            boolean isInCN = bdLocation.getLocationWhere() == 1;
            ManMapLocation manMapLocation = new ManMapLocation(bdLocation);
            manMapLocation.setInCN(isInCN);
            mapSpUtil.setMapLocation(manMapLocation);
            // When isInCN is true the coordinates go out unchanged; otherwise GPSConvertTool first
            // converts them from GCJ-02 to WGS-84.
            if (isInCN) {
                requestWeatherInfo(bdLocation.getLatitude(),bdLocation.getLongitude(),country,city);
            } else {
                double[] l = GPSConvertTool.gcj02_To_Gps84(bdLocation.getLatitude(), bdLocation.getLongitude());
                requestWeatherInfo(l[0],l[1],country,city);
            }
        }
    }

    public void requestWeatherInfo(double latitude, double longitude,String country,String city) {
        // Sent as the location field in longitude,latitude order; for example, latitude 22.5 and
        // longitude 114.1 give "114.1,22.5".
        String gpsMsg = String.valueOf(longitude) + "," + String.valueOf(latitude);
        Log.w(TAG,"GPS msg is "+gpsMsg);
        // A 0,0 position counts as no fix: location tracking is stopped and no request is sent.
        if (longitude == 0 && latitude == 0) {
            stopLocation();
            return;
        }
        // Fresh values on every call give every request a different sign; random1 goes out as
        // timeStamp and random2 as randomStr.
        int random1 = RANDOM.nextInt();
        int random2 = RANDOM.nextInt();
        // sign = upper(MD5(SHA1(random2 + random1 + salt)))
        String yy = String.valueOf(random2) + random1 + "SIGN_SALT_PLACEHOLDER";
        // The ints are joined as decimal text with their signs, so random2 = -5 and random1 = 42
        // start the string with "-542" before it is hashed.
        yy=WeatherTool.getInstance().verify(yy, "SHA1");
        yy=WeatherTool.getInstance().verify(yy, "MD5").toUpperCase();
        // Subscribing here is what starts the HTTP call, and onNext runs on the main thread; the
        // lang field comes from WeatherTool.getWeatherLang().
        AppViewModel.getInstance()
                .requestWeatherInfo(gpsMsg, WeatherTool.getWeatherLang().getCode(),
                        String.valueOf(random1), String.valueOf(random2), yy)
                .subscribe(new Observer<WeatherInfoResponseEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeatherInfoResponseEntity weatherInfoResponseEntity) {
                        // Only a response with status 1 is cached and announced; any other status
                        // leaves the earlier cached weather in MMKV untouched.
                        if (weatherInfoResponseEntity.getStatus() == 1) {
                            // Serialised with the pretty-printing Gson from LibCore, so the stored
                            // value is indented JSON of the whole response entity.
                            String res=LibCore.gson().toJson(weatherInfoResponseEntity);
                            LibCore.mmkv().encode(GlobalConst.KV_WEATHER_INFO,res);

                            // Posted after the MMKV write, so a subscriber handling ViewEvent(2)
                            // already finds the new data under KV_WEATHER_INFO.
                            LibCore.eventbus().post(new ViewEvent(2));

                            Log.w(TAG, "weather response json is " + GsonTool.instance().formatJson(res));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged: nothing is cached, no event is posted and the
                        // request is not retried.
                        Log.w(TAG, "weather response is error and message is " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
