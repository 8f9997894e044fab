/*
 * Fixed build constants: debugging off, a release build type, the package name and the service
 * base address.
 */
package app.config2;

public final class AppConfig {
   public static final boolean DEBUG = false;
   public static final String PACKAGE_NAME = "com.ld.pay";
   public static final String BUILD_TYPE = "release";
   public static final String BASE_URL = "https://pay.service.example/";
}
