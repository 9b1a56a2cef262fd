/*
 * Retrofit service with two GET calls: ad data looked up by app key, and an untyped request to a
 * caller-given URL.
 */
package com.sm.speedtester.datalayers.retrofit;

import com.common.module.model.AdDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);

    @GET
    Call<Object> getSpeedTestUrl(@Url String url);
}
