/*
 * Listener that reacts to actions on the real-name share dialog. Two of its callbacks send the
 * parents-help share button click event, tagged with the dialog's source, its package name and a
 * channel label. Another opens the identity help screen for a chosen share channel. Confirm, skip
 * and help each close the dialog.
 */
package app.realname.dialog;

import android.app.Application;
import android.content.Intent;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.data.model.realname.IdentifyParentHelp;
import com.meta.box.ui.realname.GameIdentifyHelpActivity;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ShareCallback implements RealNameListener {
    public final RealNameShareDialog host;

    public ShareCallback(RealNameShareDialog realNameShareDialog) {
        this.host = realNameShareDialog;
    }

    @Override
    public void onCancel() {
        EventNames eventNames = EventNames.instance;
        EventDescriptor eventDescriptor = EventNames.eventRealNameParentsHelpShareButtonClick;
        // onCancel labels the click as the "wechat" button. The loop below copies exactly these
        // three pairs into the event as parameters before sending it.
        Pair[] pairs = new Pair[]{new Pair("source", this.host.source), new Pair("button", "wechat"), new Pair("pkgname", this.host.getPackageName())};
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper newEvent = AnalyticsTracker.INSTANCE.newEvent(eventDescriptor);
        for (int i = 0; i < 3; i++) {
            Pair pair = pairs[i];
            newEvent.putParam((String) pair.getFirst(), pair.getSecond());
        }
        newEvent.send();
    }

    @Override
    public void onConfirm() {
        this.host.dismiss();
    }

    @Override
    public void onDismiss() {
        EventNames eventNames = EventNames.instance;
        EventDescriptor eventDescriptor = EventNames.eventRealNameParentsHelpShareButtonClick;
        // Same event as onCancel, but labelled "qq".
        Pair[] pairs = new Pair[]{new Pair("source", this.host.source), new Pair("button", "qq"), new Pair("pkgname", this.host.getPackageName())};
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper newEvent = AnalyticsTracker.INSTANCE.newEvent(eventDescriptor);
        for (int i = 0; i < 3; i++) {
            Pair pair = pairs[i];
            newEvent.putParam((String) pair.getFirst(), pair.getSecond());
        }
        newEvent.send();
    }

    @Override
    public void onIdentifyParentHelp(String shareChannel, IdentifyParentHelp identifyParentHelp) {
        Intrinsics.checkNotNullParameter(shareChannel, "shareChannel");
        Intrinsics.checkNotNullParameter(identifyParentHelp, "data");
        Objects.requireNonNull(GameIdentifyHelpActivity.Companion);
        RealNameContextHolder contextHolder = RealNameContextHolder.INSTANCE;
        Application application = RealNameContextHolder.application;
        // The screen is started from the stored Application rather than from an activity, and it
        // receives the channel and the help card as extras.
        Intent intent = new Intent(application, GameIdentifyHelpActivity.class);
        intent.putExtra("SHARE_CHANNEL", shareChannel);
        intent.putExtra("SHARE_CARD_INFO", identifyParentHelp);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as an Application. The second flag keeps the screen out of the recent-tasks
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        Application application2 = RealNameContextHolder.application;
        if (application2 != null) {
            application2.startActivity(intent);
        }
        this.host.dismiss();
    }

    @Override
    public void onSkip() {
        this.host.dismiss();
    }
}
