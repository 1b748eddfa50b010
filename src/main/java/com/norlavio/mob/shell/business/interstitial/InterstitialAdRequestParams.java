/*
 * Value object for an interstitial request, filled through its nested Builder and serialized to
 * JSON by InterstitialAd, so these public fields are what the plugin receives. It carries an ad
 * slot id, two network code ids and a delayed-close flag.
 */
package com.norlavio.mob.shell.business.interstitial;

/**
 * 插屏广告请求参数
 *
 */
public class InterstitialAdRequestParams {

    /**
     * 广告位id
     */
    public String adSenseId;

    /**
     * 穿山甲id
     */
    public String adToutiaoCodeId;

    /**
     * gdt id
     */
    public String adGdtCodeId;

    /**
     * 是否延迟关闭
     */
    public boolean isDelayClose;

    /**
     * Copies the builder's fields without validation, so any id left unset stays null in the
     * request.
     */
    public InterstitialAdRequestParams(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
        this.isDelayClose = builder.isDelayClose;
    }


    /*****************************
     *     Builder
     ****************************/

    public static final class Builder {

        public String adSenseId;
        public String adGdtCodeId;
        public String adToutiaoCodeId;

        //默认有延迟
        public boolean isDelayClose = true;

        public Builder() {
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

        public Builder setIsDelayClose(boolean isDelayClose) {
            this.isDelayClose = isDelayClose;
            return this;
        }

        /**
         * Each build returns a new object, so one builder can produce several requests, and
         * setters called afterwards do not change requests already built.
         */
        public InterstitialAdRequestParams build() {
            return new InterstitialAdRequestParams(this);
        }
    }
}
