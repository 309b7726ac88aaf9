/*
 * Drives the cash-withdraw screen: it lazily gets its view models through the provider classes and
 * builds its layout through a binding delegate. initView sets up the click handlers, a
 * three-column grid of withdraw options and four LiveData observers. The selected option and
 * payment type are kept in fields that the static showMission updates, together with the hint, the
 * amount text and the adapter's selection flags. buildEventParams reads the same fields for
 * analytics, and resetWithdrawState, which onDestroyView calls first, hides the loading view and
 * drops pending handler work.
 */
package com.zalvovan.ant.ui.withdraw;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meta.box.base.fragment.BaseFragment;
import com.meta.box.databinding.FragmentCashWithdrawBinding;
import com.meta.box.data.user.UserInfoViewModel;
import com.meta.analytics.Analytics;
import com.meta.analytics.event.AnalyticsEvent;
import com.meta.analytics.event.EventBuilder;
import com.reward.app.ui.withdraw.BalanceObserver;
import com.reward.app.ui.withdraw.MissionSelectObserver;
import com.reward.app.ui.withdraw.WithdrawErrorObserver;
import com.reward.app.ui.withdraw.WithdrawStateObserver;
import com.reward.app.ui.withdraw.WithdrawTypeAdapter;
import com.reward.app.ui.withdraw.WithdrawTypeClickListener;
import com.reward.app.ui.model.withdraw.WithdrawStateViewModel;
import com.reward.app.ui.model.withdraw.WithdrawViewModel;
import com.reward.app.analytics.event.AnalyticsEvents;
import com.reward.app.account.viewmodel.AccountViewModel;
import com.common.view.ViewExtensions;
import kotlin.LazyKt;

import com.zalvovan.ant.R;
import com.zalvovan.ant.model.gold.AccountBalanceInfo;
import com.zalvovan.ant.model.withdraw.WithdrawMissionItem;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.WithdrawClickListener;

public final class CashWithdrawFragment extends BaseFragment {
   /**
    * The one property reference passed to the binding delegate in getBinding, which reads index 0.
    */
   public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(CashWithdrawFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/FragmentCashWithdrawBinding;", 0))};
   /**
    * In SYNCHRONIZED mode each lazy runs its provider once on the first getValue, even if several
    * threads read it at the same moment, and returns the same instance from then on.
    */
   public final Lazy withdrawViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WithdrawViewModelProvider(this, null, null));
   public final Lazy withdrawStateViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WithdrawStateViewModelProvider(this, null, null));
   public final Lazy withdrawRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WithdrawRepositoryProvider(this, null, null));
   public final Lazy accountViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AccountViewModelProvider(this, null, null));
   public final LifecycleViewBindingProperty binding$delegate;
   // 2: WeChat, 1: Alipay
   public int withdrawType;
   public WithdrawMissionItem selectedMission;
   public float withdrawAmount;
   public final Lazy typeAdapter$delegate;
   public final Lazy handler$delegate;

   public CashWithdrawFragment() {
      // The default type is 2, which matches the type row that initView marks selected.
      this.withdrawType = 2;
      this.typeAdapter$delegate = LazyKt.lazy(WithdrawTypeAdapterFactory.INSTANCE);
      // new Handler() with no looper binds to the looper of the thread that first reads
      // getHandler, so that first read must happen on a thread with a looper, such as the main
      // thread.
      this.handler$delegate = LazyKt.lazy(HandlerFactory.INSTANCE);
      // BindingInflater runs only when the delegate asks for the binding, not here in the
      // constructor.
      this.binding$delegate = new LifecycleViewBindingProperty<>(new BindingInflater(this));
   }

   public final UserInfoViewModel getWithdrawRepository() {
      return (UserInfoViewModel) this.withdrawRepository$delegate.getValue();
   }

   public final WithdrawTypeAdapter getTypeAdapter() {
      return (WithdrawTypeAdapter) this.typeAdapter$delegate.getValue();
   }

   public final Handler getHandler() {
      return (Handler) this.handler$delegate.getValue();
   }

   @Override
   public FragmentCashWithdrawBinding getBinding() {
      return (FragmentCashWithdrawBinding) this.binding$delegate.getValue(this, delegatedProperties[0]);
   }

   @Override
   public String getPageTitle() {
      return "提现界面";
   }

   @Override
   public void initView() {
      LinearLayout llCashWithdrawTypeWx = this.getBinding().llCashWithdrawTypeWx;
      // Marks the type row selected so the screen agrees with the initial withdrawType of 2.
      llCashWithdrawTypeWx.setSelected(true);
      ImageView ivCashWithdrawBack = this.getBinding().ivCashWithdrawBack;
      ViewExtensions.setOnSingleClickListener(ivCashWithdrawBack, 0, new WithdrawClickListener(0, this), 1);
      TextView tvCashWithdrawWithdraw = this.getBinding().tvCashWithdrawWithdraw;
      ViewExtensions.setOnSingleClickListener(tvCashWithdrawWithdraw, 0, new WithdrawClickListener(1, this), 1);
      TextView tvWithdrawRecord = this.getBinding().tvWithdrawRecord;
      ViewExtensions.setOnSingleClickListener(tvWithdrawRecord, 0, new WithdrawClickListener(2, this), 1);
      this.getTypeAdapter().onItemClickListener = new WithdrawTypeClickListener(this);
      RecyclerView rvCashWithdrawType = this.getBinding().rvCashWithdrawType;
      // Withdraw options are laid out three per row, and the adapter is attached only after its
      // click listener has been set.
      rvCashWithdrawType.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
      rvCashWithdrawType = this.getBinding().rvCashWithdrawType;
      rvCashWithdrawType.setAdapter(this.getTypeAdapter());
      // The observers are tied to the view lifecycle owner, so they stop when the view is
      // destroyed. A later initView on a new view adds fresh ones, and old ones do not pile up.
      this.getWithdrawRepository().userInfo.observe(this.getViewLifecycleOwner(), new MissionSelectObserver<>(this));
      ((AccountViewModel) this.accountViewModel$delegate.getValue()).accountBalance.observe(this.getViewLifecycleOwner(), new BalanceObserver<>(this));
      ((WithdrawViewModel) this.withdrawViewModel$delegate.getValue()).withdrawState.observe(this.getViewLifecycleOwner(), new WithdrawStateObserver<>(this));
      ((WithdrawStateViewModel) this.withdrawStateViewModel$delegate.getValue()).withdrawError.observe(this.getViewLifecycleOwner(), new WithdrawErrorObserver<>(this));
   }

   @Override
   public void reportCashBalance() {
      // Reads the last balance without observing it; this may be null when no balance has been set
      // yet.
      AccountBalanceInfo balanceInfo = ((AccountViewModel) this.accountViewModel$delegate.getValue()).accountBalance.getValue();
      AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
      AnalyticsEvent event = AnalyticsEvents.EVENT_WITHDRAW_SHOW;
      // String.valueOf on a null object gives "null", so the event is still sent with cash "null"
      // when there is no balance; a balance of 12.5 sends "12.5".
      String cash = String.valueOf(balanceInfo != null ? Float.valueOf(balanceInfo.getCashBalance()) : null);
      Map paramsMap = MapsKt.mapOf(new Pair<>("cash", cash));
      EventBuilder builder = Analytics.INSTANCE.track(event);
      builder.params(paramsMap);
      builder.send();
   }

   public final HashMap<String, String> buildEventParams() {
      Pair[] pairs = new Pair[3];
      // Nulls are handled as in reportCashBalance: with no mission selected, mission and rmb are
      // both the string "null".
      String value = String.valueOf(this.selectedMission != null ? Integer.valueOf(this.selectedMission.getMissionId()) : null);
      pairs[0] = new Pair<>("mission", value);
      value = String.valueOf(this.selectedMission != null ? this.selectedMission.getAmountShow() : null);
      pairs[1] = new Pair<>("rmb", value);
      // Maps 2 to wechat, 1 to alipay and any other value to no.
      String type = this.withdrawType == 2 ? "wechat" : (this.withdrawType == 1 ? "alipay" : "no");
      pairs[2] = new Pair<>("withdraw_type", type);
      return MapsKt.hashMapOf(pairs);
   }

   public final void resetWithdrawState() {
      LoadingView lvCashWithdrawWithdraw = this.getBinding().lvCashWithdrawWithdraw;
      // 8 is View.GONE, which hides the loading indicator and frees its space.
      lvCashWithdrawWithdraw.setVisibility(8);
      // A null token removes every pending callback and message on this handler, so nothing queued
      // earlier runs after the reset.
      this.getHandler().removeCallbacksAndMessages(null);
   }

   @Override
   public void onDestroyView() {
      // Runs before super.onDestroyView so the loading view is still reachable through the
      // binding.
      this.resetWithdrawState();
      super.onDestroyView();
   }

   /**
    * Records mission as the selection and refreshes the hint, the amount and the grid; mission
    * must not be null, because its getters are called without a check.
    */
   public static final void showMission(CashWithdrawFragment fragment, WithdrawMissionItem mission) {
      fragment.selectedMission = mission;
      TextView textView = fragment.getBinding().tvWithdrawHintMsg;
      String description = mission.getDescription();
      int empty;
      // empty becomes 1 for a null or zero-length description and 0 otherwise.
      if (description != null && description.length() != 0) {
         empty = 0;
      } else {
         empty = 1;
      }

      int visibility;
      if (empty != 0) {
         // 4 is View.INVISIBLE, so a missing hint keeps its space in the layout; 0 is
         // View.VISIBLE.
         visibility = 4;
      } else {
         visibility = 0;
      }

      textView.setVisibility(visibility);
      textView = fragment.getBinding().tvWithdrawHintMsg;
      textView.setText(mission.getDescription());
      textView = fragment.getBinding().tvCashWithdrawMoney;
      // The shown amount is the single format argument of the withdraw_string_num string.
      textView.setText(fragment.getString(R.string.withdraw_string_num, new Object[]{mission.getAmountShow()}));
      Iterator iterator = fragment.getTypeAdapter().items.iterator();

      while (iterator.hasNext()) {
         WithdrawMissionItem item = (WithdrawMissionItem) iterator.next();
         boolean selected;
         // Items are matched by mission ID, not by object identity; if two items share an ID, both
         // are flagged as selected.
         if (item.getMissionId() == mission.getMissionId()) {
            selected = true;
         } else {
            selected = false;
         }

         item.setSelect(selected);
      }

      // A full refresh redraws every option, so the highlight of the previous selection is cleared
      // as well.
      fragment.getTypeAdapter().notifyDataSetChanged();
   }
}
