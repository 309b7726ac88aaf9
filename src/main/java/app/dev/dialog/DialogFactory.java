/*
 * Builds a Dialog that shows a given view with no title, a transparent background and zero
 * padding, with size, gravity and dim taken from the arguments. Bits in mask replace some of those
 * arguments with defaults before the dialog is built. Any error while building is logged and turns
 * the result into null, so callers must handle a null dialog.
 */
package app.dev.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

public final class DialogFactory {
    public static final DialogFactory INSTANCE = new DialogFactory();

    /**
     * 根据布局创建 DIALOG
     */
    public static Dialog createDialog(DialogFactory factory, Activity activity, Context appContext, View view,
            boolean cancelable, float dimAmount, int gravity, int width, int height, int mask) {
        // Mask bits override arguments: 0x10 dims to 0.75, 0x20 sets bottom gravity, 0x40 full
        // width, 0x80 wrap-content height; e.g. mask 0x60 yields a bottom, full-width dialog that
        // keeps the caller's dim and height.
        if ((mask & 0x10) != 0) {
            dimAmount = 0.75F;
        }
        if ((mask & 0x20) != 0) {
            gravity = Gravity.BOTTOM;
        }
        if ((mask & 0x40) != 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ((mask & 0x80) != 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        Dialog result;
        try {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
            result = dialog;
            // 是否能被点击背景关闭
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            // Without a window the dialog is returned with no styling and no content.
            if (window != null) {
                //1.去除面板
                window.requestFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams attrs = window.getAttributes();
                // The cutout mode field exists only from API 28, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attrs.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                // Assignment replaces all flags in attrs before addFlags sets further ones on the
                // window.
                attrs.flags = 201332480;
                window.addFlags(201327624);
                // 去除弹出Dialog的边距
                window.setBackgroundDrawable(ContextCompat.getDrawable(appContext, android.R.color.transparent));
                window.getDecorView().setPadding(0, 0, 0, 0);
                attrs.width = width;
                attrs.height = height;
                // 调整窗口背景亮度
                attrs.dimAmount = dimAmount;
                attrs.gravity = gravity;
                // Size, dim and gravity take effect only once the edited attributes are written
                // back here.
                window.setAttributes(attrs);
                // 设置内容
                window.setContentView(view);
            }
        } catch (Throwable e) {
            // Any failure, including from the window calls, yields null rather than a partly built
            // dialog.
            Timber.e(e, "mgs_ Failed to create dialog");
            result = null;
        }
        return result;
    }
}
