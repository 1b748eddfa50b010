/*
 * Set only in the constructor. Gson writes the two fields as the keys payload and et, and omits
 * either one when it is null.
 */
package com.calsario.jiashu.db;

import java.util.Map;

import me.goldze.mvvmhabit.utils.NonProguard;

/**
 * One UBT event as uploaded: {"payload":{…},"et":"…"}.
 */
@NonProguard
public class MsgRecordEventBean {
    private Map<String, Object> payload;
    private String et;

    public MsgRecordEventBean(Map<String, Object> payload, String et) {
        this.payload = payload;
        this.et = et;
    }
}
