/*
 * Handles the user's pick in the entrance dialog. The picked index selects an entrance from the
 * list whose names filled the dialog. A pick whose name matches the localized youth-refund label
 * is diverted to the refund flow, if the host has a listener. That flow quits the chat SDK and
 * works on the mine page fragment. A logged-out user gets a login toast and an analytics event; a
 * logged-in user gets the auto-refund notice dialog. Every other pick starts the schedule through
 * ImkfHost.startSchedule.
 */
package imkf.schedule;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.zalvovan.ant.R;
import com.m7.imkfsdk.QuestionTypeChooseDialog;
import com.meta.box.ui.autorefund.AutoRefundNoticeDialog;
import com.meta.box.ui.mine.MineFragment;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.ScheduleConfig;
import com.moor.imkf.utils.LogUtils;

import java.util.List;
import java.util.Objects;

import app.analytics2.EventNames;
import app.minepage.MineFragmentListener;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import me.drakeet.support.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

public class EntranceChoiceCallback implements QuestionTypeChooseDialog.c {
    public final ImkfHost host;
    public final QuestionTypeChooseDialog dialog;
    /**
     * Must keep the same order as the dialog's names, because the picked index is used straight as
     * a list index.
     */
    public final List entrances;
    public final String scheduleId;
    public final String processId;

    public EntranceChoiceCallback(ImkfHost host, QuestionTypeChooseDialog dialog, List entrances, String scheduleId, String processId) {
        this.host = host;
        this.dialog = dialog;
        this.entrances = entrances;
        this.scheduleId = scheduleId;
        this.processId = processId;
    }

    @Override
    public void a(int item) {
        dialog.dismiss();
        ScheduleConfig.EntranceNodeBean.EntrancesBean eb = (ScheduleConfig.EntranceNodeBean.EntrancesBean) entrances.get(item);
        LogUtils.aTag("已选择日程：", eb.getName());
        Activity activity = host.activity;
        // The refund entrance is recognized only by its display name. If the activity or listener
        // is null, even a refund-named pick falls through to startSchedule below.
        if (activity != null && activity.getString(R.string.youth_refund_entrance).equals(eb.getName()) && host.listener != null) {
            IMChatManager.getInstance().quitSDk();
            ImkfHost.RefundEntranceListener listener = host.listener;
            eb.getName();
            // The cast assumes the listener is a MineFragmentListener; any other implementation
            // throws ClassCastException here.
            MineFragment fragment = ((MineFragmentListener) listener).fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            EventDescriptor clickEvent = EventNames.eventAutoRefundEntranceClick;
            Intrinsics.checkNotNullParameter(clickEvent, "event");
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            // The click event is sent before the login check, so it counts every refund pick.
            tracker.track(clickEvent).send();
            if (!fragment.getAccountInteractor().isLoggedIn()) {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String message = fragment.getString(R.string.please_login);
                Intrinsics.checkNotNullParameter(context, "context");
                // The toast is skipped for an empty message, but the login-shown event below is
                // still tracked.
                if (!(message == null || message.length() == 0)) {
                    ToastCompat.makeText(context, message, 1).getBaseToast().show();
                }
                EventDescriptor loginEvent = EventNames.eventAutoRefundLoginShow;
                Intrinsics.checkNotNullParameter(loginEvent, "event");
                tracker.track(loginEvent).send();
            } else {
                Objects.requireNonNull(AutoRefundNoticeDialog.Companion);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                AutoRefundNoticeDialog refundDialog = new AutoRefundNoticeDialog();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
                // Shown in the fragment's child fragment manager, so the dialog belongs to that
                // fragment.
                refundDialog.show(childFragmentManager);
            }
            // Returning here keeps the refund entrance away from startSchedule.
            return;
        }
        ImkfHost.startSchedule(this.host, eb, scheduleId, processId);
    }
}
