package com.meta.android.bobtail.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (context != null && text != null) {
            ThreadPool.ui(() -> Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
