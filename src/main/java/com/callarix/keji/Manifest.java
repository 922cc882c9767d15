/*
 * Holds the app-defined permission names as string constants, so code can refer to them without
 * repeating the literal strings.
 */
package com.callarix.keji;

/** Permissions required for this application. */
public final class Manifest {
  
  public static final class permission {
    public static final String MESSAGE = "com.callarix.keji.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.callarix.keji.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.callarix.keji.permission.PROCESS_PUSH_MSG";

  }
}
