/*
 * Handles clicks on the youths-limit toggle page, picking the navigation to perform on the owning
 * fragment by the action code fixed at construction. Codes 0 and 1 both open the youths password
 * screen, each with its own string argument, and code 2 steps back up the navigation stack. For
 * code 1 the argument depends on whether the limit is open in the fragment's key-value store, and
 * an analytics event is sent before navigating.
 */
package com.meta.box.ui.youthslimit;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.pandora.AnalyticsTracker;
import app.analytics2.EventNames;

import com.zalvovan.ant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleYouthsLimitClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // 0: change password, 1: toggle youths limit, 2: go back
    public final int action;
    public final ToggleYouthsLimitFragment fragment;

    public ToggleYouthsLimitClickListener(int action, ToggleYouthsLimitFragment fragment) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        if (this.action != 0) {
            if (this.action != 1) {
                if (this.action != 2) {
                    throw null;
                }
                FragmentKt.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            }
            // The store is read at click time, so the argument follows the current state: an open
            // limit sends "2" with the close-limit event, and a closed one sends "0" with the
            // open-limit event.
            if (this.fragment.getMetaKV().getYouthsLimitStore().isLimitOpened()) {
                AnalyticsTracker.INSTANCE.newEvent(EventNames.eventYouthsLimitClickCloseLimit).send();
                Bundle bundle = new YouthsPasswordFragmentArgs("2").toBundle();
                FragmentKt.findNavController(this.fragment).navigate(R.id.youths_password_fragment, bundle, null);
            } else {
                AnalyticsTracker.INSTANCE.newEvent(EventNames.eventYouthsLimitClickOpenLimit).send();
                Bundle bundle = new YouthsPasswordFragmentArgs("0").toBundle();
                FragmentKt.findNavController(this.fragment).navigate(R.id.youths_password_fragment, bundle, null);
            }
            return Unit.INSTANCE;
        }
        ToggleYouthsLimitFragment toggleYouthsLimitFragment = this.fragment;
        // Code 0 passes "3" and sends no analytics event.
        Bundle bundle = new YouthsPasswordFragmentArgs("3").toBundle();
        NavController findNavController = FragmentKt.findNavController(toggleYouthsLimitFragment);
        findNavController.navigate(R.id.youths_password_fragment, bundle, null);
        return Unit.INSTANCE;
    }
}
