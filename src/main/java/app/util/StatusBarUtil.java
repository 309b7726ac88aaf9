/*
 * Styles the status bar, either with dark icons on a light bar or as a transparent bar the layout
 * draws under. On API 23 and later, setDarkStatusBar uses the platform light-status-bar flag. On
 * older releases it asks DeviceInfoUtil for the ROM type and calls one of two vendor-specific
 * reflective routines. Both routines swallow every Throwable, so a device without the hidden
 * members is left unchanged.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StatusBarUtil {

    public static final void setDarkStatusBar(Activity act) {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = act.getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // ORs in the flag so the existing visibility bits are kept.
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        else {
            if (DeviceInfoUtil.getRomType() == DeviceInfoUtil.RomType.MIUI)
                setMiuiStatusBarDarkMode(act, true);
            else
            if (DeviceInfoUtil.getRomType() == DeviceInfoUtil.RomType.Flyme)
                setMeizuStatusBarDarkMode(act, true);
        }
    }


    public static final void setMiuiStatusBarDarkMode(
            @NonNull Activity activity, boolean darkmode) {
        // Looked up on the window's runtime class, since setExtraFlags is not part of the public
        // Window API.
        Class clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class layoutParams =
                    Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field =
                    layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField =
                    clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is darkModeFlag in both cases; only the first switches between
            // the flag and 0.
            extraFlagField.invoke(activity.getWindow(),
                    darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
    }


    public static final void setMeizuStatusBarDarkMode(
            @NonNull Activity activity, boolean darkmode) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Read with a null instance, which works only for a static field. meizuFlags is
            // per-instance and comes from the window's current attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // setAttributes pushes the edited params back so the window applies the new flag.
            activity.getWindow().setAttributes(lp);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
    }

    public static final void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaces all visibility bits instead of ORing them, so a light-status-bar flag set
        // earlier is cleared.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour shows only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucency
        // cleared, which the calls above ensure.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

}
