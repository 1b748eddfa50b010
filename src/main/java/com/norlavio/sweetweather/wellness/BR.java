package com.norlavio.sweetweather.wellness;

/**
 * Variable ids used by the bindings; brAll (0) is checked for whole-object change notifications.
 */
public class BR {
  public static final int brAll = 0;

  public static final int brViewModel = 1;

  public static final int brObArticleContentList = 2;
}
