/*
 * Build constants for this module: debug flag, package id, build type, version, and a literal
 * "null" text.
 */
package e.l.f.config;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ld.mine";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.2.3";

  public static final String NULL_TEXT = "null";

}
