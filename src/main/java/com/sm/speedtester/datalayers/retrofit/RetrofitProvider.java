/*
 * Builds and caches Retrofit instances that all share one OkHttp client with 60-second connect and
 * read timeouts and body-level logging, and all convert bodies with Gson. Callers get services
 * from createAdService, whose Retrofit is rebuilt whenever adServerUrl changes, or from
 * createSpeedTestService, whose Retrofit is built once from the first URL passed in.
 */
package com.sm.speedtester.datalayers.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    /**
     * The level is BODY, but the logger ignores every message, so nothing is printed.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Created on first use by getHttpClient and then shared by every Retrofit built here.
     */
    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit = null;
    private static Retrofit retrofitSpeedTest = null;
    private static Retrofit adRetrofit = null;
    /**
     * The ad server. A setting: the system property speedtester.adServerUrl, or this field, points
     * a run or test at another server (this machine).
     */
    public static String adServerUrl = System.getProperty("speedtester.adServerUrl", "http://api.example/");

    public static <S> S createSpeedTestService(String url, Class<S> serviceClass) {
        return getRetrofitForSpeedTest(url).create(serviceClass);
    }

    public static <S> S createAdService(Class<S> serviceClass) {
        return getAdRetrofit().create(serviceClass);
    }

    private static Retrofit getAdRetrofit() {
        // The cached instance is reused only while its base URL string equals adServerUrl.
        // Retrofit rejects a base URL that does not end in '/', so a replacement value must keep
        // its trailing slash.
        if (null != adRetrofit && adRetrofit.baseUrl().toString().equals(adServerUrl)) {
            return adRetrofit;
        }

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(adServerUrl)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create());
        return adRetrofit = retrofitBuilder.build();
    }

    private static OkHttpClient getHttpClient() {
        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }

        return okHttpClient;
    }

    private static Retrofit getRetrofit() {
        if (null != retrofit) {
            return retrofit;
        }

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create());
        return retrofit = retrofitBuilder.build();
    }

    private static Retrofit getRetrofitForSpeedTest(String url) {
        // The url argument matters only on the first call: a later call with another host still
        // gets the first host's Retrofit. Absolute @Url values, as in getSpeedTestUrl, override
        // the base anyway.
        if (null != retrofitSpeedTest) {
            return retrofitSpeedTest;
        }

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(url)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create());
        return retrofitSpeedTest = retrofitBuilder.build();
    }


}
