/*
 * Builds Retrofit instances with Gson conversion and a fresh OkHttp client whose connect, read and
 * write timeouts are ten seconds each; one shared HttpCore is created lazily on first access.
 */
package com.lorretra.iband_new.activity.setting.watchtype.tool

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpCore {

    /**
     * 创建Retrofit构造工具
     */
    fun build(url: String): Retrofit{
        return Retrofit.Builder()
            .client(OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build())
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    //  使用类懒加载方法
    companion object{
        /**
         * SYNCHRONIZED lets only one thread run the initializer, so concurrent first calls share
         * one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ HttpCore() }
        @JvmName("obtainInstance") fun getInstance() = instance  // callers ask for getInstance(); the JVM name avoids the clash with the getter of instance
    }
}
