/*
 * Runs when a permission request is denied. It shows a dialog explaining why the permission is
 * needed, with cancel and open buttons, and then sends a denial analytics event carrying the game
 * parameters. The right button runs FragmentContextAction, which opens the permission settings,
 * and the dialog's numeric result goes to VersionEventLogger.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.zalvovan.ant.R;
import com.meta.box.ui.dialog.SimpleDialogFragment;

import java.util.Map;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionRationaleAction extends Lambda implements Function0 {
    public final Fragment $fragment;
    public final Map<String, String> $params;

    public PermissionRationaleAction(Fragment fragment, Map<String, String> map) {
        super(0);
        this.$fragment = fragment;
        this.$params = map;
    }

    @Override
    public Object invoke() {
        Fragment fragment = this.$fragment;
        Map<String, String> map = this.$params;
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(fragment);
        SimpleDialogFragment.Builder.setTitle$default(builder, fragment.getString(R.string.alert), false, 2);
        SimpleDialogFragment.Builder.setContent$default(builder, fragment.getString(R.string.permission_require_tip), false, 2);
        SimpleDialogFragment.Builder.setLeftButton$default(builder, fragment.getString(R.string.cancel), false, false, 0, 14);
        SimpleDialogFragment.Builder.setRightButton$default(builder, fragment.getString(R.string.to_open), false, false, 0, 14);
        builder.setRightClickListener(new FragmentContextAction(fragment));
        builder.setResultCallback(VersionEventLogger.INSTANCE);
        // The dialog is requested before the denial event is built and sent.
        SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
        EventDescriptor event = EventNames.QR_SCAN_PERMISSION_DENIED;
        Intrinsics.checkNotNullParameter(event, "event");
        EventWrapper wrapper = RemoteConfig.analytics.createEvent(event);
        // With a null map the event is sent without game parameters.
        if (map != null) {
            wrapper.putParams(map);
        }
        wrapper.send();
        return Unit.INSTANCE;
    }
}
