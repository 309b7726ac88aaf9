package com.meta.android.jerry.wrapper.tencent.extra.hook.splash;

import com.meta.android.jerry.protocol.ReflectionUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads fields of a loaded GDT splash by reflection, for its distribution report. A field that is not there is
 * skipped.
 */
public final class SplashReflector {
    public static final String TAG = "TxSplashReflector";

    public static class Holder {
        public static final SplashReflector INSTANCE = new SplashReflector();
    }

    /** A field declared on the object's class or above, or null. */
    public Object getFieldValue(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            Field field = ReflectionUtil.getDeclaredField(target.getClass(), name);
            field.setAccessible(true);
            return field.get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /** A field declared above the object's own class, or null. */
    public Object getSuperFieldValue(Object target, String name) {
        if (target == null || target.getClass().getSuperclass() == null) {
            return null;
        }
        try {
            Field field = ReflectionUtil.getDeclaredField(target.getClass().getSuperclass(), name);
            field.setAccessible(true);
            return field.get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /** The named fields as text, under their report names; a null value is "". */
    public Map<String, String> readFields(Object target, String[] names) {
        Map<String, String> values = new HashMap<>();
        if (target == null) {
            return values;
        }
        for (String name : names) {
            Object value = getFieldValue(target, name);
            String key = SplashFieldMapper.mapKey(name);
            values.put(key.isEmpty() ? name : key, value == null ? "" : String.valueOf(value));
        }
        return values;
    }
}
