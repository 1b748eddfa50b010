package com.norlavio.sweetweather.wellness;

/**
 * Variable ids used by the bindings, as the mapper's sKeys name them; _all (0) is checked for
 * whole-object change notifications.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
