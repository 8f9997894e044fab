/*
 * Turns server result codes and request exceptions into toasts for the user. handleErrorCode
 * treats the token-expiry code specially: it toasts the message and then runs the token-expired
 * callback from the network manager's config, when both the config and the callback exist.
 * handleThrowable maps an HTTP error to a localized server-error text and a parsing failure to a
 * server-data-error text, falling back to English defaults when no context is available; any other
 * exception produces nothing. Both read shared state from NetworkManager's companion, so that
 * manager must be set up before the messages can be localized or the callback can run.
 */
package network.error;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.ld.network.R;
import com.ld.network.entity.HttpError;

import app.network.NetworkEventsKt;
import app.network.NetworkManager;
import app.network.config.NetConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import retrofit2.HttpException;

public final class ErrorHandlerKt {
   /**
    * Returns Unit only when the code was handled: a non-expiry code with a non-null message, or
    * the expiry code with a callback that ran. It returns null otherwise, so a non-expiry code
    * with a null message gives null and no toast.
    */
   @Nullable
   public static final Unit handleErrorCode(@Nullable Integer code, @Nullable String errorMsg, boolean isShowToast) {
      Unit result = null;
      if (Objects.equals(code, HttpError.TOKEN_EXPIRE.getCode())) {
         // With the expiry code, a null message throws NullPointerException here, before any toast
         // or callback.
         Objects.requireNonNull(errorMsg);
         // An expired token is always reported, whatever isShowToast says
         NetworkEventsKt.showToast(errorMsg);
         NetConfig config = NetworkManager.Companion.getNetConfig();
         if (config != null) {
            Function0<Unit> onTokenExpired = config.getOnTokenExpired();
            if (onTokenExpired != null) {
               onTokenExpired.invoke();
               result = Unit.INSTANCE;
            }
         }
      } else if (errorMsg != null) {
         if (isShowToast) {
            NetworkEventsKt.showToast(errorMsg);
         }

         result = Unit.INSTANCE;
      }

      return result;
   }

   /**
    * When isShowToast is false nothing is shown at all, and every HttpException takes the first
    * branch whatever its status code.
    */
   public static final void handleThrowable(@NotNull Throwable e, boolean isShowToast) {
      if (e instanceof HttpException) {
         if (isShowToast) {
            Context context = NetworkManager.Companion.getContext();
            String message = "Server Error";
            if (context != null) {
               String text = context.getString(R.string.net_server_error);
               if (text != null) {
                  message = text;
               }
            }

            NetworkEventsKt.showToast(message);
         }
      } else {
         boolean networkError = e instanceof SocketTimeoutException || e instanceof UnknownHostException
               || e instanceof CancellationException || e instanceof ConnectException;
         boolean parseError = e instanceof JsonParseException || e instanceof ParseException
               || e instanceof JSONException;

         // Only data parsing failures are reported here; connection failures stay silent
         if (!networkError && parseError && isShowToast) {
            Context context = NetworkManager.Companion.getContext();
            String message = "Server Data Error";
            if (context != null) {
               String text = context.getString(R.string.net_server_data_error);
               if (text != null) {
                  message = text;
               }
            }

            NetworkEventsKt.showToast(message);
         }
      }

   }
}
