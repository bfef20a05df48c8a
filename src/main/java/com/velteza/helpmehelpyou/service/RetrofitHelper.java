package com.velteza.helpmehelpyou.service;

import android.content.Context;

import com.velteza.helpmehelpyou.common.URL;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one RetrofitService the DataManagers share: Gson for the JSON, RxJava Observables for
 * the calls, on URL.Url. The system property "helpmehelpyou.server" names another base URL (ending
 * in "/"), e.g. a backend on 127.0.0.1 for runs and tests; it is read on every getInstance, so a
 * changed property gives a service on the new URL.
 */
public class RetrofitHelper {
    public static final String SERVER_PROPERTY = "helpmehelpyou.server";

    private static RetrofitHelper instance;

    private final String baseUrl;
    private final RetrofitService server;

    private RetrofitHelper(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        server = retrofit.create(RetrofitService.class);
    }

    public static synchronized RetrofitHelper getInstance(Context context) {
        String baseUrl = System.getProperty(SERVER_PROPERTY, URL.Url);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitHelper(baseUrl);
        }
        return instance;
    }

    public RetrofitService getServer() {
        return server;
    }
}
