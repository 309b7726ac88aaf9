package app.adfree.notice;

import y.o;
import y.v.c.a;
import y.v.c.l;
import y.v.d.k;

public final class NoticeDismissAction extends k implements a {
    public final l<Boolean, o> callback;

    @SuppressWarnings("unchecked")
    public NoticeDismissAction(l<? super Boolean, o> callback) {
        super(0);
        this.callback = (l<Boolean, o>) callback;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(Boolean.TRUE);
        return o.a;
    }
}
