package com.norlavio.sweetweather.common;

/**
 * Variable ids of this module's bindings; the module has no layouts, so only _all (0) exists.
 */
public class BR {
  public static final int _all = 0;
}
