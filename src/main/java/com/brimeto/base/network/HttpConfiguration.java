/*
 * Collects the settings for an OkHttp-based client: a base URL, a cache directory name, a timeout,
 * a cache value, default headers and interceptors. Instances come only from create, which sets the
 * base URL. Every setter returns the same object, so calls can be chained, and the getters return
 * the stored fields as they are.
 */
package com.brimeto.base.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class HttpConfiguration {
    private String mBaseUrl;
    private String mCacheDirName;
    private int mDefaultTimeOut = 30;//默认的超时时间
    /**
     * 1024 * 1024 * 10 = 10,485,760, which is 10 MB. setCacheTimeOut changes it.
     */
    private int mDefaultCacheTimeOut = 1024 * 1024 * 10;
    private Map<String, String> mHeaders;
    /**
     * Starts empty, so getInterceptors never returns null. Interceptors keep the order in which
     * they were added, duplicates included.
     */
    private List<Interceptor> mInterceptor = new ArrayList<>();

    /**
     * Private, so create is the only way to get an instance.
     */
    private HttpConfiguration() {

    }


    public static HttpConfiguration create(String baseUrl) {
        HttpConfiguration configuration = new HttpConfiguration();
        configuration.setBaseUrl(baseUrl);
        return configuration;
    }

    public HttpConfiguration setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public HttpConfiguration setCacheDirName(String cacheDirName) {
        mCacheDirName = cacheDirName;
        return this;
    }

    public String getCacheDirName() {
        return mCacheDirName;
    }

    public HttpConfiguration setTimeOut(int time) {
        mDefaultTimeOut = time;
        return this;
    }

    /**
     * Sets the value returned by getCacheTimeOut.
     */
    public HttpConfiguration setCacheTimeOut(int cacheTimeOut) {
        mDefaultCacheTimeOut = cacheTimeOut;
        return this;
    }

    public int getTimeOut() {
        return mDefaultTimeOut;
    }

    public int getCacheTimeOut() {
        return mDefaultCacheTimeOut;
    }

    public HttpConfiguration setHeads(Map<String, String> map) {
        // The first map passed in becomes the stored field itself. Later calls merge their entries
        // into that same map, and a later value overwrites an earlier one for the same key.
        if (mHeaders == null) {
            mHeaders = map;
        } else {
            mHeaders.putAll(map);
        }
        return this;
    }

    /**
     * Returns null until setHeads has been given a non-null map.
     */
    public Map<String, String> getHeads() {
        return mHeaders;
    }

    public HttpConfiguration addInterceptor(Interceptor interceptor) {
        mInterceptor.add(interceptor);
        return this;
    }

    public List<Interceptor> getInterceptors() {
        return mInterceptor;
    }
}
