/* Stand-in for EasyFloat's registry of floating windows by tag. */
package com.lzf.easyfloat.core;

import android.content.Context;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.concurrent.ConcurrentHashMap;

public class FloatingWindowManager {
    public static final FloatingWindowManager INSTANCE = new FloatingWindowManager();
    public static final ConcurrentHashMap<String, FloatingWindowHelper> windowMap = new ConcurrentHashMap<>();

    public void create(Context context, FloatConfig config) {
        if (config.getFloatTag() == null) {
            config.setFloatTag("default");
        }
        if (windowMap.containsKey(config.getFloatTag())) {
            if (config.getCallbacks() != null) {
                config.getCallbacks().createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
            }
            return;
        }
        FloatingWindowHelper helper = new FloatingWindowHelper(context, config);
        helper.createWindow(new WindowRegistration(config, helper));
    }

    public FloatingWindowHelper getHelper(String tag) {
        return windowMap.get(tag == null ? "default" : tag);
    }

    public void dismiss(String tag, boolean force) {
        FloatingWindowHelper helper = windowMap.remove(tag == null ? "default" : tag);
        if (helper != null) {
            helper.remove();
        }
    }
}
