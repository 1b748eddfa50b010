// Stand-in for the Umeng common SDK's analytics switches: no device check, no debug output.
package com.umeng.commonsdk.statistics;

public class AnalyticsConstants {

    public static boolean CHECK_DEVICE = false;
    public static boolean UM_DEBUG = false;
}
