/*
 * Click handler for a floating banner. Mode 0 logs a root click and mode 1 logs a tvClose click
 * through Timber, and then both hide the banner through BannerController.instance.
 */
package unnamed;

import android.view.View;

import app.ad.floating.BannerController;
import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseClickLogger extends Lambda implements Function1 {
    /**
     * closeInstance holds mode 0, which logs root click, and rootInstance holds mode 1, which logs
     * tvClose click.
     */
    public static final CloseClickLogger closeInstance;
    public static final CloseClickLogger rootInstance;

    public final int mode;

    static {
        closeInstance = new CloseClickLogger(0);
        rootInstance = new CloseClickLogger(1);
    }

    public CloseClickLogger(int _mode) {
        super(1);
        mode = _mode;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
        if (mode != 0) {
            // Any mode other than 0 or 1 throws a NullPointerException.
            if (mode != 1) throw null;
            Intrinsics.checkNotNullParameter((View) p0, "it");
            Timber.i("tvClose click");
            // Both modes hide the banner the same way; only the log text differs.
            BannerController.instance.hide();
            unit = Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter((View) p0, "it");
            Timber.i("root click");
            BannerController.instance.hide();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
