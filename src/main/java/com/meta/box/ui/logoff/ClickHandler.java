/*
 * Handles clicks for the three interactive views of LogoffAgreementFragment, with the action
 * number choosing what happens. Action 0 goes back, and action 1 shows a toast asking the user to
 * tick the agreement. Action 2 logs an analytics event and reads the current user info from the
 * fragment's AccountInteractor. A user with a bound phone gets a confirmation dialog; any other
 * user gets a dialog asking them to bind a phone first. Both dialogs route their chosen button to
 * LogoffNavigationLambda with a different mode.
 */
package com.meta.box.ui.logoff;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.analytics2.EventNames;
import app.dialog.DialogClickTracker;
import app.dialog.NoOpAction;
import app.pandora.AnalyticsTracker;
import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.ui.dialog.SimpleDialogFragment;

import unnamed.LogoffNavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One click callback for three views: action picks the behaviour, and owner must be a
 * LogoffAgreementFragment for every id.
 */
public final class ClickHandler extends Lambda implements Function1 {
    public final int action;
    public final Object owner;

    public ClickHandler(int action, Object owner) {
        super(1);
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object view) {
        // Starts false, so user info that is null or not yet loaded counts as having no bound
        // phone.
        boolean hasBoundPhone = false;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter((View) view, "it");
                FragmentKt.findNavController((LogoffAgreementFragment) this.owner).popBackStack();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) view, "it");
                // Action 1 belongs to the overlay that covers the agree text while the checkbox is
                // unchecked.
                ViewExtKt.toast((LogoffAgreementFragment) this.owner, R.string.logoff_agreement_uncheck);
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((View) view, "it");
                AnalyticsTracker analytics = AnalyticsTracker.INSTANCE;
                analytics.newEvent(EventNames.logoffAskClick).send();
                // getValue reads whatever user info the interactor holds at click time. Nothing is
                // fetched here.
                MetaUserInfo userInfo = ((LogoffAgreementFragment) this.owner).getAccountInteractor().getUserInfo().getValue();
                if (userInfo != null && userInfo.getBindPhone()) {
                    hasBoundPhone = true;
                }
                if (hasBoundPhone) {
                    SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder((LogoffAgreementFragment) this.owner);
                    SimpleDialogFragment.Builder.setTitle$default(builder, ((LogoffAgreementFragment) this.owner).getResources().getString(R.string.account_logoff_really), false, 2);
                    // Clears and hides the body so the confirmation dialog shows only the title
                    // and the two buttons.
                    builder.content = null;
                    builder.showContent = false;
                    SimpleDialogFragment.Builder.setLeftButton$default(builder, ((LogoffAgreementFragment) this.owner).getResources().getString(R.string.dialog_cancel), false, false, 0, 10);
                    // Confirm is on the right, coloured with color_FE3B31. Its click runs
                    // LogoffNavigationLambda mode 0, while cancel does nothing through NoOpAction.
                    SimpleDialogFragment.Builder.setRightButton$default(builder, ((LogoffAgreementFragment) this.owner).getResources().getString(R.string.dialog_confirm), false, true, R.color.color_FE3B31, 2);
                    builder.setLeftClickListener(NoOpAction.INSTANCE);
                    builder.setRightClickListener(new LogoffNavigationLambda(0, (LogoffAgreementFragment) this.owner));
                    SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
                } else {
                    SimpleDialogFragment.Builder builder2 = new SimpleDialogFragment.Builder((LogoffAgreementFragment) this.owner);
                    SimpleDialogFragment.Builder.setTitle$default(builder2, ((LogoffAgreementFragment) this.owner).getResources().getString(R.string.account_logoff_dialog_title), false, 2);
                    SimpleDialogFragment.Builder.setContent$default(builder2, ((LogoffAgreementFragment) this.owner).getResources().getString(R.string.account_logoff_need_bind_phone), false, 2);
                    // In this dialog the left button is bind_phone and runs LogoffNavigationLambda
                    // mode 1. The right button cancels.
                    SimpleDialogFragment.Builder.setLeftButton$default(builder2, ((LogoffAgreementFragment) this.owner).getResources().getString(R.string.bind_phone), false, true, 0, 10);
                    SimpleDialogFragment.Builder.setRightButton$default(builder2, ((LogoffAgreementFragment) this.owner).getResources().getString(R.string.dialog_cancel), false, false, 0, 10);
                    builder2.setLeftClickListener(new LogoffNavigationLambda(1, (LogoffAgreementFragment) this.owner));
                    // Only the bind-phone dialog reports its result to DialogClickTracker.
                    builder2.setResultCallback(DialogClickTracker.INSTANCE);
                    SimpleDialogFragment.Builder.navigateTo$default(builder2, null, 1);
                    // The show event is sent only for the bind-phone dialog, after navigation to
                    // it is requested.
                    analytics.newEvent(EventNames.logoffBindPhoneShow).send();
                }
                return Unit.INSTANCE;
            default:
                // Any action other than 0 to 2 throws a NullPointerException.
                throw null;
        }
    }
}
