package com.calsario.jiashu;

import java.util.Map;

/**
 * UBT events: each call builds one event and hands it to UBTParams.novelEvent, which uploads it.
 * srcEid is the page the event happened on.
 */
public class UBTAgent {

    public static void onEventPost(String eid) {
        onEventPost(eid, null, null);
    }

    public static void onEventPost(String eid, String srcEid) {
        onEventPost(eid, srcEid, null);
    }

    public static void onEventPost(String eid, Map<String, ?> params) {
        onEventPost(eid, null, params);
    }

    @SuppressWarnings("unchecked")
    public static void onEventPost(String eid, String srcEid, Map<String, ?> params) {
        UBTParams.novelEvent(new UBTStatisticBuilder()
                .setEid(eid)
                .setSrcEid(srcEid)
                .setExtendMap((Map<String, Object>) params));
    }
}
