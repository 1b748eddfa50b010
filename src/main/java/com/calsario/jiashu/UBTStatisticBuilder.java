/*
 * Collects the fields of one analytics event through chained setters that each return this.
 * novelEvent in UBTParams reads the event type, event id, source event id and extend map to build
 * the request payload.
 */
package com.calsario.jiashu;

import java.util.HashMap;
import java.util.Map;

public class UBTStatisticBuilder {
    private String eventType;//事件类型 et
    private String eventId;//事件 eid
    private String srcEventId;//src_eid
    private String channel; //渠道

    private Map<String, Object> extendMap;//扩展参数

    public String getEt() {
        return eventType;
    }

    public UBTStatisticBuilder setEt(String et) {
        this.eventType = et;
        return this;
    }

    public String getEid() {
        return eventId;
    }

    public UBTStatisticBuilder setEid(String eid) {
        this.eventId = eid;
        return this;
    }

    public String getSrcEid() {
        return srcEventId;
    }

    public UBTStatisticBuilder setSrcEid(String src_eid) {
        this.srcEventId = src_eid;
        return this;
    }

    public String getCh() {
        return channel;
    }

    public UBTStatisticBuilder setCh(String channel) {
        this.channel = channel;
        return this;
    }

    public Map<String, Object> getExtendMap() {
        return extendMap;
    }

    public UBTStatisticBuilder setExtendMap(Map<String, Object> extendMap) {
        this.extendMap = extendMap;
        return this;
    }

    public void upload(){
    }

    /**
     * Creates a HashMap on first use, and adding the same key twice keeps the last value. When a
     * map was passed to setExtendMap, entries are written into that same map object.
     */
    public UBTStatisticBuilder addExtendParams(String key, Object val) {
        if (null == this.extendMap) {
            this.extendMap = new HashMap<>();
        }
        this.extendMap.put(key, val);
        return this;
    }
}
