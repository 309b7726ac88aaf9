/*
 * Handles clicks for the two buttons of LogoffTimeCountFragment, with the constructor id selecting
 * the action. Id 0 simply navigates up. Id 1 records the logoffSuccessClick analytics event and
 * then starts a CancelLogoffJob coroutine for the fragment. Both branches cast target to
 * LogoffTimeCountFragment, so that is the only type it may hold.
 */
package com.meta.box.ui.logoff;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.analytics2.EventNames;
import app.dialog.CancelLogoffJob;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LogoffTimeCountClickListener extends Lambda<Unit> implements Function1<View, Unit> {
   public final int id;
   public final Object target;

   public LogoffTimeCountClickListener(int id, Object target) {
      super(1);
      this.id = id;
      this.target = target;
   }

   @Override
   public final Unit invoke(View view) {
      Unit result;
      switch (this.id) {
         case 0:
            Intrinsics.checkNotNullParameter(view, "it");
            FragmentKt.findNavController((LogoffTimeCountFragment)this.target).navigateUp();
            result = Unit.INSTANCE;
            break;
         case 1:
            Intrinsics.checkNotNullParameter(view, "it");
            // The event is sent before the coroutine launches, so it is recorded even if the job
            // later fails.
            EventDescriptor event = EventNames.logoffSuccessClick;
            Intrinsics.checkNotNullParameter(event, "event");
            AnalyticsTracker.INSTANCE.newEvent(event).send();
            LogoffTimeCountFragment fragment = (LogoffTimeCountFragment)this.target;
            // The view lifecycle owner is used rather than the fragment itself, tying the job to
            // the current view.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // Launched in the view's lifecycle scope with an empty extra context and default
            // start, so it is scheduled right away and cancelled when the fragment's view is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelLogoffJob(fragment, null));
            result = Unit.INSTANCE;
            break;
         default:
            throw null;
      }

      return result;
   }

}
