package com.meta.android.jerry.protocol;

import java.lang.reflect.Field;

/**
 * Field lookups that walk up the class hierarchy.
 */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    public static Class<?> getClass(Object object) throws ClassNotFoundException {
        return object == null ? null : object.getClass();
    }

    /**
     * A field declared on the class or on one of its superclasses, of any visibility.
     */
    public static Field getDeclaredField(Class<?> klass, String name) throws NoSuchFieldException {
        for (Class<?> c = klass; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * A public field of the class, its superclasses or interfaces.
     */
    public static Field getField(Class<?> klass, String name) throws NoSuchFieldException {
        if (klass == null) {
            throw new NoSuchFieldException(name);
        }
        return klass.getField(name);
    }
}
