/*
 * Request parameters for a native ad. The Builder collects the ad sense id and two network code
 * ids, and build copies them into a new object with public fields.
 */
package com.norlavio.mob.shell.business.nativead;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * 原生广告请求参数
 *
 */
@NotProguard
public class NativeAdRequestParams {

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
     * Copies each builder field, and an unset one stays null. The object keeps no link to the
     * builder, so reusing the builder after build leaves it unchanged.
     */
    public NativeAdRequestParams(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
    }


    /*****************************
     *     Builder
     ****************************/

    public static final class Builder {

        public String adSenseId;
        public String adGdtCodeId;
        public String adToutiaoCodeId;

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

        /**
         * Each call returns a separate object built from the builder's current values.
         */
        public NativeAdRequestParams build() {
            return new NativeAdRequestParams(this);
        }
    }
}
