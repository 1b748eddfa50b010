/*
 * Gson-serialized holder for the UBT common block. It is filled only through setters and has no
 * getters, so serialization is the only reader. Gson takes each JSON key from the field name, so
 * renaming a field changes the uploaded key.
 */
package com.calsario.jiashu.db;

import com.google.gson.annotations.SerializedName;

import me.goldze.mvvmhabit.utils.NonProguard;

/**
 * The UBT common block (device, screen, network, channel, notification permission), serialized
 * with the same keys as the JSON common block UBTParams builds.
 */
@NonProguard
public class MsgCommonParamBean {
    private String p;
    private String ver;
    private String imei;
    private String v4;
    private String v5;
    private String mac;
    private String device;
    private String brand;
    private String os;
    private String screen;
    private String carrier;
    /**
     * net and tz are ints, so a value that was never set is still written, as 0. String fields
     * left null are omitted, because Gson leaves out nulls by default.
     */
    private int net;
    private String v2;
    private String v3;
    private String market;
    private int tz;
    /**
     * This is the only field whose JSON key differs from its Java name. The key is auth_notify,
     * not authNotify.
     */
    @SerializedName("auth_notify")
    private String authNotify;

    public void setP(String p) {
        this.p = p;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setV4(String v4) {
        this.v4 = v4;
    }

    public void setV5(String v5) {
        this.v5 = v5;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setTz(int tz) {
        this.tz = tz;
    }

    public void setAuthNotify(String authNotify) {
        this.authNotify = authNotify;
    }
}
