/*
 * Retrofit calls for dials: one fetches a raw body from any full URL, the other posts form fields
 * and parses the reply into DialListInfoResponse.
 */
package com.lorretra.iband_new.activity.setting.watchtype.tool

import com.lorretra.net.dataclass.DialListInfoResponse

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface Api {
    @GET
    suspend fun downloadDail(@Url url :String):ResponseBody
    @FormUrlEncoded
    @POST("product/index.php/api/Dialplate/get")
    suspend fun requestSortItemInfo(@Field("fw_id") fw_id :Int
                                    ,@Field("library") library :Float
                                    ,@Field("type_id") type_id :Int
                                    ,@Field("page") current_page :Int
                                    ,@Field("limit") count :Int):DialListInfoResponse
}
