/*
 * Repeatedly asks the cn.shuzilm Main SDK for a query id, passing each request a
 * SmidCancelListener built from notifyListener and the calling scope.
 */
package app.util

import android.content.Context
import cn.shuzilm.core.Main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object SmidGenerator {
    /**
     * 每隔 2 秒请求一次 smid，共请求 10 次
     */
    suspend fun CoroutineScope.generateSmid(context: Context, notifyListener: (String) -> Unit) {
        for (i in 0..9) {
            // The delay precedes each call, so the first request goes out after 2 s and the loop
            // takes at least 20 s.
            delay(2000)
            Main.getQueryID(context, "", "", 1, SmidCancelListener(notifyListener, this))
        }
    }

}
