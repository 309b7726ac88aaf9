/*
 * Looks up two public methods, makeH and callHOM, by reflection on a class loaded by name, once at
 * class load. Each lookup has its own try, so one failing doesn't stop the other. Each field ends
 * up holding either the found Method or null.
 */
package app.util;

import java.lang.reflect.Method;

public class FmToolReflector {
    public static final Method makeHMethod;
    public static final Method callHOMMethod;

    static {
        // These types must match the target's parameter list exactly, or getMethod fails and
        // makeHMethod stays null.
        Class<?>[] makeHParams = new Class<?>[] {
                ClassLoader.class,
                String.class,
                String.class,
                Class[].class,
                String.class,
                Class.class,
                String.class,
                Class[].class,
                String.class,
                boolean.class,
        };
        Method makeH = null;
        try {
            Class<?> fMTool = Class.forName("core.meta.metaapp.hqyH.FMTool");
            makeH = fMTool.getMethod("makeH", makeHParams);
        } catch (Throwable ignore) {
        }
        makeHMethod = makeH;

        Class<?>[] callHOMParams = new Class<?>[] {
                Method.class,
                Object.class,
                Object[].class,
        };
        Method callHOM = null;
        try {
            Class<?> fMTool = Class.forName("core.meta.metaapp.hqyH.FMTool");
            callHOM = fMTool.getMethod("callHOM", callHOMParams);
        } catch (Throwable ignore) {
        }
        callHOMMethod = callHOM;
    }
}
