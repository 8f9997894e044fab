/*
 * Shows short toasts on the application context. Calls from background threads are reposted to the
 * main looper before the toast is built.
 */
package app.util.ext

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.ld.base.arch.base.android.BaseApplication

/**
 * Short toasts on the application context, from any thread (shown on the main thread).
 */
object ToastUtils {

    @JvmStatic
    fun show(message: CharSequence?) {
        // Off the main thread, the same call is posted to the main looper, where this check then
        // passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { show(message) }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        // The string resource is resolved against the application instance, so it follows the
        // app's locale rather than an activity's.
        show(BaseApplication.getInstance().getString(resId))
    }
}
