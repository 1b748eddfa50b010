/*
 * Holds the data-binding id that stands for every property at once.
 */
package me.goldze.mvvmhabit;

public class BR {
  public static final int _all = 0;
}
