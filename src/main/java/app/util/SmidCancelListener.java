package app.util;

import cn.shuzilm.core.Listener;

import z.a.j1;

public final class SmidCancelListener implements Listener {

    public final y.v.c.l callback;

    public final z.a.e0_2 scope;

    public SmidCancelListener(y.v.c.l callback, z.a.e0_2 scope) {
        this.callback = callback;
        this.scope = scope;
    }

    @Override // cn.shuzilm.core.Listener
    public final void handler(String str) {
        // The callback and the log run before cancellation, so they still happen if cancelling
        // then throws.
        this.callback.invoke(str);
        f0.a.a.a("zhangsan_smid").h(str);
        z.a.e0_2 coroutineScope = this.scope;
        y.s.f coroutineContext = coroutineScope.getCoroutineContext();
        // A scope whose context has no job cannot be cancelled, so that case throws instead of
        // silently doing nothing.
        j1 job = (j1) coroutineContext.get(j1.a.a);
        if (job == null) {
            String message = y.v.d.j.k("Scope cannot be cancelled because it does not have a job: ", coroutineScope);
            throw new IllegalStateException(message.toString());
        }
        job.a(null);
    }
}
