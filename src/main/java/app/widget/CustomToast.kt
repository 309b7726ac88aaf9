package app.widget

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import me.drakeet.support.toast.ToastCompat

/**
 * The app's toast: a [Toast] that survives the window-token crash of Android 7.1.
 */
class CustomToast private constructor(@JvmField val toast: Toast) {

    fun show() {
        toast.show()
    }

    companion object {
        @JvmStatic
        fun makeText(context: Context, text: CharSequence?, duration: Int): CustomToast =
            CustomToast(ToastCompat.makeText(context, text ?: "", duration))

        @JvmStatic
        fun makeText(context: Context, @StringRes resId: Int, duration: Int): CustomToast =
            makeText(context, context.getText(resId), duration)

        @JvmStatic
        fun show(context: Context, @StringRes resId: Int) {
            makeText(context, resId, Toast.LENGTH_SHORT).show()
        }
    }
}
