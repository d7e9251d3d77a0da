/*
 * Fetches watch configuration over HTTP through a Retrofit ApiService built by LibCore, running
 * the request on the RxJava io scheduler and handing each parsed response to a caller-supplied
 * callback on the Android main thread.
 */
package com.lorretra.manridyblelib.core;

import androidx.lifecycle.ViewModel;

import com.lorretra.manridyblelib.network.Bean.WatchConfigResponseEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RetrofitCore extends ViewModel {

    public interface WatchConfigCallback {
        void onResult(WatchConfigResponseEntity result);
    }

    /**
     * The url is forwarded unchanged to getWatchConfigInfo, and the callback may safely touch UI
     * because observeOn delivers it on the main thread.
     */
    public void requestWatchConfigInfo(String url, WatchConfigCallback watchConfigCallback) {
        LibCore.retrofit("http://watchconfig.example/").create(ApiService.class)
                .getWatchConfigInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WatchConfigResponseEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WatchConfigResponseEntity bean) {
                        // Runs once per emitted response, so the callback must be non-null.
                        watchConfigCallback.onResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
