/*
 * Logging sink whose default forwards each message to OkHttp's platform logger at the given level
 * and ignores the tag.
 */
package network.logging;

import okhttp3.internal.platform.Platform;

public interface Logger {
   Logger DEFAULT = new Logger() {
      @Override
      public void log(int level, String tag, String message) {
         Platform.get().log(message, level, null);
      }
   };

   void log(int level, String tag, String message);
}
