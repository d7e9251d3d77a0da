/*
 * Declares the Retrofit endpoints; each method sends a form-encoded POST built from its @Field
 * names and returns an RxJava Observable of the Gson-parsed response. Paths are relative, so they
 * resolve against the base URL given to Retrofit, which AppViewModel takes from
 * GlobalConst.CORE_IP through LibCore.retrofit.
 */
package com.lorretra.manridyblelib.core;

import com.lorretra.manridyblelib.network.Bean.ResponseBean.LatestFirmwareInfoBean;
import com.lorretra.manridyblelib.network.Bean.WatchConfigResponseEntity;
import com.lorretra.manridyblelib.network.response.WeatherInfoResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @POST("devicelist/index.php/Home/Index/device_signal_data")
    @FormUrlEncoded
    Observable<WatchConfigResponseEntity> getWatchConfigInfo(@Field("device_id") String device_id);

    /**
     * WeatherCore passes a random int as timeStamp, a second random int as randomStr, and a sign
     * hashed from both.
     */
    @POST("product/index.php/api/Weather/getWeather")
    @FormUrlEncoded
    Observable<WeatherInfoResponseEntity> getWeatherInfo(@Field("location") String location, @Field("lang") String lang,
                                                         @Field("timeStamp") String timeStamp, @Field("randomStr") String randomStr, @Field("sign") String sign);

    @POST("product/index.php/Api/Devicelist/FirmwareQuery")
    @FormUrlEncoded
    Observable<LatestFirmwareInfoBean> getWatchLatestVersion(@Field("app_platform") String app_platform, @Field("app_version") String app_version,
                                                             @Field("fw_id") String fw_id, @Field("fw_version") String fw_version);
}
