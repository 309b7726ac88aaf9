/*
 * Lazily creates and caches one ad SDK Wrapper per provider by reflection. getWrapper maps the
 * provider to a class name through providerToClass and loads that class. Its Auto.Registrant
 * annotation gives the registry key, and each Auto.Creator method is invoked statically to build
 * the wrapper. Results are kept in the concurrent wrappers map, which peekWrapper reads without
 * creating anything. Load and creation failures are logged and reported through AdEvents instead
 * of thrown, so callers see null.
 */
package ad.splash.manager;

import android.text.TextUtils;

import com.meta.android.jerry.protocol.Auto;
import com.meta.android.sdk.common.log.LoggerHelper;
import ssp.event.report.AdEvents;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 按provider懒加载并缓存广告SDK的wrapper
 */
public final class WrapperRegistry2 {
    public static final Set<Callback> listeners = new CopyOnWriteArraySet<Callback>();

    public interface Callback {
        void onComplete();
    }

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final Set<String> wrapperClasses = new HashSet<String>() {
        {   //wrapper类集合
            add("com.meta.android.jerry.wrapper.tt.wc");
            add("com.meta.android.jerry.wrapper.tx.wc");
            add("com.meta.android.jerry.wrapper.ks.wc");
            add("com.meta.android.jerry.wrapper.bob.wc");
            add("com.meta.android.jerry.wrapper.bd.wc");
            add("com.meta.android.jerry.wrapper.mp.wc");
            add("com.meta.android.jerry.wrapper.xm.wc");
            add("com.meta.android.jerry.wrapper.vv.wc");
            add("com.meta.android.jerry.wrapper.op.wc");
            add("com.meta.android.jerry.wrapper.kv.wc");
            add("com.meta.android.jerry.wrapper.mob.wc");
            add("com.meta.android.jerry.wrapper.gm.wc");
        }
    };

    /**
     * Keys are matched case-sensitively; a provider missing here maps to null, which findCreator
     * skips, so getWrapper returns null.
     */
    public static final Map<String, String> providerToClass = new HashMap<String, String>() {
        {   //provider和wrapperClass的映射
            put("toutiao", "com.meta.android.jerry.wrapper.tt.wc");
            put("tencent", "com.meta.android.jerry.wrapper.tx.wc");
            put("solvario", "com.meta.android.jerry.wrapper.bob.wc");
            put("kuaishou", "com.meta.android.jerry.wrapper.ks.wc");
            put("Mobvista", "com.meta.android.jerry.wrapper.mob.wc");
            put("ElnoTo", "com.meta.android.jerry.wrapper.gm.wc");
        }
    };

    //线程安全的wrapper缓存
    public static final Map<String, com.meta.android.jerry.protocol.Wrapper> wrappers = new ConcurrentHashMap<>();

    /**
     * 通过provider名拿到这provider对应的wrapper
     */
    public static com.meta.android.jerry.protocol.Wrapper peekWrapper(String provider) {
        // Never creates a wrapper; returns null until getWrapper or registerCreators has stored
        // one under this key.
        return wrappers.get(provider);
    }

    //对wrapper进行懒加载
    public static com.meta.android.jerry.protocol.Wrapper getWrapper(String provider) {
        // The lookup key is the provider name, while registerCreators stores under the annotation
        // value; a wrapper is found here only when the two match.
        if (!TextUtils.isEmpty(provider) && !wrappers.containsKey(provider)) {
            //对provider进行创建
            findCreator(providerToClass.get(provider));
        }
        // Also returns null for an empty provider or after a failed creation.
        return wrappers.get(provider);
    }

    public static void findCreator(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                // Class.forName also initializes the class; any Throwable, including a missing
                // class or an initializer error, is caught below.
                Class klass = Class.forName(name);
                registerCreators(klass);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LoggerHelper.getInstance().d("q", "findCreator class not found", e);
            // Reported with code 0, while creator failures use code 1.
            AdEvents.reportError(0, "Wrapper class load Exception: " + name);
        }
    }

    public static void registerCreators(final Class klass) {
        // Only annotations declared on the class itself count; a class without Auto.Registrant
        // registers nothing.
        Annotation[] annotations = klass.getDeclaredAnnotations();
        for (Annotation annotation : annotations) {
            LoggerHelper.getInstance().d("q", annotation);
            if (annotation instanceof Auto.Registrant) {
                Auto.Registrant registrant = (Auto.Registrant) annotation;
                // An existing entry for the key is kept, so loading the same class again creates
                // nothing.
                if (!wrappers.containsKey(registrant.value())) {
                    for (Method method : klass.getDeclaredMethods()) {
                        Annotation[] annotations1 = method.getDeclaredAnnotations();
                        for (Annotation annotation1 : annotations1) {
                            LoggerHelper.getInstance().d("q", annotation1);
                            if (annotation1 instanceof Auto.Creator) {
                                LoggerHelper.getInstance().d("q", registrant.value(), method.getName());
                                try {
                                    // invoke(null) needs a static creator with no parameters;
                                    // other signatures throw, and when called from findCreator the
                                    // exception reaches its Throwable catch.
                                    com.meta.android.jerry.protocol.Wrapper invoke = (com.meta.android.jerry.protocol.Wrapper) method.invoke(null);
                                    // If several methods carry Auto.Creator, each runs and the
                                    // last result overwrites the earlier ones.
                                    wrappers.put(registrant.value(), invoke);
                                } catch (IllegalAccessException | InvocationTargetException e) {
                                    e.printStackTrace();
                                    AdEvents.reportError(1, registrant.value() + ":Wrapper create Exception ");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
