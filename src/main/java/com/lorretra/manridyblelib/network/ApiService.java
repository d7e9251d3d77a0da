/*
 * Declares the Retrofit firmware lookup: a GET to FirmwareQuery, relative to the base URL of the
 * Retrofit instance that builds this interface, returned as an RxJava Observable.
 */
package com.lorretra.manridyblelib.network;

import com.lorretra.manridyblelib.network.Bean.ResponseBean.LatestFirmwareInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @describe RetroFit请求接口
 */

public interface ApiService {

    /**
     * Each argument becomes a query parameter with the name shown; Retrofit leaves out a parameter
     * whose value is null.
     */
    @GET("FirmwareQuery")
    Observable<LatestFirmwareInfoBean> getLatestFirmwareVersion(@Query("app_platform") String appPlatform, @Query("app_ver") String appVer,
                                                                @Query("fw_id") String fwId, @Query("fw_ver") String fwVer);

}
