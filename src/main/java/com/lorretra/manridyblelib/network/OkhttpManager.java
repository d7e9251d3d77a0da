/*
 * Gives out Retrofit builders that all share one lazily created OkHttp 3 client with 15-second
 * connect, read and write timeouts. Each call to getBuilder returns a new builder that already has
 * Gson conversion and RxJava 2 call adapters, so callers only build it and create their service.
 */
package com.lorretra.manridyblelib.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Old Retrofit entry: one shared OkHttp 3 client, a builder per base URL (Gson + RxJava2).
 */
public class OkhttpManager {

    private static OkhttpManager instance;
    private final OkHttpClient client;

    private OkhttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static OkhttpManager getInstance() {
        if (instance == null) {
            // Checked again inside the lock so that two threads racing on the first call do not
            // each create a client.
            synchronized (OkhttpManager.class) {
                if (instance == null) {
                    instance = new OkhttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * baseUrl must end with '/'.
     */
    public Retrofit.Builder getBuilder(String baseUrl) {
        // Retrofit throws IllegalArgumentException when given a base URL without the trailing
        // slash.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
