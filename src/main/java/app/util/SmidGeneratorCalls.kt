package app.util

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the smId lookup in its own coroutine, as DeviceInteractor calls it: notifyListener hears the result.
 */
fun SmidGenerator(context: Context, notifyListener: (String) -> Unit): Job = GlobalScope.launch {
    with(SmidGenerator) { generateSmid(context, notifyListener) }
}
