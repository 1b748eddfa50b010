/*
 * Process-wide client for the UBT upload. getInstance hands out one lazily built manager.
 * getDefaultServices builds the Retrofit instance on first use and caches one proxy for each
 * service interface. execute runs a call's work on the IO scheduler and delivers its results on
 * the main thread. The base URL is read once, when Retrofit is built, so later changes to the
 * environment do not reach it.
 */
package com.calsario.jiashu.http;

import com.brimeto.base.property.PropertyUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the UBT upload, on the base URL of the environment the app runs in
 * (PropertyUtils). One service instance per interface.
 */
public class UBTUploadManager {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built manager.
     */
    private static volatile UBTUploadManager instance;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private Retrofit retrofit;

    private UBTUploadManager() {
    }

    public static UBTUploadManager getInstance() {
        if (instance == null) {
            synchronized (UBTUploadManager.class) {
                if (instance == null) {
                    instance = new UBTUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so that two first callers build only one Retrofit.
     */
    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            // PropertyUtils.getBaseUrl is read only here. Retrofit rejects a base URL that does
            // not end in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(PropertyUtils.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    @SuppressWarnings("unchecked")
    public <S> S getDefaultServices(Class<S> service) {
        // Two threads that miss the cache at once may each create a proxy. The later put replaces
        // the earlier one, and both proxies use the same Retrofit.
        Object cached = services.get(service);
        if (cached == null) {
            cached = getRetrofit().create(service);
            services.put(service, cached);
        }
        return (S) cached;
    }

    public <T> Observable<T> execute(Observable<T> observable) {
        // Nothing runs until the caller subscribes. The request then runs on the IO pool, and
        // results and errors arrive on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
