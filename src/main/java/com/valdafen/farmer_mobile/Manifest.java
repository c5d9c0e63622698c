/*
 * Holds one constant naming a custom permission string for the app.
 */
package com.valdafen.farmer_mobile;

public final class Manifest {
  public static final class permission {
    public static final String farmer_mobile="getui.permission.GetuiService.com.jrm.farmer_mobile";
  }
}
