/*
 * Holds two custom permission name strings, scoped to the app's package, as constants.
 */
package com.alnolor.shangmen;

public final class Manifest {
  public  static final class permission {
    public static final String JPUSH_MESSAGE="com.alnolor.shangmen.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.alnolor.shangmen.permission.MIPUSH_RECEIVE";
  }
}
