/*
 * Holds the app's JPush message permission name as a nested string constant.
 */
package com.telbevik.lsez;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.telbevik.mjt.permission.JPUSH_MESSAGE";
  }
}
