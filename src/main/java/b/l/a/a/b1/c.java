package b.l.a.a.b1;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.meta.box.util.extension.ViewExtKt;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's view and event helpers under the short names their callers use; each one hands on to the
 * canonical helper (com.meta.box.util.extension.ViewExtKt, app.pandora.AnalyticsTracker). A mask
 * argument tells which arguments the caller left at their default (bit n for the (n+1)-th argument).
 */
public final class c {

    private c() {
    }

    /** Throttled click; interval 500 ms when bit 0 of mask is set. */
    public static void t1(View view, int interval, Function1<? super View, Unit> listener, int mask) {
        ViewExtKt.setOnThrottledClickListener(view, (mask & 1) != 0 ? 500 : interval, listener);
    }

    /** visible/gone (or invisible when keepSpace); visible true when bit 0 of mask is set, keepSpace false when bit 1. */
    public static void S1(View view, boolean visible, boolean keepSpace, int mask) {
        ViewExtKt.visible(view, (mask & 1) != 0 || visible, (mask & 2) != 0 ? false : keepSpace);
    }

    public static void P1(Fragment fragment, String text) {
        ViewExtKt.toast(fragment, text);
    }

    public static void O1(Fragment fragment, int resId) {
        ViewExtKt.toast(fragment, resId);
    }

    public static int p0(int dp) {
        return ViewExtKt.dp(dp);
    }

    /** Closes each closeable, ignoring errors and nulls. */
    public static void p(Closeable[] closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Sends an ad show event with its common fields; the fields left out are null and not sent. */
    public static void n1(EventDescriptor event, Integer pos, String gamePkg, String gameKey, String type,
                          Integer errorCode, String errorMessage, String extra, Map<String, ?> params, int mask) {
        Map<String, Object> map = new HashMap<>();
        put(map, "pos", pos);
        put(map, "game_pkg", gamePkg);
        put(map, "game_key", gameKey);
        put(map, "type", type);
        put(map, "error_code", errorCode);
        put(map, "error_msg", errorMessage);
        put(map, "extra", extra);
        if (params != null) {
            map.putAll(params);
        }
        AnalyticsTracker.INSTANCE.send(event, map);
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
