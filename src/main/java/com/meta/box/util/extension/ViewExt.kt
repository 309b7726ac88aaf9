package com.meta.box.util.extension

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import me.drakeet.support.toast.ToastCompat

/**
 * The app's view helpers.
 */

/** Shows the view, or hides it: INVISIBLE when [keepSpace], else GONE. */
fun View.visible(visible: Boolean = true, keepSpace: Boolean = false) {
    visibility = when {
        visible -> View.VISIBLE
        keepSpace -> View.INVISIBLE
        else -> View.GONE
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** A click listener that ignores clicks coming within [interval] ms of the last one it took. */
fun View.setOnThrottledClickListener(interval: Int = 500, listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            listener(it)
        }
    }
}

fun Context.toast(text: CharSequence?) {
    ToastCompat.makeText(this, text ?: "", Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes resId: Int) {
    toast(getText(resId))
}

/** Does nothing once the fragment is detached. */
fun Fragment.toast(text: CharSequence?) {
    context?.toast(text)
}

fun Fragment.toast(@StringRes resId: Int) {
    context?.toast(resId)
}

/** Dp to pixels with the screen's density, rounded. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dipToPx(context: Context, dip: Float): Int = (dip * context.resources.displayMetrics.density + 0.5f).toInt()

/** Inflates a row binding for [parent] without attaching it. */
fun <VB : ViewBinding> createViewBinding(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> VB): VB =
    inflate(LayoutInflater.from(parent.context), parent, false)

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}
