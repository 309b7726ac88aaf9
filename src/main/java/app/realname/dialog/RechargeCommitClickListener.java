/*
 * Handles a click on the recharge dialog's commit button. It first sends the pay-limit real-name
 * click event with the dialog's source and price. It then passes the typed name and ID number to
 * the view model for a real-name check. The check's outcome goes to a RechargeResultCallback bound
 * to the same dialog.
 */
package app.realname.dialog;

import android.view.View;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

import com.meta.box.ui.realname.RealNameViewModel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeCommitClickListener implements View.OnClickListener {
    public final RechargeTipsDialog host;

    public RechargeCommitClickListener(RechargeTipsDialog rechargeTipsDialog) {
        this.host = rechargeTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.host, "this$0");
        EventDescriptor eventDescriptor = EventNames.eventPayLimitRealNameClick;
        Map<String, ? extends Object> map = MapsKt.mapOf(new Pair[]{new Pair("source", this.host.source), new Pair("price", Long.valueOf(this.host.price))});
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        // The event is sent before the check starts, so the click is counted even when the check
        // later fails.
        AnalyticsTracker.INSTANCE.send(eventDescriptor, map);
        ((RealNameViewModel) this.host.viewModel$delegate.getValue()).rechargeCheckRealName(this.host.binding.etRechargeName.getText().toString(), this.host.binding.etRechargeNumber.getText().toString(), new RechargeResultCallback(this.host));
    }
}
