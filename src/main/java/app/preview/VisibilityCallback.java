package app.preview;

import y.v.c.l;

public final class VisibilityCallback implements b.n.a.e.g {
    public final l callback;

    public VisibilityCallback(l callback) {
        this.callback = callback;
    }

    /**
     * Passes the result on as Boolean.TRUE or Boolean.FALSE to the wrapped callback.
     */
    @Override
    public void a(boolean granted) {
        if (granted) {
            this.callback.invoke(Boolean.TRUE);
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
