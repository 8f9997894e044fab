package network.observer;

import com.ld.network.observer.StateLiveData2;

// Default no-op implementations for StateLiveData2.StateCallback
public final class StateLiveDataHelper {
   /**
    * These bodies are empty, so calling any of them has no effect for any arguments, including
    * null.
    */
   public static void hideLoading(StateLiveData2.StateCallback callback) {
   }

   public static void showLoading(StateLiveData2.StateCallback callback) {
   }

   public static void showError(StateLiveData2.StateCallback callback, Throwable error) {
   }

   public static void showErrorMessage(StateLiveData2.StateCallback callback, Integer code, String message) {
   }

   public static void onFailed(StateLiveData2.StateCallback callback, Integer code, String message) {
      showErrorMessage(callback, code, message);
   }

   public static void onError(StateLiveData2.StateCallback callback, Throwable error) {
      showError(callback, error);
   }

   public static void onEmpty(StateLiveData2.StateCallback callback) {
      hideLoading(callback);
   }

   public static void onComplete(StateLiveData2.StateCallback callback) {
      hideLoading(callback);
   }
}
