/* Stand-in for EasyFloat's step that files a created floating window under its tag. */
package com.lzf.easyfloat.core;

import com.lzf.easyfloat.data.FloatConfig;

public class WindowRegistration implements FloatingWindowHelper.CreateCallback {
    private final FloatConfig config;
    private final FloatingWindowHelper helper;

    public WindowRegistration(FloatConfig config, FloatingWindowHelper helper) {
        this.config = config;
        this.helper = helper;
    }

    @Override
    public void onCreate(boolean success) {
        if (success) {
            FloatingWindowManager.windowMap.put(config.getFloatTag(), helper);
        }
    }
}
