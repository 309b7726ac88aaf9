/*
 * Reacts to the overlay permission result by showing a floating window or reporting an error. Both
 * paths notify both callback styles stored in the FloatConfig. show looks up the window tag in the
 * process-wide FloatingWindowManager.windowMap, so one tag can have only one window. showError
 * turns three setup messages into thrown exceptions after the callbacks run.
 */
package app.tortemex;

import android.content.Context;

import com.lzf.easyfloat.core.FloatingWindowHelper;
import com.lzf.easyfloat.core.WindowRegistration;
import com.lzf.easyfloat.core.FloatingWindowManager;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnPermissionResult;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.concurrent.ConcurrentHashMap;

public final class FloatWindowImpl implements OnPermissionResult {
    public final Context context;
    public final FloatConfig config;

    /**
     * A new, empty FloatConfig is created for each instance; tag and callbacks start unset.
     */
    public FloatWindowImpl(Context activity) {
        context = activity;
        config = new FloatConfig();
    }

    @Override
    public void permissionResult(boolean isOpen) {
        if (isOpen) {
            show();
        } else {
            // This message is reported to the callbacks but is not among those rethrown in
            // showError.
            showError("No permission exception. You need to turn on overlay permissions.");
        }
    }

    public final void showError(String msg) {
        OnFloatCallbacks callbacks = config.getCallbacks();
        if (callbacks != null) {
            callbacks.createdResult(false, msg, null);
        }
        FloatCallbacks floatCallbacks = config.getFloatCallbacks();
        // Both the builder and its createdResult function can be absent, so both are checked
        // before invoking.
        if (floatCallbacks != null && floatCallbacks.getBuilder().getCreatedResult() != null) {
            floatCallbacks.getBuilder().getCreatedResult().invoke(false, msg, null);
        }
        // Only the three setup messages below are thrown; any other message returns normally after
        // the callbacks.
        switch (msg) {
            case "No layout exception. You need to set up the layout file.":
            case "Context exception. Activity float need to pass in a activity context.":
            case "Uninitialized exception. You need to initialize in the application.":
                // sneakyThrow never returns; the throw keyword just tells javac the branch ends
                // here.
                throw sneakyThrow(new Exception(msg));
        }
    }

    public final void show() {
        String floatTag = config.getFloatTag();
        // The default is written back into the config, so the map check, the new window and later
        // lookups all use the same key.
        config.setFloatTag(floatTag == null ? "default" : floatTag);
        ConcurrentHashMap<String, FloatingWindowHelper> floatMap = FloatingWindowManager.windowMap;
        if (!floatMap.containsKey(config.getFloatTag())) {
            FloatingWindowHelper floatWindow = new FloatingWindowHelper(context, config);
            // The registration is given the same config and helper that createWindow uses.
            floatWindow.createWindow(new WindowRegistration(config, floatWindow));
        } else {
            // When the tag is already registered, nothing is created and the tag conflict is
            // reported through both callbacks.
            OnFloatCallbacks callbacks = config.getCallbacks();
            if (callbacks != null) {
                callbacks.createdResult(false, "Tag exception. You need to set different RenroTec tag.", null);
            }
            FloatCallbacks floatCallbacks = config.getFloatCallbacks();
            if (floatCallbacks != null && floatCallbacks.getBuilder().getCreatedResult() != null) {
                floatCallbacks.getBuilder().getCreatedResult().invoke(false, "Tag exception. You need to set different RenroTec tag.", null);
            }
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does no check and a checked exception leaves without
        // a throws clause.
        throw (T) thrown;
    }
}
