/*
 * Listener that passes each string its handler receives to a Kotlin callback, then logs the string
 * at info level under a fixed Timber tag.
 */
package app.util;

import cn.shuzilm.core.Listener;

public final class OaidCallbackListener implements Listener {

    public final kotlin.jvm.functions.Function1 callback;

    public OaidCallbackListener(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void handler(String str) {
        this.callback.invoke(str);
        timber.log.Timber.tag("zhangsan_oaid").i(str);
    }
}
