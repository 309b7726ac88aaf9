/*
 * Builds a full-window dialog on the given activity. Its content is a layout inflated from the
 * application context, and its cancel behaviour, dim, gravity and size are applied to the window
 * during construction. The caller passes raw values plus a defaults mask, and bits 0x10 to 0x80
 * swap dim, gravity, width and height for fixed defaults before anything is stored. All window
 * setup runs in the constructor, so the dialog is ready to show once built, and its fields only
 * record what was applied.
 */
package app.mgs.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zalvovan.ant.R;

import kotlin.jvm.internal.Intrinsics;

public final class MgsRoomDialog extends Dialog {
    public final Activity activity;
    public final Application metaApp;
    public final int layoutRes;
    public final boolean cancelable;
    public final Float dimAmount;
    public final int gravity;
    public final int width;
    public final int height;

    public final Activity getActivity() {
        return activity;
    }

    public MgsRoomDialog(Activity activity, Application metaApp, int layoutRes,
                         boolean cancelable, Float dimAmount, int gravity,
                         int width, int height, int defaultsMask) {
        super(activity, android.R.style.Theme_Dialog);
        // Each set bit of defaultsMask replaces the matching argument with its default.
        if ((defaultsMask & 0x10) != 0) {
            dimAmount = 0.75f;
        }
        if ((defaultsMask & 0x20) != 0) {
            gravity = 80;
        }
        if ((defaultsMask & 0x40) != 0) {
            width = -1;
        }
        if ((defaultsMask & 0x80) != 0) {
            height = -2;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(metaApp, "metaApp");
        this.activity = activity;
        this.metaApp = metaApp;
        this.layoutRes = layoutRes;
        this.cancelable = cancelable;
        this.dimAmount = dimAmount;
        this.gravity = gravity;
        this.width = width;
        this.height = height;

        // One flag drives both back-press cancelling and outside-touch cancelling.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the window size set below governs instead.
        View view = LayoutInflater.from(metaApp).inflate(layoutRes, null, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");

        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView at the end.
        getWindow().requestFeature((int) 1L);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(0x00000020);
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field exists only from Android P, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(metaApp, R.color.transparent));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        lp.width = width;
        lp.height = height;
        // A null dim can only come from a caller that left its mask bit clear, and it still falls
        // back to 0.75.
        lp.dimAmount = (this.dimAmount == null) ? 0.75f : this.dimAmount;
        lp.gravity = gravity;
        // The attributes object is edited in place, and this call is what pushes the size, dim and
        // gravity to the window.
        getWindow().setAttributes(lp);

        getWindow().setContentView(view);
    }
}
