package com.soldaza.wwevideos;

/**
 * Holds the package's custom permission name as a string constant.
 */
public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.soldaza.wwevideos.permission.C2D_MESSAGE";
  }
}
