/*
 * Central access point for shared services: MMKV storage, a pretty-printing Gson, the default
 * EventBus and Retrofit clients. The first three are created lazily with double-checked locking
 * and reused, so every caller gets the same object; mmkv() calls MMKV.defaultMMKV, which requires
 * MMKV to be initialised first. retrofit(url) is not cached: each call builds a new OkHttpClient
 * and Retrofit with 15-second read, write and connect timeouts, Gson conversion and the RxJava2
 * call adapter.
 */
package com.lorretra.manridyblelib.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LibCore {

    private static MMKV mmkv;
    private static Gson gson;
    private static EventBus eventBus;

    public static MMKV mmkv() {
        if (mmkv == null) {
            synchronized (LibCore.class) {
                if (mmkv == null) {
                    mmkv = MMKV.defaultMMKV();
                }
            }
        }
        return mmkv;
    }

    public static Gson gson() {
        if (gson == null) {
            synchronized (LibCore.class) {
                if (gson == null) {
                    gson = new GsonBuilder().setPrettyPrinting().create();
                }
            }
        }
        return gson;
    }

    public static EventBus eventbus() {
        if (eventBus == null) {
            synchronized (LibCore.class) {
                if (eventBus == null) {
                    eventBus = EventBus.getDefault();
                }
            }
        }
        return eventBus;
    }


    public static Retrofit retrofit(String url) {
        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
