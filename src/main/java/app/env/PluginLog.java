package app.env;

import b.s.a.e.a;

import y.v.d.j;

public final class PluginLog {

    /**
     * Both levels log the fixed prefix, then one value built from all params.
     */
    public static final void info(Object... params) {
        j.e(params, "params");
        Object[] args = {"META-VERSE::", a.z0(params, null, null, null, 0, null, null, 63)};
        f0.a.a.d.a("%s %s", args);
    }

    public static final void warn(Object... params) {
        j.e(params, "params");
        Object[] args = {"META-VERSE::", a.z0(params, null, null, null, 0, null, null, 63)};
        f0.a.a.d.c("%s %s", args);
    }
}
