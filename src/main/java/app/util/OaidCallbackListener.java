package app.util;

import cn.shuzilm.core.Listener;

/**
 * Forwards each received string to the callback first, then writes it to the log.
 */
public final class OaidCallbackListener implements Listener {

    public final y.v.c.l callback;

    public OaidCallbackListener(y.v.c.l callback) {
        this.callback = callback;
    }

    @Override // cn.shuzilm.core.Listener
    public final void handler(String str) {
        this.callback.invoke(str);
        f0.a.a.a("zhangsan_oaid").h(str);
    }
}
