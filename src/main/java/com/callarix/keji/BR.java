package com.callarix.keji;

/**
 * Holds constants for all data binding expressions.
 */
public class BR {
  /**
   * These ids must match the keys in InnerBrLookup in DataBinderMapperImpl.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;
}
