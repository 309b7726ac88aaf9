/*
 * Runs the youth-mode password screen as a small state machine over string states: set a new
 * password and confirm it, verify the stored password to turn the limit off, or verify the old
 * password and then enter and confirm a replacement. onCreate takes the starting state from the
 * "type" argument, init fills the texts for that state and wires the listeners, and each submit
 * tap goes through dispatchEvent to the handler for the current state. The handlers share the
 * state and password fields, read and write the saved password and the limit-opened flag in the
 * key-value store, and leave with navigateUp on success. A wrong or mismatched entry shows a
 * centered toast and clears the input.
 */
package com.meta.box.ui.youthslimit;

import android.widget.Toast;
import android.view.Gravity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.FragmentYouthsPasswordBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.interactor.YouthLimitManager;
import app.account.storage.AppKvStore;
import app.account.storage.YouthsLimitStore;
import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import kotlin.LazyKt;
import com.meta.box.util.extension.ViewExtKt;

import me.drakeet.support.toast.ToastCompat;

public final class YouthsPasswordFragment extends BaseFragment {
   public static final YouthsPasswordFragment.Companion Companion;
   // Argument key holding the page state
   private static final String KEY_YOUTHS_PASSWORD_PAGE_STATE = "type";
   /**
    * State map: "0" enter a new password, "1" confirm it, "2" verify to turn the limit off, "3"
    * verify the old password, "4" enter the replacement, "5" confirm the replacement;
    * dispatchEvent, initView and the handlers compare against the same literals rather than these
    * constants.
    */
   public static final String STATE_CHANGE_PASSWORD = "3";
   private static final String STATE_CHANGE_PASSWORD_NEW_PASSWORD = "4";
   private static final String STATE_CHANGE_PASSWORD_NEW_PASSWORD_VERIFY = "5";
   public static final String STATE_CLOSE_LIMIT_VERIFY_PASSWORD = "2";
   public static final String STATE_NEW_PASSWORD = "0";
   private static final String STATE_NEW_PASSWORD_VERIFY_PASSWORD = "1";
   public static final KProperty<Object>[] $$delegatedProperties;
   /**
    * The fragment itself is the ViewBindingHost whose inflater builds the binding.
    */
   private final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty(new YouthsPasswordBindingInflater(this));
   private final Lazy metaKV$delegate;
   /**
    * Holds the first entry between the enter and confirm steps ("0" to "1", "4" to "5"); empty
    * until then.
    */
   private String password;
   /**
    * Starts at "0" and is replaced in onCreate by the "type" argument when one is given.
    */
   private String state;
   private final Lazy youthsLimitIterator$delegate;

   static {
      // Only slot 2 is filled; getBinding passes $$delegatedProperties[2] to the binding delegate,
      // so that index must stay in step with this array.
      KProperty[] properties = new KProperty[3];
      properties[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(YouthsPasswordFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentYouthsPasswordBinding;"));
      $$delegatedProperties = properties;
      Companion = new YouthsPasswordFragment.Companion((DefaultConstructorMarker)null);
   }

   public YouthsPasswordFragment() {
      this.metaKV$delegate = LazyKt.lazy(YouthsPasswordMetaKVProvider.INSTANCE);
      // SYNCHRONIZED mode makes the first Koin lookup happen once even if several threads reach it
      // together.
      this.youthsLimitIterator$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new YouthLimitManagerProvider(this, null, null));
      this.state = "0";
      this.password = "";
   }

   /**
    * Handles state "3": checks the entry against the saved password before allowing a change.
    */
   private final void changePasswordOne() {
      String input = this.getBinding().passwordLayout.getPassword();
      YouthsLimitStore store = this.getMetaKV().getYouthsLimitStore();
      // A missing key yields the default "", and a null result is also mapped to "" below, so with
      // no saved password only an empty entry would match.
      String savedPassword = store.mmkv.getString(store.passwordKey, "");
      if (!Intrinsics.areEqual(input, savedPassword != null ? savedPassword : "")) {
         Context context = this.getContext();
         if (context != null) {
            String message = this.getString(R.string.youths_password_error);
            if (message != null && message.length() != 0) {
               ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
               customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
               customToast.getBaseToast().show();
            }
         }

         // On a wrong entry the state stays "3", so the next submit checks again.
         this.getBinding().passwordLayout.clear();
      } else {
         // Moving to "4" makes the next submit go to changePasswordTwo.
         this.state = "4";
         this.getBinding().subTitle.setText(this.getString(R.string.youths_new_password_title));
         this.getBinding().tvNotice.setText(this.getString(R.string.youths_new_password_des));
         this.getBinding().passwordLayout.clear();
         this.getBinding().passwordLayout.showSoftKeyBoard();
      }
   }

   /**
    * Handles state "5": the new entry must equal the one kept by changePasswordTwo.
    */
   private final void changePasswordThree() {
      if (!Intrinsics.areEqual(this.password, this.getBinding().passwordLayout.getPassword())) {
         Context context = this.getContext();
         if (context != null) {
            String message = this.getString(R.string.youths_password_diff);
            if (message != null && message.length() != 0) {
               ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
               customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
               customToast.getBaseToast().show();
            }
         }

         // On mismatch the state stays "5" and the first entry is kept, so the user only retypes
         // the confirmation.
         this.getBinding().passwordLayout.clear();
         return;
      }

      YouthsLimitStore store = this.getMetaKV().getYouthsLimitStore();
      String newPassword = this.password;
      // The saved password is overwritten only after both entries agree.
      store.mmkv.putString(store.passwordKey, newPassword);
      Context context = this.getContext();
      if (context != null) {
         String message = this.getString(R.string.youths_change_success);
         if (message != null && message.length() != 0) {
            ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
            customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
            customToast.getBaseToast().show();
         }
      }

      // Returns to the previous screen once the change is saved.
      FragmentKt.findNavController(this).navigateUp();
   }

   /**
    * Handles state "4": no check is done here beyond the four-character rule that enables submit;
    * the entry is kept for comparison in state "5".
    */
   private final void changePasswordTwo() {
      this.state = "5";
      this.password = this.getBinding().passwordLayout.getPassword();
      this.getBinding().subTitle.setText(this.getString(R.string.youths_new_password_again_title));
      this.getBinding().tvNotice.setText(this.getString(R.string.youths_new_password_again_des));
      this.getBinding().passwordLayout.clear();
      this.getBinding().passwordLayout.showSoftKeyBoard();
   }

   /**
    * Handles state "2": the limit is turned off only when the entry equals the saved password.
    */
   private final void closeLimit() {
      String input = this.getBinding().passwordLayout.getPassword();
      YouthsLimitStore store = this.getMetaKV().getYouthsLimitStore();
      String savedPassword = store.mmkv.getString(store.passwordKey, "");
      if (!Intrinsics.areEqual(input, savedPassword != null ? savedPassword : "")) {
         Context context = this.getContext();
         if (context != null) {
            String message = this.getString(R.string.youths_password_error);
            if (message != null && message.length() != 0) {
               ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
               customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
               customToast.getBaseToast().show();
            }
         }

         this.getBinding().passwordLayout.clear();
      } else {
         EventNames eventNames = EventNames.instance;
         EventDescriptor event = EventNames.eventYouthsLimitClickCloseLimit;
         AnalyticsTracker.INSTANCE.newEvent(event).send();
         YouthsLimitStore limitStore = this.getMetaKV().getYouthsLimitStore();
         // The stored flag and the manager's in-memory flag are both set to false, so later
         // readers of either see the limit as off.
         limitStore.mmkv.putBoolean(limitStore.limitOpenedKey, false);
         this.getYouthsLimitIterator().setLimitOpened(false);
         Context context = this.getContext();
         if (context != null) {
            String message = this.getString(R.string.youths_patten_close);
            if (message != null && message.length() != 0) {
               ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
               customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
               customToast.getBaseToast().show();
            }
         }

         FragmentKt.findNavController(this).navigateUp();
      }
   }

   /**
    * Package-private so YouthsPasswordViewClickAction can call it on submit; any state outside "0"
    * to "5" does nothing.
    */
   final void dispatchEvent() {
      switch (this.state) {
         case "0":
            setPassWord();
            break;
         case "1":
            verifyPassword();
            break;
         case "2":
            closeLimit();
            break;
         case "3":
            changePasswordOne();
            break;
         case "4":
            changePasswordTwo();
            break;
         case "5":
            changePasswordThree();
            break;
         default:
            break;
      }
   }

   private final AppKvStore getMetaKV() {
      return (AppKvStore)this.metaKV$delegate.getValue();
   }

   private final YouthLimitManager getYouthsLimitIterator() {
      return (YouthLimitManager)this.youthsLimitIterator$delegate.getValue();
   }

   private final void initEvent() {
      YouthsPasswordFragment fragment = this;
      // Back goes through onBackClick, which can step back within the flow instead of leaving.
      this.getBinding().imgBack.setOnClickListener(view -> onBackClick(fragment, view));
      // Enables submitting once all four digits are entered
      final class InputChangedCallback extends Lambda implements Function1 {
         InputChangedCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object input) {
            String text = (String) input;
            boolean complete;
            // Exactly four characters count as complete; for example "123" leaves submit disabled
            // and the cover shown, while "1234" enables submit and hides the cover.
            if (text.length() == 4) {
               complete = true;
            } else {
               complete = false;
            }

            YouthsPasswordFragment.this.getBinding().tvSubmit.setEnabled(complete);
            View coverView = YouthsPasswordFragment.this.getBinding().coverView;
            // While the cover is visible it sits over the submit area, and tapping it shows the
            // hint toast from click action 0.
            ViewExtKt.visible(coverView, !complete, false);
            return Unit.INSTANCE;
         }
      }
      this.getBinding().passwordLayout.setInputChangedCallback(new InputChangedCallback());
      View coverView = this.getBinding().coverView;
      // Both listeners are throttled at 500, so rapid taps do not run the handlers twice.
      ViewExtKt.setOnThrottledClickListener(coverView, 500, new YouthsPasswordViewClickAction(0, this));
      TextView tvSubmit = this.getBinding().tvSubmit;
      ViewExtKt.setOnThrottledClickListener(tvSubmit, 500, new YouthsPasswordViewClickAction(1, this));
   }

   // On the confirmation step, back returns to entering a new password
   private static final void onBackClick(YouthsPasswordFragment fragment, View view) {
      if (Intrinsics.areEqual(fragment.getState(), "1")) {
         fragment.setState("0");
         // Drops the first entry so the set step starts over from empty.
         fragment.password = "";
         fragment.getBinding().subTitle.setText(fragment.getString(R.string.youths_password_set));
         fragment.getBinding().passwordLayout.clear();
         return;
      }

      // In every other state, including "4" and "5", back leaves the screen without saving.
      FragmentKt.findNavController(fragment).navigateUp();
   }

   /**
    * Sets the texts for the entry states only, "0", "2" and "3"; other states keep the layout's
    * default texts.
    */
   private final void initView() {
      String currentState = this.state;
      // The hash codes pick the case and equals confirms it: "0", "2" and "3" hash to 48, 50 and
      // 51, so for state "3" the first two tests fail and the third matches.
      int hashCode = currentState.hashCode();
      if (hashCode != 48) {
         if (hashCode != 50) {
            if (hashCode == 51 && currentState.equals("3")) {
               this.getBinding().tvTitle.setText(this.getString(R.string.youths_change_password_title));
               this.getBinding().subTitle.setText(this.getString(R.string.youths_change_assword_set));
               this.getBinding().tvNotice.setText(this.getString(R.string.youths_change_password_des));
               this.getBinding().tvSubmit.setText(this.getString(R.string.youths_password_next));
            }
         } else if (currentState.equals("2")) {
            this.getBinding().tvTitle.setText(this.getString(R.string.youths_close_password_title));
            this.getBinding().subTitle.setText(this.getString(R.string.youths_close_assword_set));
            this.getBinding().tvNotice.setText(this.getString(R.string.youths_close_password_des));
            this.getBinding().tvSubmit.setText(this.getString(R.string.youths_close_password_next));
         }
      } else if (currentState.equals("0")) {
         this.getBinding().tvTitle.setText(this.getString(R.string.youths_password_title));
         this.getBinding().subTitle.setText(this.getString(R.string.youths_password_set));
         this.getBinding().tvNotice.setText(this.getString(R.string.youths_password_des));
         this.getBinding().tvSubmit.setText(this.getString(R.string.youths_password_next));
      }
   }

   /**
    * Handles state "0": keeps the entry as the candidate and moves to "1" for confirmation.
    */
   private final void setPassWord() {
      this.state = "1";
      this.password = this.getBinding().passwordLayout.getPassword();
      this.getBinding().subTitle.setText(this.getString(R.string.youths_new_password_again_title));
      this.getBinding().passwordLayout.clear();
      this.getBinding().passwordLayout.showSoftKeyBoard();
   }

   /**
    * Handles state "1": a matching confirmation saves the password and turns the limit on.
    */
   private final void verifyPassword() {
      if (!Intrinsics.areEqual(this.password, this.getBinding().passwordLayout.getPassword())) {
         Context context = this.getContext();
         if (context != null) {
            String message = this.getString(R.string.youths_password_diff);
            if (message != null && message.length() != 0) {
               ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
               customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
               customToast.getBaseToast().show();
            }
         }

         // On mismatch the state stays "1" and the first entry is kept; the back button is the way
         // to re-enter it.
         this.getBinding().passwordLayout.clear();
      } else {
         EventNames eventNames = EventNames.instance;
         EventDescriptor event = EventNames.eventYouthsLimitClickOpenLimit;
         AnalyticsTracker.INSTANCE.newEvent(event).send();
         YouthsLimitStore store = this.getMetaKV().getYouthsLimitStore();
         String newPassword = this.password;
         // The password is written before the limit flag, and both the stored flag and the manager
         // are then set to true.
         store.mmkv.putString(store.passwordKey, newPassword);
         YouthsLimitStore limitStore = this.getMetaKV().getYouthsLimitStore();
         limitStore.mmkv.putBoolean(limitStore.limitOpenedKey, true);
         this.getYouthsLimitIterator().setLimitOpened(true);
         Context context = this.getContext();
         if (context != null) {
            String message = this.getString(R.string.youths_patten_open);
            if (message != null && message.length() != 0) {
               ToastCompat customToast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT);
               customToast.getBaseToast().setGravity(Gravity.CENTER, 0, 0);
               customToast.getBaseToast().show();
            }
         }

         // Leaves the screen once the limit is on.
         FragmentKt.findNavController(this).navigateUp();
      }
   }

   public final String getState() {
      return this.state;
   }

   /**
    * initView runs first to fill in the texts for the starting state, then initEvent wires the
    * listeners.
    */
   @Override
   public void init() {
      this.initView();
      this.initEvent();
   }

   @Override
   public void loadFirstData() {
   }

   /**
    * Reads the starting state: arguments with "type" set to "2" give state "2", arguments without
    * "type" keep the current value, and no arguments at all leave the default "0".
    */
   @Override
   public void onCreate(Bundle bundle) {
      String argumentState;
      super.onCreate(bundle);
      Bundle arguments = this.getArguments();
      if (arguments == null) {
         argumentState = null;
      } else {
         // Passing the current state as the default keeps it when the key is absent.
         argumentState = arguments.getString("type", this.state);
      }

      String newState = argumentState;
      if (argumentState == null) {
         newState = this.state;
      }

      this.state = newState;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Raises the keyboard on every resume so input can start at once.
      this.getBinding().passwordLayout.showSoftKeyBoard();
   }

   /**
    * Used by onBackClick to step from "1" back to "0".
    */
   public final void setState(String state) {
      this.state = state;
   }

   @Override
   public FragmentYouthsPasswordBinding getBinding() {
      return (FragmentYouthsPasswordBinding)this.binding$delegate.getValue(this, $$delegatedProperties[2]);
   }

   @Override
   public String getFragmentName() {
      return "\u9752\u5c11\u5e74\u6a21\u5f0f\u5bc6\u7801\u7ba1\u7406\u9875\u9762";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
