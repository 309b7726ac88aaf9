package app.util

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun View.setLayoutHeight(height: Int) {
    val params = layoutParams ?: return
    params.height = height
    layoutParams = params
}

/**
 * An item click listener that ignores clicks coming within [interval] ms of the last one it took.
 */
fun BaseQuickAdapter<*, *>.setOnThrottledItemClickListener(
    interval: Int = 500,
    listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit,
) {
    var lastClick = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            listener(adapter, view, position)
        }
    }
}
