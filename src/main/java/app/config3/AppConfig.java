package app.config3;

/**
 * Build config class.
 */
public final class AppConfig {
  /** Application package name. */
  public static final String PACKAGE_NAME = "com.brireria.cloudphonenet";

  /** Build type. **/
  public static final String BUILD_TYPE = "release";

  /** Version code. */
  public static final int VERSION_CODE = 18;

  /** Version name. */
  public static final String VERSION_NAME = "1.2.3";

  /** Current Debug state. */
  public static final boolean DEBUG = false;

  /** Server base URL. */
  public static final String SERVER_URL = "https://main-server.example/";

  /**
   * These hold the text "null", not a null reference, so a null check treats them as set.
   */
  public static final String TEST_SERVER_URL = "null";

  public static final String TEST_API_URL = "null";

  public static final String POLY_SERVER_URL = "https://second-server.example/";

  public static final String ANALYTICS_URL = "null";

  public static final String SECRET_KEY = "YOUR_SECRET_KEY";
}
