/*
 * Runs the phone-verification step of account logoff. It shows the bound phone number and lets the
 * user request an SMS code, with a 60-second countdown blocking re-requests. It sends the entered
 * code to LogoffViewModel for checking and, after the user confirms, applies the logoff and moves
 * to the time-count screen. Clicks reach fetchPhoneSmsCode and verifyPhoneSmsCode through
 * LogoffPhoneCodeClickListener. Results return through three LiveData observers registered in
 * initData, which answer with dialogs or toasts. The countdown timer is the only mutable state:
 * initView creates it, fetchPhoneSmsCode starts it, a failed fetch or its own finish resets the
 * button, and onDestroyView drops it.
 */
package com.meta.box.ui.logoff;

import android.os.CountDownTimer;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.FragmentLogoffPhoneCodeBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.ui.dialog.SimpleDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.analytics2.EventNames;
import com.meta.box.util.extension.ViewExtKt;
import kotlin.LazyKt;

public final class LogoffPhoneCodeFragment extends BaseFragment {
   // Slot 0 stays empty; the binding property sits at index 1.
   public static final KProperty[] $$delegatedProperties = new KProperty[]{null, (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LogoffPhoneCodeFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentLogoffPhoneCodeBinding;"))};
   /**
    * Resolved once, on first getViewModel call, through LogoffPhoneCodeViewModelFactory with this
    * fragment as the ViewModelStoreOwner. The instance therefore lives in this fragment's own
    * store.
    */
   private final Lazy viewModel$delegate;
   /**
    * Produces the binding on demand through LogoffPhoneCodeBindingFactory; every view access in
    * this class goes through getBinding.
    */
   private final LifecycleViewBindingProperty binding$delegate;
   /**
    * Null before initView and after onDestroyView. Every use checks for null, so a result arriving
    * outside that window does nothing to the timer.
    */
   private CountDownTimer timer;

   public LogoffPhoneCodeFragment() {
      this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0)(new LogoffPhoneCodeViewModelFactory(this, null, null)));
      this.binding$delegate = new LifecycleViewBindingProperty((Function0)(new LogoffPhoneCodeBindingFactory(this)));
   }

   @Override
   public String getFragmentName() {
      // Fixed screen name handed to BaseFragment.
      return "账号注销-验证手机号界面";
   }

   private final LogoffViewModel getViewModel() {
      return (LogoffViewModel)this.viewModel$delegate.getValue();
   }

   @Override
   public FragmentLogoffPhoneCodeBinding getBinding() {
      return (FragmentLogoffPhoneCodeBinding)this.binding$delegate.getValue(this, $$delegatedProperties[1]);
   }

   @Override
   public void init() {
      // initView must run first, because it creates the timer that the fetch-result observer in
      // initData cancels and resets.
      this.initView();
      this.initData();
   }

   @Override
   public void loadFirstData() {
   }

   private final void initView() {
      this.getBinding().tvLogoffPhoneCodePhone.setText(this.getViewModel().getBindPhoneNumber());
      TextView tvLogoffPhoneCodeObtain = this.getBinding().tvLogoffPhoneCodeObtain;
      Intrinsics.checkNotNullExpressionValue(tvLogoffPhoneCodeObtain, "binding.tvLogoffPhoneCodeObtain");
      // Each button is throttled to 500 ms so rapid repeat taps are dropped. The listener ids 0, 1
      // and 2 select fetch, verify and back.
      ViewExtKt.setOnThrottledClickListener(tvLogoffPhoneCodeObtain, 500, new LogoffPhoneCodeClickListener(0, this));
      TextView tvLogoffPhoneCodeConfirm = this.getBinding().tvLogoffPhoneCodeConfirm;
      Intrinsics.checkNotNullExpressionValue(tvLogoffPhoneCodeConfirm, "binding.tvLogoffPhoneCodeConfirm");
      ViewExtKt.setOnThrottledClickListener(tvLogoffPhoneCodeConfirm, 500, new LogoffPhoneCodeClickListener(1, this));
      ImageView ivLogoffPhoneCodeBack = this.getBinding().ivLogoffPhoneCodeBack;
      Intrinsics.checkNotNullExpressionValue(ivLogoffPhoneCodeBack, "binding.ivLogoffPhoneCodeBack");
      ViewExtKt.setOnThrottledClickListener(ivLogoffPhoneCodeBack, 500, new LogoffPhoneCodeClickListener(2, this));
      // Only builds the timer; it first starts when the user taps the obtain button.
      this.initCodeTimer();
   }

   private final void initCodeTimer() {
      // 60 000 ms total with a 1 000 ms interval gives roughly one tick per second for a minute.
      this.timer = new CountDownTimer(60000L, 1000L) {
         @Override
         public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division. For example, 42 700 ms remaining
            // displays 42.
            LogoffPhoneCodeFragment.this.getBinding().tvLogoffPhoneCodeObtain.setText(LogoffPhoneCodeFragment.this.getString(R.string.account_logoff_obtain_again, new Object[]{millisUntilFinished / 1000L}));
         }

         @Override
         public void onFinish() {
            // Re-enables the button that fetchPhoneSmsCode disabled and restores its original
            // label, ending the resend lock.
            LogoffPhoneCodeFragment.this.getBinding().tvLogoffPhoneCodeObtain.setEnabled(true);
            LogoffPhoneCodeFragment.this.getBinding().tvLogoffPhoneCodeObtain.setText(R.string.account_logoff_obtain_code);
         }
      };
   }

   private final void initData() {
      this.getViewModel().getFetchCodeResultLiveData().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean isSuccess) {
            // A failed request should not keep the user waiting a minute. The countdown is
            // cancelled and onFinish is called directly to unlock the button at once. On success
            // nothing happens here and the countdown keeps running.
            if (!isSuccess) {
               ViewExtKt.toast(LogoffPhoneCodeFragment.this, R.string.account_logoff_fetch_code_failed);
               CountDownTimer timer = LogoffPhoneCodeFragment.this.timer;
               if (timer != null) {
                  timer.cancel();
               }

               timer = LogoffPhoneCodeFragment.this.timer;
               if (timer != null) {
                  timer.onFinish();
               }
            }

         }
      });
      this.getViewModel().getVerifySmsCodeResultLiveData().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean isSuccess) {
            // A true result moves on to the final confirmation; a false one only reports the wrong
            // code, and the user can edit the field and confirm again.
            Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
            if (isSuccess) {
               LogoffPhoneCodeFragment.this.showConfirmLogoffDialog();
            } else {
               LogoffPhoneCodeFragment.this.showSmsCodeWrongDialog();
            }

         }
      });
      this.getViewModel().getLogoffResultLiveData().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean isSuccess) {
            Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
            // True opens the success dialog that leads to the time-count screen. False only toasts
            // and leaves the user on this screen.
            if (isSuccess) {
               LogoffPhoneCodeFragment.this.showApplyLogoffSuccessDialog();
            } else {
               ViewExtKt.toast(LogoffPhoneCodeFragment.this, R.string.account_logoff_apply_failed);
            }

         }
      });
   }

   /**
    * Asks for final confirmation. Only the right button acts, calling applyLogoff, whose outcome
    * arrives through the logoff-result observer. The logoffFinishShow analytics event is sent each
    * time this dialog is shown.
    */
   private final void showConfirmLogoffDialog() {
      SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(this);
      SimpleDialogFragment.Builder.setTitle$default(builder, this.getResources().getString(R.string.account_logoff_really), false, 2);
      builder.content = null;
      builder.showContent = false;
      SimpleDialogFragment.Builder.setLeftButton$default(builder, this.getResources().getString(R.string.dialog_cancel), false, false, 0, 10);
      // The trailing bit mask marks which arguments take their defaults. Here 2 defaults only the
      // second, so the red colour and the true flag passed here take effect.
      SimpleDialogFragment.Builder.setRightButton$default(builder, this.getResources().getString(R.string.dialog_confirm), false, true, R.color.color_FE3B31, 2);
      builder.setRightClickListener(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // The dialog only triggers the request; this fragment reacts to the outcome in
            // initData, not here.
            LogoffPhoneCodeFragment.this.getViewModel().applyLogoff();
            return Unit.INSTANCE;
         }
      });
      // Shows the dialog after all options are set; changes to the builder after this call would
      // not be covered.
      SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
      EventDescriptor event = EventNames.logoffFinishShow;
      Intrinsics.checkNotNullParameter(event, "event");
      AnalyticsTracker.INSTANCE.newEvent(event).send();
   }

   /**
    * Plain acknowledgement that the code was wrong; its buttons start no request.
    */
   private final void showSmsCodeWrongDialog() {
      SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(this);
      SimpleDialogFragment.Builder.setTitle$default(builder, this.getResources().getString(R.string.account_logoff_verify_code_failed), false, 2);
      builder.content = null;
      builder.showContent = false;
      SimpleDialogFragment.Builder.setLeftButton$default(builder, null, false, false, 0, 12);
      SimpleDialogFragment.Builder.setRightButton$default(builder, this.getResources().getString(R.string.dialog_confirm), false, true, 0, 10);
      SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
   }

   private final void showApplyLogoffSuccessDialog() {
      SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(this);
      // The title is assigned directly, with showTitle set by hand to make it visible, instead of
      // going through setTitle$default.
      builder.title = this.getResources().getString(R.string.account_logoff_apply_info);
      builder.showTitle = true;
      builder.content = null;
      builder.showContent = false;
      SimpleDialogFragment.Builder.setLeftButton$default(builder, null, false, false, 0, 12);
      SimpleDialogFragment.Builder.setRightButton$default(builder, this.getResources().getString(R.string.dialog_confirm), false, true, 0, 10);
      // The int result the dialog reports is ignored. Any result leads to the same navigation.
      builder.setResultCallback(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke(((Number)value).intValue());
            return Unit.INSTANCE;
         }

         public final void invoke(int it) {
            // Pops everything above account_setting_fragment but keeps that screen. Back from the
            // time-count screen therefore returns to account settings, not to this verification
            // page.
            NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.account_setting_fragment, false).build();
            FragmentKt.findNavController(LogoffPhoneCodeFragment.this).navigate(R.id.logoff_time_count, null, options);
         }
      });
      SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
   }

   final void fetchPhoneSmsCode() {
      // Disables the button and starts the countdown before the request. A failure result can then
      // undo both through the fetch-result observer.
      this.getBinding().tvLogoffPhoneCodeObtain.setEnabled(false);
      CountDownTimer timer = this.timer;
      if (timer != null) {
         timer.start();
      }

      this.getViewModel().fetchPhoneSmsCode();
   }

   final void verifyPhoneSmsCode() {
      Editable text = this.getBinding().etLogoffPhoneCodeCode.getText();
      // A null Editable is treated as an empty string, so the same empty check covers both cases.
      String smsCode = text != null ? text.toString() : null;
      String code;
      if (smsCode != null) {
         code = smsCode;
      } else {
         code = "";
      }

      // An empty code is caught locally with a toast, and no verification request is sent.
      if (code.length() == 0) {
         ViewExtKt.toast(this, R.string.account_logoff_verify_code_empty);
      } else {
         this.getViewModel().verifyPhoneSmsCode(code);
      }
   }

   @Override
   public void onDestroyView() {
      // Cancels the countdown before the view goes away, so onTick and onFinish can no longer
      // touch a destroyed binding. Nulling the field lets the next initView build a fresh timer.
      CountDownTimer timer = this.timer;
      if (timer != null) {
         timer.cancel();
      }

      this.timer = null;
      super.onDestroyView();
   }

}
