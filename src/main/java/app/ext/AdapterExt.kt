package app.ext

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Item clicks of a list adapter, with the clicks that come within [interval] ms of the last one
 * dropped.
 */
fun BaseQuickAdapter<*, *>.setSafeItemClickListener(
    interval: Long = 500L,
    listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit,
) {
    var lastClick = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            listener(adapter, view, position)
        }
    }
}
