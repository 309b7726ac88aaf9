/*
 * Holds an activity weakly, together with a map of extra values, and offers a typed lookup of
 * those values.
 */
package app.evlarex.popup;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityHolder {

    /**
     * Weak, so holding this reference does not keep a finished activity alive.
     */
    public WeakReference<Activity> activityRef;

    public Map<String, Object> extras;

    @Nullable
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    @Nullable
    public final <T> T getExtra(String key, Class<T> type) {
        // Null extras are treated as an empty map, so the lookup returns null.
        Map<String, Object> bundle = extras == null ? new HashMap<String, Object>() : extras;
        if (TextUtils.isEmpty(key) || bundle.isEmpty() || !bundle.containsKey(key)) {
            return null;
        }
        Object value = bundle.get(key);
        // Requires an exact class match: an Integer stored under the key returns null when
        // Number.class is asked for.
        if (value.getClass() == type) {
            return type.cast(value);
        } else {
            return null;
        }
    }

}
