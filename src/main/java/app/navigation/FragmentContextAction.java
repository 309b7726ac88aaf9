/*
 * Holds one fragment and, when invoked with no arguments, opens the permission settings through
 * CacheCleaner using that fragment's current context.
 */
package app.navigation;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.util.CacheCleaner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentContextAction extends Lambda implements Function0 {
    public final Fragment $fragment;

    public FragmentContextAction(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object invoke() {
        Context context = this.$fragment.getContext();
        // getContext returns null once the fragment is detached, so nothing opens, but Unit is
        // still returned.
        if (context != null) {
            CacheCleaner.openPermissionSettings(context);
        }
        return Unit.INSTANCE;
    }
}
