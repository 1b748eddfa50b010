package com.norlavio.sweetweather.main;

/**
 * Variable ids used by the bindings of this module, as the mapper's sKeys name them; _all (0) is
 * checked for whole-object change notifications.
 */
public class BR {
  public static final int _all = 0;

  public static final int itemVM = 1;

  public static final int viewModel = 2;
}
