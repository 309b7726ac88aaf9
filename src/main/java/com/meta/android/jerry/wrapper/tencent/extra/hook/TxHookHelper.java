package com.meta.android.jerry.wrapper.tencent.extra.hook;

import android.annotation.SuppressLint;

import com.meta.android.jerry.protocol.ReflectionUtil;
import com.meta.android.jerry.protocol.base.DataHub;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reflection helpers for reading fields of ad objects, plus publishing of the creative id and
 * package name.
 */
public final class TxHookHelper {
    public static final String TAG = "b";

    public final AtomicBoolean reported = new AtomicBoolean(false);

    /** Whether the parsed creative info is published (set once the SDK is hooked); the same flag as reported. */
    public final AtomicBoolean enabled = reported;

    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final TxHookHelper INSTANCE = new TxHookHelper();
    }

    /**
     * Looks only at fields declared on the target's own class. Any failure is logged and yields
     * null, so a null result can mean either a missing field or a stored null.
     */
    public final Object getFieldValue(Object target, String resName) {
        Object returnValue = null;
        try {
            Field mBrokerField = ReflectionUtil.getDeclaredField(ReflectionUtil.getClass(target), resName);
            mBrokerField.setAccessible(true);
            returnValue = mBrokerField.get(target);
        } catch (Throwable e) {
            LoggerHelper.getInstance().d(TAG, "fieldObjectReflection", e);
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * 父类属性遍历
     */
    public final Object getSuperFieldValue(Object object, String resName) {
        // The search starts at the superclass, so fields declared on the object's own class are
        // never checked here.
        Field field = null;
        try {
            Class cls = ReflectionUtil.getClass(object);
            ArrayList<Field> fieldList = new ArrayList<>();
            Class tempClass = cls.getSuperclass();
            while (tempClass != null) {
                //当父类为null的时候说明到达了最上层的父类(Object类).
                //得到父类属性
                Field[] declaredFields = tempClass.getDeclaredFields();
                // The list keeps fields from every level visited. Because a match returns at once,
                // later passes rescan earlier levels that had no match.
                fieldList.addAll(Arrays.asList(declaredFields));
                Iterator<Field> iterator = fieldList.iterator();
                while (iterator.hasNext()) {
                    Field candidate = iterator.next();
                    LoggerHelper.getInstance().d(TAG, "fieldSupperObjectReflection", candidate);
                    // This tests the end of Field.toString(), which also contains the
                    // modifiers, the type and the declaring class name, so the name must match
                    // whole after a "." or a space.
                    String desc = candidate.toString();
                    if (desc.endsWith("." + resName) || desc.endsWith(" " + resName)) {
                        field = candidate;
                    }
                }
                // 得到父类,然后赋给自己
                if (field != null) {
                    field.setAccessible(true);
                    return field.get(object);
                } else {
                    // When no level matches, the loop ends at Object's superclass and the method
                    // returns null.
                    tempClass = tempClass.getSuperclass();
                }

            }
        } catch (Throwable e) {
            LoggerHelper.getInstance().d(TAG, "fieldObjectReflection", e);
            e.printStackTrace();
        }

        return null;
    }

    /*上报腾讯广告的创意id和应用包名*/
    public final void reportTxInfo(Map<String, String> params) {
        // An empty map publishes nothing. A null map throws here.
        if (!params.isEmpty()) {
            JSONObject txInfo = new JSONObject();
            try {
                // org.json drops the key when the value is null, so a missing creative id leaves
                // creativeId out, while the package name falls back to "".
                txInfo.put("creativeId", params.get("tx_creative_id"));
                txInfo.put("appPackageName", params.get("tx_pkg_name") != null ?params.get("tx_pkg_name") :"");
                DataHub.put("txInfo", txInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /** The same instance under the name its callers use. */
    public static class Holder {
        public static final TxHookHelper INSTANCE = SingletonHolder.INSTANCE;
    }

    /**
     * Reads a field declared on a superclass of the object; name is "Class.field" (for example
     * "AbstractAD.a"), matched against the field's full description.
     */
    public final Object getClassFieldValue(Object object, String name) {
        return getSuperFieldValue(object, name);
    }

    /** Publishes the parsed creative id and package name. */
    public final void dispatch(Map<String, String> params) {
        reportTxInfo(params);
    }
}
