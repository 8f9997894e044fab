/*
 * Adapts a four-argument Kotlin function to LoginActivity: invoke casts its arguments to a Boolean
 * and three Strings, hands them to onFacebookTokenResult and returns null.
 */
package app.login;

import com.brireria.cloudphonenet.ui.activity.LoginActivity;

import kotlin.jvm.functions.Function4;

public final class LoginCallback implements Function4 {
   public final LoginActivity activity;

   public LoginCallback(LoginActivity activity) {
         this.activity = activity;
    }

    @Override
   public final Object invoke(Object success, Object message, Object token, Object userId) {
      this.activity.onFacebookTokenResult((Boolean) success, (String) message, (String) token, (String) userId);
      return null;
   }
}
