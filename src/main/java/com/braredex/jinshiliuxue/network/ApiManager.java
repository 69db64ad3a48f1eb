/*
 * Builds the app's four Retrofit service proxies on one shared OkHttp client. A static initializer
 * configures a cookie jar persisted in shared preferences, a 10 MiB response cache, 60-second
 * timeouts and the interceptor chain. Each constructor call then sets a base URL on the shared
 * builder before creating each interface. The static block reads App.instance, so the class must
 * first load after the application object is set.
 */
package com.braredex.jinshiliuxue.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.GsonBuilder;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Shared and mutable: baseUrl replaces the previous value and build() captures the current
     * one, so each baseUrl call must come directly before its own build().
     */
    private static Retrofit.Builder retrofitBuilder;

    public AirTicketApi flightApi;
    public ApiService apiService;
    public ApiService2 miscApi;
    public TokenRecordApi tokenRecordApi;

    public ApiManager() {
        // Each line sets a base URL and then builds. AirTicketApi uses airTicketBaseUrl,
        // ApiService uses flightBaseUrl, ApiService2 uses serviceBaseUrl and TokenRecordApi uses
        // indexBaseUrl. The base URL given in the static block is overwritten here.
        flightApi = retrofitBuilder.baseUrl(AppConfig.airTicketBaseUrl).build().create(AirTicketApi.class);
        apiService = retrofitBuilder.baseUrl(AppConfig.flightBaseUrl).build().create(ApiService.class);
        miscApi = retrofitBuilder.baseUrl(AppConfig.serviceBaseUrl).build().create(ApiService2.class);
        tokenRecordApi = retrofitBuilder.baseUrl(AppConfig.indexBaseUrl).build().create(TokenRecordApi.class);
    }

    static {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(App.instance));

        File mFileCacheDir = new File(App.instance.getCacheDir(), "responses");
        int cacheSize = 10 * 1024 * 1024; // 10 MiB

        File cacheDir = mFileCacheDir;
        Cache cache = new Cache(cacheDir, cacheSize);
        // Application interceptors run in the order added, so the com.c.a.a_2.a_3 interceptor runs
        // before HeaderInterceptor. CacheInterceptor is a network interceptor, so it rewrites each
        // response before the cache stores it.
        retrofitBuilder = new Retrofit.Builder().baseUrl(AppConfig.airTicketBaseUrl)
                .addConverterFactory(DataConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .cookieJar(cookieJar)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(new com.c.a.a_2.a_3()
                                .a("src", "91_android.org.jinshi")
                                .a("sourceApp", "4")
                                .a()).addInterceptor(new HeaderInterceptor())
                        .addNetworkInterceptor(new CacheInterceptor())
                        .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .cache(cache)
                        .build());
    }
}
