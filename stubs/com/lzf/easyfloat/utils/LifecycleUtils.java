/* Stand-in for EasyFloat's holder of the top activity. */
package com.lzf.easyfloat.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class LifecycleUtils {
    public static WeakReference<Activity> topActivity;

    public static Activity getTopActivity() {
        WeakReference<Activity> ref = topActivity;
        return ref == null ? null : ref.get();
    }
}
