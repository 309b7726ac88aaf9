/*
 * Reads fields of a Kuaishou ad object by reflection into a flat map of strings and queues that
 * map for reporting. parseKsVideo is the entry point. It takes the object's field "b" as ad info
 * and copies listed fields and listed nested objects. It then takes field "a" as ad data,
 * including its scene object. The helpers turn each object into name-to-string entries, and putAll
 * merging lets a later key overwrite an earlier one of the same name. The finished map goes to a
 * ParamsReportTask run through ThreadMgr.
 */
package com.meta.android.jerry.wrapper.kuaishou.extra.hook;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meta.android.jerry.protocol.ReflectionUtil;
import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.jerry.wrapper.kuaishou.extra.hook.constant.HookConstants;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ks激励视频的数据解析
 */
public final class KsVideoInfoParser {
    public static final String TAG = "c";
    public Context context;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Holder class for a lazily created singleton: the instance is built the first time Holder is
     * touched.
     */
    public static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final KsVideoInfoParser instance = new KsVideoInfoParser();
        /** The same instance under the names its callers use. */
        public static final KsVideoInfoParser INSTANCE = instance;
        public static final KsVideoInfoParser KsHookInstance = instance;
    }

    /**
     * Returns null both when lookup or access fails and when the field holds null, so callers
     * treat both as absent.
     */
    public final Object getFieldValue(Object target, String fieldName) {
        try {
            Class<?> clazz = ReflectionUtil.getClass(target);
            Field field = ReflectionUtil.getDeclaredField(clazz, fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            LoggerHelper.getInstance().d(TAG, "fieldObjectReflection", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each listed name found on clazz maps to its value's toString, or to "" when the value is
     * null. A name that is missing or cannot be read is logged and skipped, and the rest still
     * run.
     */
    public final Map<String, String> parseBaseInfo(final Class<?> clazz, final Object target, final List<String> keyList) {
        Map<String, String> kapsMap = new HashMap<>();
        Field field = null;
        for (String fieldName : keyList) {
            try {
                field = ReflectionUtil.getField(clazz, fieldName);
                field.setAccessible(true);
                LoggerHelper.getInstance().d(TAG, "parseBaseInfo add result", fieldName, field.get(target));
                // get is called up to three times, so the stored string reflects the last read.
                kapsMap.put(fieldName, field.get(target) != null ? field.get(target).toString() : "");
            } catch (NoSuchFieldException | IllegalAccessException e) {
                LoggerHelper.getInstance().d(TAG, "parseBaseInfo", e);
                e.printStackTrace();
            }
        }
        return kapsMap;
    }

    public final Map<String, String> parseClassFields(Object target, List<String> keyList) {
        Map<String, String> totalMap = new HashMap<>();
        try {
            Class<?> clazz = ReflectionUtil.getClass(target);
            // Resolves the target's class and delegates. If the class cannot be resolved, the map
            // comes back empty.
            Map<String, String> kapsMap = parseBaseInfo(clazz, target, keyList);
            totalMap.putAll(kapsMap);
        } catch (ClassNotFoundException e) {
            LoggerHelper.getInstance().d(TAG, "parseKSRvVideoInfo", e);
            e.printStackTrace();
        }
        return totalMap;
    }

    /**
     * 查找类名中包含给定名称的嵌套类，并按该类解析同名字段的值
     */
    public final Map<String, String> parseNestedClassInfo(Object target, List<String> keyList, final String prefix) {
        Map<String, String> totalMap = new HashMap<>();
        try {
            Class<?> clazz = ReflectionUtil.getClass(target);
            Class<?>[] declaredClasses = clazz.getDeclaredClasses();
            for (Class<?> aClass : declaredClasses) {
                String name = aClass.getName();
                // The match is case-insensitive against the full binary name, so a class like
                // Outer$AdBaseInfo matches "adBaseInfo".
                if (name.toLowerCase().contains(prefix.toLowerCase())) {
                    // The value is read from the field named prefix itself and parsed with the
                    // matching nested class. If several nested classes match, the same object is
                    // parsed again and later entries overwrite earlier ones.
                    Object fieldValues = getFieldValue(target, prefix);
                    if (fieldValues == null) {
                        continue;
                    }
                    Map<String, String> map = parseBaseInfo(aClass, fieldValues, keyList);
                    totalMap.putAll(map);
                }
            }
        } catch (ClassNotFoundException e) {
            LoggerHelper.getInstance().d(TAG, "parseKSRvVideoInfo", e);
            e.printStackTrace();
        }
        return totalMap;
    }

    public final Map<String, String> parseListInfo(Object target, List<String> keyList) {
        Map<String, String> totalMap = new HashMap<>();
        Field[] fields = null;
        Object listObj = target;
        try {
            // Uses the target's own runtime class and its declared fields only, so inherited
            // fields are not scanned.
            fields = listObj.getClass().getDeclaredFields();
            for (Field field : fields) {
                LoggerHelper.getInstance().d(TAG, "getList", field);
                field.setAccessible(true);
                // The declared type must be exactly List; a field declared as ArrayList is not
                // matched.
                if (field.getType() == List.class) {
                    Type genericType = field.getGenericType();
                    if (genericType == null) {
                        continue;
                    }
                    // 如果是泛型参数的类型
                    if (genericType instanceof ParameterizedType) {
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                        LoggerHelper.getInstance().d(TAG, "genericType", genericType);
                        Class<?> genericClazz = field.get(target).getClass();
                        LoggerHelper.getInstance().d(TAG, "genericClazz", genericClazz.toString());
                        // getDeclaredMethod finds only methods declared on that exact runtime
                        // class. If size or get is inherited, an exception is thrown and caught
                        // below.
                        Method sizeFieldNameMethod = genericClazz.getDeclaredMethod("size");
                        if (!sizeFieldNameMethod.isAccessible()) {
                            sizeFieldNameMethod.setAccessible(true);
                        }
                        int size = (int) sizeFieldNameMethod.invoke(field.get(target));
                        LoggerHelper.getInstance().d(TAG, "size", size);
                        if (size > 0) {
                            Method getMethod = genericClazz.getDeclaredMethod("get", int.class);
                            if (!getMethod.isAccessible()) {
                                getMethod.setAccessible(true);
                            }
                            Object obj = getMethod.invoke(field.get(target), 0);
                            LoggerHelper.getInstance().d(TAG, "listObj:", obj);
                            // Only the first element is parsed, and the result is returned at
                            // once. An empty list moves on to the next field.
                            return parseClassFields(obj, keyList);
                        } else {
                            LoggerHelper.getInstance().d(TAG, "listObj list null");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalMap;
    }

    public Map<String, String> parseKsVideo(Object target) {
        Map<String, String> totalMap = new HashMap<>();
        // Because "kind" is put first, totalMap is never empty below, so each successful parse
        // queues a report.
        totalMap.put("kind", "ks_distribution");
        if (target == null) {
            // A null target returns null, not an empty map.
            return null;
        }
        try {
            Object adInfo = getFieldValue(target, "b");
            if (adInfo != null) {
                Map<String, String> kapsMap = parseClassFields(adInfo, HookConstants.AdInfoKeys.KEYS);
                totalMap.putAll(kapsMap);

                for (String key : HookConstants.AD_INFO_FIELDS) {
                    LoggerHelper.getInstance().d(TAG, "adInfo", key);
                    // Each name in AD_INFO_FIELDS picks the key list and nested field to parse.
                    // Names with no case are only logged.
                    switch (key) {
                        case "adBaseInfo":
                            totalMap.putAll(parseNestedClassInfo(adInfo, HookConstants.AdBaseInfoKeys.KEYS, "adBaseInfo"));
                            break;
                        case "advertiserInfo":
                            totalMap.putAll(parseNestedClassInfo(adInfo, HookConstants.AdvertiserInfoKeys.KEYS, "advertiserInfo"));
                            break;
                        case "adConversionInfo":
                            totalMap.putAll(parseNestedClassInfo(adInfo, HookConstants.AdConversionInfoKeys.KEYS, "adConversionInfo"));
                            break;
                        case "adMaterialInfo":
                            totalMap.putAll(parseNestedClassInfo(adInfo, HookConstants.AdMaterialInfoKeys.KEYS, "adMaterialInfo"));
                            Object adMaterialInfo = getFieldValue(adInfo, "adMaterialInfo");
                            // Material info is also read through its first list element, so
                            // feature keys come from that element only.
                            Map<String, String> kvMap = parseListInfo(adMaterialInfo, HookConstants.MaterialFeatureKeys.KEYS);
                            totalMap.putAll(kvMap);
                            break;
                        default:
                            LoggerHelper.getInstance().d(TAG, "unknown field, please update your code as soon as possible");
                            break;
                    }
                }
            }

            Object gsonAdData = getFieldValue(target, "a");
            if (gsonAdData != null) {
                Map<String, String> totalMap2 = parseClassFields(gsonAdData, HookConstants.AdDataKeys.KEYS);
                totalMap.putAll(totalMap2);

                for (String key : HookConstants.AD_DATA_FIELDS) {
                    switch (key) {
                        case "mAdScene":
                            Object adScene = getFieldValue(gsonAdData, "mAdScene");
                            // mAdScene is read from the ad data object, and its listed fields are
                            // merged in.
                            Map<String, String> totalMap1 = parseClassFields(adScene, HookConstants.AdSceneKeys.KEYS);
                            totalMap.putAll(totalMap1);
                            break;
                        default:
                            LoggerHelper.getInstance().d(TAG, "unknown field, please update your code as soon as possible");
                            break;
                    }
                }
            }

            LoggerHelper.getInstance().d(TAG, "parseKSVideo", totalMap);
            if (!totalMap.isEmpty()) {
                ThreadMgr.exec(new ParamsReportTask(this, totalMap));
            }

            if (initialized.get()) {

            }
        } catch (Throwable e) {
            LoggerHelper.getInstance().d(TAG, "parseKSVideo Throwable", e);
            e.printStackTrace();
            return null;
        }
        return totalMap;
    }
}
