/*
 * Static helpers that take a StateCallback. The outcome handlers only route to the display
 * helpers: a failure goes to showErrorMessage, an error goes to showError, and both empty and
 * complete go to hideLoading. Every call here therefore ends in an empty body and leaves the
 * callback untouched.
 */
package network.observer;

import com.ld.network.observer.CallbackStateLiveData;

// Default no-op implementations for CallbackStateLiveData.StateCallback
public final class StateLiveDataHelper {
   public static void hideLoading(CallbackStateLiveData.StateCallback callback) {
   }

   public static void showLoading(CallbackStateLiveData.StateCallback callback) {
   }

   public static void showError(CallbackStateLiveData.StateCallback callback, Throwable error) {
   }

   public static void showErrorMessage(CallbackStateLiveData.StateCallback callback, Integer code, String message) {
   }

   public static void onFailed(CallbackStateLiveData.StateCallback callback, Integer code, String message) {
      showErrorMessage(callback, code, message);
   }

   public static void onError(CallbackStateLiveData.StateCallback callback, Throwable error) {
      showError(callback, error);
   }

   public static void onEmpty(CallbackStateLiveData.StateCallback callback) {
      hideLoading(callback);
   }

   public static void onComplete(CallbackStateLiveData.StateCallback callback) {
      hideLoading(callback);
   }
}
