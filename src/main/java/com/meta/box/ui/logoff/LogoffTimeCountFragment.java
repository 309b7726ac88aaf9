/*
 * Shows the waiting period after a logoff has been applied. loadFirstData asks LogoffViewModel for
 * the logoff status, and the status observer answers. A positive number of seconds reveals the
 * time text and starts a countdown that rewrites it every second. A non-positive value only toasts
 * an error. When the countdown ends, the fragment toasts and navigates up. The back icon and
 * cancel button are wired through LogoffTimeCountClickListener. The timer lives from the first
 * status result until onDestroyView cancels it.
 */
package com.meta.box.ui.logoff;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.FragmentLogoffTimeCountBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.analytics2.EventNames;
import app.util.TimeUtils;
import com.meta.box.util.extension.ViewExtKt;
import kotlin.LazyKt;

public final class LogoffTimeCountFragment extends BaseFragment {
   // Slot 0 stays empty; the binding property sits at index 1.
   public static final KProperty[] $$delegatedProperties = new KProperty[]{null, (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LogoffTimeCountFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentLogoffTimeCountBinding;"))};
   /**
    * Resolved once, on first use, through LogoffTimeCountViewModelFactory with this fragment as
    * store owner. This screen therefore gets its own LogoffViewModel instance, separate from the
    * phone-code screen's.
    */
   private final Lazy viewModel$delegate;
   private final LifecycleViewBindingProperty binding$delegate;
   /**
    * Null until a positive status arrives and again after onDestroyView.
    */
   private CountDownTimer timer;

   public LogoffTimeCountFragment() {
      this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0)(new LogoffTimeCountViewModelFactory(this, null, null)));
      this.binding$delegate = new LifecycleViewBindingProperty((Function0)(new LogoffTimeCountBindingFactory(this)));
   }

   @Override
   public String getFragmentName() {
      // Fixed screen name handed to BaseFragment.
      return "账号注销-注销成功界面";
   }

   public final LogoffViewModel getViewModel() {
      return (LogoffViewModel)this.viewModel$delegate.getValue();
   }

   @Override
   public FragmentLogoffTimeCountBinding getBinding() {
      return (FragmentLogoffTimeCountBinding)this.binding$delegate.getValue(this, $$delegatedProperties[1]);
   }

   @Override
   public void init() {
      this.initView();
      // Observers are registered here. The status request in loadFirstData is answered through the
      // observer that initData sets up.
      this.initData();
   }

   @Override
   public void loadFirstData() {
      // Starts the only request this screen makes; its answer drives everything shown below the
      // title.
      this.getViewModel().getLogoffStatus();
   }

   private final void initView() {
      View tvLogoffTimeCountTime = this.getBinding().tvLogoffTimeCountTime;
      Intrinsics.checkNotNullExpressionValue(tvLogoffTimeCountTime, "binding.tvLogoffTimeCountTime");
      // Hidden until a positive remaining time arrives, so no stale or empty countdown text is
      // shown.
      tvLogoffTimeCountTime.setVisibility(View.GONE);
      ImageView ivLogoffTimeCountBack = this.getBinding().ivLogoffTimeCountBack;
      Intrinsics.checkNotNullExpressionValue(ivLogoffTimeCountBack, "binding.ivLogoffTimeCountBack");
      ViewExtKt.setOnThrottledClickListener(ivLogoffTimeCountBack, 500, new LogoffTimeCountClickListener(0, this));
      TextView tvLogoffTimeCountCancel = this.getBinding().tvLogoffTimeCountCancel;
      Intrinsics.checkNotNullExpressionValue(tvLogoffTimeCountCancel, "binding.tvLogoffTimeCountCancel");
      ViewExtKt.setOnThrottledClickListener(tvLogoffTimeCountCancel, 500, new LogoffTimeCountClickListener(1, this));
   }

   private final void initData() {
      this.getViewModel().getLogoffStatusLiveData().observe(this.getViewLifecycleOwner(), new Observer<Long>() {
         @Override
         public final void onChanged(Long it) {
            // Only a positive value counts as a valid remaining time. Zero or negative is reported
            // as a failure to read it.
            if (it > 0L) {
               View tvLogoffTimeCountTime = LogoffTimeCountFragment.this.getBinding().tvLogoffTimeCountTime;
               Intrinsics.checkNotNullExpressionValue(tvLogoffTimeCountTime, "binding.tvLogoffTimeCountTime");
               tvLogoffTimeCountTime.setVisibility(View.VISIBLE);
               LogoffTimeCountFragment fragment = LogoffTimeCountFragment.this;
               // A new timer is built for each positive status and stored so onDestroyView can
               // cancel it.
               CountDownTimer timer = fragment.logoffTimer(it);
               fragment.timer = timer;
               if (timer != null) {
                  timer.start();
               }
            } else {
               ViewExtKt.toast(LogoffTimeCountFragment.this, R.string.logoff_get_left_time_failed);
            }

         }
      });
   }

   private final CountDownTimer logoffTimer(final long targetTime) {
      // targetTime is in seconds and is converted to milliseconds. For example, 86 400 becomes 86
      // 400 000 ms, one day, ticking every second.
      return new CountDownTimer(targetTime * 1000L, 1000L) {
         @Override
         public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are formatted as days, hours and minutes for display.
            String time = TimeUtils.formatDayHourMinute(millisUntilFinished);
            SpannableString timeText = new SpannableString(LogoffTimeCountFragment.this.getString(R.string.logoff_time, new Object[]{time}));
            // Colours the first time.length() characters, which is correct only while the
            // logoff_time string begins with the time placeholder.
            timeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LogoffTimeCountFragment.this.requireContext(), R.color.color_FF0000)), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            LogoffTimeCountFragment.this.getBinding().tvLogoffTimeCountTime.setText(timeText);
         }

         @Override
         public void onFinish() {
            // When the countdown reaches zero, the user is told the logoff is finished and taken
            // back one screen.
            ViewExtKt.toast(LogoffTimeCountFragment.this, R.string.logoff_finish);
            FragmentKt.findNavController(LogoffTimeCountFragment.this).navigateUp();
         }
      };
   }

   @Override
   public void onResume() {
      super.onResume();
      // Sent on every resume, not only the first, so returning to this screen counts again.
      EventDescriptor event = EventNames.logoffSuccessShow;
      Intrinsics.checkNotNullParameter(event, "event");
      AnalyticsTracker.INSTANCE.newEvent(event).send();
   }

   @Override
   public void onDestroyView() {
      // Cancelling here stops onTick and onFinish from touching the binding or navigating after
      // the view is gone.
      CountDownTimer timer = this.timer;
      if (timer != null) {
         timer.cancel();
      }

      this.timer = null;
      super.onDestroyView();
   }

}
