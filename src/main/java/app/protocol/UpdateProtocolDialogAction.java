/*
 * Records showUpdateYhxyDialogTwo and builds a SimpleDialogFragment for the updated protocol,
 * anchored to the stored fragment. Its left button finishes the activity through CloseAppAction,
 * and its right button runs ProtocolDeclineAction, which stores the update agreement.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import com.zalvovan.ant.R;
import com.meta.box.ui.dialog.SimpleDialogFragment.Builder;

public final class UpdateProtocolDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public UpdateProtocolDialogAction(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ProtocolDialogHelper protocolDialogHelper = ProtocolDialogHelper.INSTANCE;
        Fragment fragment2 = fragment;
        EventDescriptor eventDescriptor = EventNames.showUpdateYhxyDialogTwo;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        Builder builder = new Builder(fragment2);
        builder.stateImgRes = R.drawable.ic_update_protocol_state;
        String titleFormat = fragment2.getString(R.string.update_protocol_title_second);
        String appName = fragment2.getString(R.string.app_name);
        // The string resource is a format pattern, and the app name fills its first argument slot.
        builder.content = String.format(titleFormat, java.util.Arrays.copyOf(new Object[]{appName}, 1));
        builder.showContent = true;
        // The title is hidden and left empty, so the formatted text is the only message shown.
        builder.title = "";
        builder.showTitle = false;
        Builder.setLeftButton$default(builder, "不同意", true, false, 0, 12);
        builder.setLeftClickListener(new CloseAppAction(fragment2));
        Builder.setRightButton$default(builder, "同意并继续", false, false, 0, 14);
        builder.setRightClickListener(ProtocolDeclineAction.INSTANCE);
        // The $default helpers fill in the omitted Kotlin default arguments.
        Builder.navigateTo$default(builder, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
