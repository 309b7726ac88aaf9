/*
 * Receives the outcome of the recharge real-name check and drives the dialog flow from it. On
 * success it closes the input dialog and opens a RechargeTipDialog with the result's boolean data
 * and message, plus the original dialog's description, source and price. Otherwise it shows any
 * non-empty message as a centered short toast. In both cases it then sends the pay-limit real-name
 * result event.
 */
package app.realname.dialog;

import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

import com.meta.box.data.base.DataResult;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.drakeet.support.toast.ToastCompat;

public final class RechargeResultCallback extends Lambda implements Function1 {
    public final RechargeTipsDialog host;

    public RechargeResultCallback(RechargeTipsDialog rechargeTipsDialog) {
        super(1);
        this.host = rechargeTipsDialog;
    }

    @Override
    public Object invoke(Object result) {
        DataResult dataResult = (DataResult) result;
        boolean success = false;
        // A null result counts as a failure, the same as an unsuccessful one.
        if (dataResult != null && dataResult.isSuccess()) {
            success = true;
        }
        String eventReason = "";
        if (success) {
            this.host.dismiss();
            RealNameDialogManager realNameController = RealNameDialogManager.INSTANCE;
            Boolean booleanValue = (Boolean) dataResult.getData();
            // Missing data is read as false, so a successful call without a flag still opens the
            // tip dialog, passing false.
            boolean dataFlag = booleanValue == null ? false : booleanValue.booleanValue();
            String message = dataResult.getMessage();
            if (message == null) {
                message = "";
            }
            RechargeTipsDialog rechargeTipsDialog = this.host;
            String reason = rechargeTipsDialog.des;
            String source = rechargeTipsDialog.source;
            long price = rechargeTipsDialog.price;
            Intrinsics.checkNotNullParameter(message, "result");
            Intrinsics.checkNotNullParameter(reason, "reason");
            Intrinsics.checkNotNullParameter(source, "source");
            new RechargeTipDialog(dataFlag, message, reason, source, price).show();
        } else {
            String failMessage = dataResult == null ? null : dataResult.getMessage();
            boolean noMessage = failMessage == null || failMessage.length() == 0;
            Application context = this.host.getContext();
            // A null or empty message shows no toast, so a failed check without a message leaves
            // the input dialog open with no feedback.
            if (!noMessage) {
                ToastCompat toast = ToastCompat.makeText(context, failMessage, Toast.LENGTH_SHORT);
                toast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
                toast.getBaseToast().show();
            }
        }
        EventDescriptor eventDescriptor = EventNames.eventPayLimitRealNameResult;
        if (dataResult != null) {
            String resultMessage = dataResult.getMessage();
            if (resultMessage != null) {
                eventReason = resultMessage;
            }
        }
        // The event outcome is stricter than the UI branch: it is "success" only when the call
        // succeeded and the data equals Boolean.TRUE. For example, isSuccess true with data false
        // opens the tip dialog but logs "failure". The reason is the result message, or empty when
        // the result or its message is null.
        Map<String, ? extends Object> map = MapsKt.mapOf(new Pair[]{new Pair("source", this.host.source), new Pair("price", Long.valueOf(this.host.price)), new Pair("result", (dataResult != null && dataResult.isSuccess()) && Intrinsics.areEqual(dataResult.getData(), Boolean.TRUE) ? "success" : "failure"), new Pair("reason", eventReason)});
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        AnalyticsTracker.INSTANCE.send(eventDescriptor, map);
        return Unit.INSTANCE;
    }
}
