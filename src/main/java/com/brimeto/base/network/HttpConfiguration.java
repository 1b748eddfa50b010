package com.brimeto.base.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class HttpConfiguation {
    private String mBaseUrl;
    private String mCacheDirName;
    private int mDefaultTimeOut = 30;//默认的超时时间
    /**
     * 1024 * 1024 * 10 = 10,485,760, which is 10 MB. The int overload of setCacheDirName changes
     * it.
     */
    private int mDefaultCacheTimeOut = 1024 * 1024 * 10;
    private Map<String, String> mHeaders;
    private List<Interceptor> mInterceptor = new ArrayList<>();

    private HttpConfiguation() {

    }


    /**
     * The only way to obtain an instance, because the constructor is private.
     */
    public static HttpConfiguation create(String baseUrl) {
        HttpConfiguation configuation = new HttpConfiguation();
        configuation.setBaseUrl(baseUrl);
        return configuation;
    }

    public HttpConfiguation setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public HttpConfiguation setCacheDirName(String cacheDirName) {
        mCacheDirName = cacheDirName;
        return this;
    }

    public String getCacheDirName() {
        return mCacheDirName;
    }

    public HttpConfiguation setTimeOut(int time) {
        mDefaultTimeOut = time;
        return this;
    }

    /**
     * Overload taking an int: it sets the value returned by getCacheTimeOut and leaves the
     * directory name unchanged.
     */
    public HttpConfiguation setCacheDirName(int cacheTimeOut) {
        mDefaultCacheTimeOut = cacheTimeOut;
        return this;
    }

    public int getTimeOut() {
        return mDefaultTimeOut;
    }

    public int getCacheTimeOut() {
        return mDefaultCacheTimeOut;
    }

    public HttpConfiguation setHeads(Map<String, String> map) {
        // The first map is stored by reference. Later calls merge into that same map, so it must
        // be mutable and the caller sees the changes.
        if (mHeaders == null) {
            mHeaders = map;
        } else {
            mHeaders.putAll(map);
        }
        return this;
    }

    public Map<String, String> getHeads() {
        return mHeaders;
    }

    public HttpConfiguation addInterceptor(Interceptor interceptor) {
        // Kept in insertion order. Duplicates and null are stored as given.
        mInterceptor.add(interceptor);
        return this;
    }

    public List<Interceptor> getInterceptors() {
        return mInterceptor;
    }
}
