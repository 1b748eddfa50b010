package com.norlavio.sweetweather.wellness;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norlavio.sweetweather.wellness";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String PACKAGE_NAME = "com.norlavio.sweetweather.wellness";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  public static final boolean isLibrary = false;
  public static final String FLAVOR = "product";
}
