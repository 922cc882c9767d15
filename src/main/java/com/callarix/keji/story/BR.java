/*
 * Integer ids for data-binding variables, where 0 means all bindings and 1 means viewModel.
 */
package com.callarix.keji.story;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

}
