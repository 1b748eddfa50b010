/*
 * Request parameters for a template feed ad. The Builder collects the ad sense id, two network
 * code ids and the accepted width in dp, and build copies them into a new object. NativeExpressAd
 * serializes that object with Gson and hands the JSON to the plugin, so the public field names
 * become the JSON keys.
 */
package com.norlavio.mob.shell.business.express;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * 模板信息流广告请求参数
 *
 */
@NotProguard
public class ExpressRequestParams {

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
     * 期望的广告宽度，单位dp
     */
    public float expressViewAcceptedWidth;

    /**
     * Copies each builder field, so later builder changes don't reach a built object. Unset ids
     * stay null and are left out of the JSON; an unset width stays 0.
     */
    public ExpressRequestParams(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
        this.expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
    }


    /*****************************
     *     Builder
     ****************************/

    public static final class Builder {

        public String adSenseId;
        public String adGdtCodeId;
        public String adToutiaoCodeId;
        public float expressViewAcceptedWidth;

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

        public Builder setExpressViewAcceptedWidth(float expressViewAcceptedWidth) {
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            return this;
        }

        /**
         * The int is widened to float, so a width of 320 is stored as 320.0.
         */
        public Builder setExpressViewAcceptedWidth(int expressViewAcceptedWidth) {
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            return this;
        }

        /**
         * Each call returns a new object, so one builder can produce several requests.
         */
        public ExpressRequestParams build() {
            return new ExpressRequestParams(this);
        }
    }
}
