/*
 * Handles the state callbacks of a CallbackStateLiveData request. Failure, error, empty and
 * complete states are handed to StateLiveDataHelper together with this observer. Only success is
 * handled here: the data is cast to a List and passed to MainActivity.cacheLaunchAd. A shared
 * INSTANCE is provided.
 */
package app.main.observer;

import com.ld.network.observer.CallbackStateLiveData;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;

import network.observer.StateLiveDataHelper;

import java.util.List;

public final class MainListObserver implements CallbackStateLiveData.StateCallback {
   public static final MainListObserver INSTANCE = new MainListObserver();

    public MainListObserver() {
    }

    @Override
   public void onFailed(Integer code, String message) {
      StateLiveDataHelper.onFailed(this, code, message);
   }

    @Override
   public void onError(Throwable error) {
      StateLiveDataHelper.onError(this, error);
   }

    @Override
   public void onEmpty() {
      StateLiveDataHelper.onEmpty(this);
   }

    @Override
   public void onComplete() {
      StateLiveDataHelper.onComplete(this);
   }

    @Override
   public final void onSuccess(Object data) {
      MainActivity.cacheLaunchAd((List) data);
   }
}
