package com.callarix.keji.account;

/**
 * Holds constants for all data binding expressions.
 */
public class BR {
  /**
   * Set once in the static block. The values must match InnerBrLookup in this module's
   * DataBinderMapperImpl.
   */
  public static final int _all;

  public static final int viewModel;

  static {
    _all = 0;
    viewModel = 1;
  }
}
