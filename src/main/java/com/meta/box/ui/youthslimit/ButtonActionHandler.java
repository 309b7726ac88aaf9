/*
 * Handles the clicks of the youths-limit notice dialog. One handler class serves every button, and
 * the action code given at construction picks the branch. Actions 0, 1 and 3 first send an
 * analytics event. Action 0 then opens the youths toggle screen, 1 only closes, 2 closes without
 * any event, and 3 opens either the parental model home or customer service. Every handled branch
 * ends by dismissing the owner, which is cast to YouthsLimitDialog, so the owner must be that
 * type.
 */
package com.meta.box.ui.youthslimit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import app.analytics2.EventNames;
import app.navigation.KefuLauncher;
import app.parental2.ParentalModelManager;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

import com.zalvovan.ant.R;
import com.meta.box.data.model.kefu.CustomerServiceSource;
import com.meta.box.ui.parental.ParentalModelFragmentArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonActionHandler extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Set by YouthsLimitDialog.init: 0 for tvEnter, 1 for tvKnow, 2 for viewSpace and 3 for
     * tvAdvice.
     */
    public final int action;
    public final Object owner;

    public ButtonActionHandler(int action, Object owner) {
        super(1);
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(View view) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                // Throws if the clicked view is null, before any event is sent or the dialog is
                // dismissed.
                Intrinsics.checkNotNullParameter(view, "");
                EventNames eventNames = EventNames.instance;
                EventDescriptor event = EventNames.eventYouthsLimitDialogNoticeClickKnow;
                AnalyticsTracker.INSTANCE.newEvent(event).send();
                ((YouthsLimitDialog) this.owner).dismiss();
                return Unit.INSTANCE;
            } else if (action == 2) {
                Intrinsics.checkNotNullParameter(view, "");
                ((YouthsLimitDialog) this.owner).dismiss();
                return Unit.INSTANCE;
            } else if (action == 3) {
                Intrinsics.checkNotNullParameter(view, "");
                EventNames eventNames = EventNames.instance;
                EventDescriptor event = EventNames.eventYouthsLimitDialogNoticeComplaintsClickEnter;
                AnalyticsTracker.INSTANCE.newEvent(event).send();
                // When parental model is enabled, the complaint click leads to the parental home
                // screen instead of customer service.
                if (ParentalModelManager.instance.isParentalModelEnabled()) {
                    YouthsLimitDialog dialog = (YouthsLimitDialog) this.owner;
                    // Builds the destination arguments from an args object made with an empty
                    // string.
                    Bundle bundle = new ParentalModelFragmentArgs("").toBundle();
                    FragmentKt.findNavController(dialog).navigate(R.id.parentalModelHome, bundle, null);
                } else {
                    KefuLauncher kefuLauncher = KefuLauncher.instance;
                    // requireActivity throws if the dialog is no longer attached to an activity.
                    FragmentActivity requireActivity = ((YouthsLimitDialog) this.owner).requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    KefuLauncher.startKefu$default(kefuLauncher, requireActivity, null, null, CustomerServiceSource.Normal, null, false, "", false, null, 438);
                }
                ((YouthsLimitDialog) this.owner).dismiss();
                return Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(view, "");
            EventNames eventNames = EventNames.instance;
            EventDescriptor event = EventNames.eventYouthsLimitDialogNoticeClickEnter;
            AnalyticsTracker.INSTANCE.newEvent(event).send();
            YouthsLimitDialog dialog = (YouthsLimitDialog) this.owner;
            // The nav controller is found from the dialog's fragment hierarchy, and
            // findNavController throws when no navigation host is found.
            FragmentKt.findNavController(dialog).navigate(R.id.youths_toggle_fragment, null, null);
            ((YouthsLimitDialog) this.owner).dismiss();
            return Unit.INSTANCE;
        }
    }
}
