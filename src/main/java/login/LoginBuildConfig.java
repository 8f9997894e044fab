/*
 * Fixed build constants for the login module: release build, debugging off.
 */
package login;

public final class LoginBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ld.login";
  public static final String BUILD_TYPE = "release";
}
