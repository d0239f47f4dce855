/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package app.quantum.supdate_pro;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "app.quantum.supdate_pro.permission.C2D_MESSAGE";
  }
}
