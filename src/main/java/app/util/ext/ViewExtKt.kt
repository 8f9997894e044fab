/*
 * Small Android UI helpers that extend views, edit texts and activities, plus top-level functions
 * that read string resources and show toasts through the BaseApplication instance, so those
 * callers need no Context of their own. All string lookups funnel into loadFormattedString.
 */
package app.util.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import com.ld.base.arch.base.android.BaseApplication
import java.util.Locale

/**
 * 设置[View]防抖动监听.
 *
 * @param intervalMill 防抖间隔, 单位毫秒ms.
 * @param block 点击[View]回调.
 */
fun View.setOnThrottledClickListener(
    intervalMill: Int = 500,
    block: (v: View?) -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own time, starting at 0, so the first click always passes.
        var lastClickTime = 0L
        override fun onClick(v: View?) {
            // The check is strict: with 500 ms, a second click exactly 500 ms later is dropped,
            // one at 501 ms runs.
            if (System.currentTimeMillis() - lastClickTime > intervalMill) {
                block.invoke(v)
                // The time is taken after block returns, so a slow block pushes the next allowed
                // click later.
                lastClickTime = System.currentTimeMillis()
            }
        }
    })
}

fun EditText.getTrimmedText():String{
    // Null text yields an empty string rather than null.
    return this.text?.toString()?.trim()?:""
}

fun EditText.getUpperText():String{
    // A fixed locale keeps the result the same on every device, whatever its default language.
    return this.getTrimmedText().uppercase(Locale.ENGLISH)
}

/**
 * Loads a string resource and applies formatting args.
 */
fun loadFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String {
    return BaseApplication.getInstance().resources.getString(id, *formatArgs)
}

fun getString(@StringRes id: Int):String{
    return loadFormattedString(id)
}

fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any):String{
    return loadFormattedString(id, *formatArgs)
}

fun EditText.hideKeyboard() {
    val inputManager = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun EditText.showKeyboard() {
    val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    im.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

inline fun <reified T : Activity> Activity.launchActivity(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    // With a null bundle the activity starts with no extras.
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
}

fun showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(BaseApplication.getInstance(), message, duration).show()
}
