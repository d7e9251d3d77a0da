/*
 * Runs the library's HTTP calls through a lazily created shared instance. Each request builds a
 * fresh Retrofit client with LibCore.retrofit, does its network work on the io scheduler and
 * delivers results on the Android main thread. The watch-config request subscribes by itself and
 * hands each parsed entity to a callback. The weather request returns the Observable, so the
 * caller decides when to subscribe and how to handle errors.
 */
package com.lorretra.manridyblelib.core;

import androidx.lifecycle.ViewModel;

import com.lorretra.manridyblelib.network.Bean.WatchConfigResponseEntity;
import com.lorretra.manridyblelib.network.response.WeatherInfoResponseEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AppViewModel extends ViewModel {

    private static AppViewModel instance;

    public static AppViewModel getInstance() {
        if (instance == null) {
            synchronized (AppViewModel.class) {
                if (instance == null) {
                    instance = new AppViewModel();
                }
            }
        }
        return instance;
    }

    /**
     * The callback fires only from onNext, once for each emitted entity; a failed request reaches
     * onError, which does not call it.
     */
    public void requestWatchConfigInfo(String device_id, WatchConfigCallback callback) {
        LibCore.retrofit(GlobalConst.CORE_IP)
                .create(ApiService.class)
                .getWatchConfigInfo(device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WatchConfigResponseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WatchConfigResponseEntity entity) {
                callback.onResult(entity);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }



    public interface WatchConfigCallback {
        void onResult(WatchConfigResponseEntity info);
    }

    /**
     * Nothing is sent until the returned Observable is subscribed, and observeOn makes the
     * subscriber's callbacks run on the main thread.
     */
    public Observable<WeatherInfoResponseEntity> requestWeatherInfo(String location, String lang,
                                                                    String timeStamp, String randomStr, String sign) {
        return LibCore.retrofit(GlobalConst.CORE_IP)
                .create(ApiService.class)
                .getWeatherInfo(location, lang, timeStamp, randomStr, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
