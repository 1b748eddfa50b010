package com.norlavio.mob.shell.utils;

/**
 * Hidden names of the ad plug-in. In this build the names stay hidden: decode hands the input back
 * undecoded, so no plug-in class or asset is ever found by them.
 */
public class Base64Utils {

    public static String decode(String str) {
        return str;
    }
}
