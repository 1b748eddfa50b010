/*
 * Splash ad request parameters. The Builder collects the host activity, a container view, three
 * ids and a timeout, and build copies them into a new object. The object holds strong references
 * to the activity and the container, so while it is reachable, that activity and its views stay
 * reachable too.
 */
package com.norlavio.mob.shell.business.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * 开屏广告请求参数
 * Handed to the plugin as an Object (not as JSON), so the field names must stay stable.
 */
@NotProguard
public class SplashRequestParams {

    /**
     * The activity passed through to the plugin. Together with adContainer, it is one of two
     * fields that hold views or screens rather than plain values.
     */
    public Activity activity;

    public ViewGroup adContainer;

    /**
     * 广告位id
     */
    public String adSenseId;

    /**
     * gdt id
     */
    public String adGdtCodeId;

    /**
     * 穿山甲id
     */
    public String adToutiaoCodeId;

    /**
     * 超时时间
     */
    public long timeoutMillis;

    /**
     * Copies each builder field. Ids that were never set stay null, and an unset timeoutMillis
     * stays 0.
     */
    public SplashRequestParams(Builder builder) {
        this.activity = builder.activity;
        this.adContainer = builder.adContainer;
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
        this.timeoutMillis = builder.timeoutMillis;
    }


    /*****************************
     *     Builder
     ****************************/

    public static final class Builder {

        public Activity activity;
        public ViewGroup adContainer;
        public String adSenseId;
        public String adGdtCodeId;
        public String adToutiaoCodeId;
        public long timeoutMillis;

        public Builder() {
        }

        /**
         * activity, adContainer and timeoutMillis use bare names, and the id setters use a set
         * prefix. Every setter returns the builder for chaining.
         */
        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder adContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setAdGdtCodeId(String adGdtCodeId) {
            this.adGdtCodeId = adGdtCodeId;
            return this;
        }

        public Builder setAdToutiaoCodeId(String adToutiaoCodeId) {
            this.adToutiaoCodeId = adToutiaoCodeId;
            return this;
        }

        /**
         * Milliseconds, so 3000 means three seconds. It stays 0 if never called.
         */
        public Builder timeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public SplashRequestParams build() {
            return new SplashRequestParams(this);
        }
    }
}
