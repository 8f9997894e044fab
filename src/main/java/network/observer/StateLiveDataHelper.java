package network.observer;

import android.text.TextUtils;

import com.ld.network.observer.StateLiveData2;

import app.network.NetworkEventsKt;

// Default implementations for StateLiveData2.StateCallback
public final class StateLiveDataHelper {
   /**
    * The loading helpers have no screen to act on, so they do nothing.
    */
   public static void hideLoading(StateLiveData2.StateCallback callback) {
   }

   public static void showLoading(StateLiveData2.StateCallback callback) {
   }

   /**
    * Shows the error's message as a toast; a throwable without a message shows nothing.
    */
   public static void showError(StateLiveData2.StateCallback callback, Throwable error) {
      if (error != null && !TextUtils.isEmpty(error.getMessage())) {
         NetworkEventsKt.showToast(error.getMessage());
      }
   }

   /**
    * Shows the server's message as a toast; an empty message shows nothing.
    */
   public static void showErrorMessage(StateLiveData2.StateCallback callback, Integer code, String message) {
      if (!TextUtils.isEmpty(message)) {
         NetworkEventsKt.showToast(message);
      }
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
