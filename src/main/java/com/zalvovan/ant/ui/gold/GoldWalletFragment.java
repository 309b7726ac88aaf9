/*
 * Shows the account's gold and cash balances, wires five tappable views to click actions and
 * reports the current balances as an analytics event. The view model is resolved lazily through
 * ViewModelResolver, and the view binding is built by WalletBindingInflater through a
 * lifecycle-scoped delegate. bindViews must run once the view exists: it attaches the click
 * listeners, subscribes GoldWalletBalanceObserver to the balance stream and then asks for a
 * refresh. reportBalances reads whatever balance that stream last held.
 */
package com.zalvovan.ant.ui.gold;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.feature.main.stats.events.AnalyticsEvents;
import core.feature.main.ui.gold.GoldWalletBalanceObserver;
import core.feature.main.viewmodel.account.AccountViewModel;
import core.main.analytics.Analytics;
import core.main.analytics.event.Event;
import core.main.analytics.event.EventBuilder;
import core.main.app.databinding.FragmentGoldWalletBinding;
import core.main.app.ui.base.BaseFragment;
import kotlin.LazyKt;
import core.view.ext.ViewExtensions;

import com.zalvovan.ant.model.gold.AccountBalanceInfo;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.WalletClickAction;

public final class GoldWalletFragment extends BaseFragment {
    /**
     * Holds the reflective handle for the binding property; index 0 is passed to the binding
     * delegate on every getBinding call.
     */
    public static final KProperty[] delegatedProperties;
    public final LifecycleViewBindingProperty bindingDelegate;
    public final Lazy viewModel;

    public GoldWalletFragment() {
        // SYNCHRONIZED mode resolves the view model once, on first access, even if several threads
        // ask at the same time.
        Lazy lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelResolver(this, null, null));
        this.viewModel = lazyViewModel;
        // The delegate builds the wallet binding through WalletBindingInflater, scoped to the
        // fragment's view lifecycle.
        this.bindingDelegate = new LifecycleViewBindingProperty(new WalletBindingInflater(this));
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(GoldWalletFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/FragmentGoldWalletBinding;", 0);
        Objects.requireNonNull(Reflection.factory);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
    }

    @Override
    public String getTitle() {
        return "我的收益";
    }

    @Override
    public FragmentGoldWalletBinding getBinding() {
        LifecycleViewBindingProperty lifecycleViewBindingProperty = this.bindingDelegate;
        // The delegate hands back the binding for the current view, keyed by the property
        // reference built in the static block.
        return (FragmentGoldWalletBinding) lifecycleViewBindingProperty.getValue(this, delegatedProperties[0]);
    }

    public final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }

    @Override
    public void bindViews() {
        ImageView imageView = getBinding().ivGoldWalletBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivGoldWalletBack");
        // Each listener receives the same fragment and a distinct index, from 0 for this back
        // image to 4 for the gold detail row below.
        ViewExtensions.setOnClickListener$default(imageView, 0, new WalletClickAction(0, this), 1);
        TextView textView = getBinding().tvWalletMoneyWithdraw;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvWalletMoneyWithdraw");
        ViewExtensions.setOnClickListener$default(textView, 0, new WalletClickAction(1, this), 1);
        TextView textView2 = getBinding().tvWalletWithdrawRecord;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvWalletWithdrawRecord");
        ViewExtensions.setOnClickListener$default(textView2, 0, new WalletClickAction(2, this), 1);
        RelativeLayout relativeLayout = getBinding().relativeMoneyDetail;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.relativeMoneyDetail");
        ViewExtensions.setOnClickListener$default(relativeLayout, 0, new WalletClickAction(3, this), 1);
        RelativeLayout relativeLayout2 = getBinding().relativeGoldDetail;
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.relativeGoldDetail");
        ViewExtensions.setOnClickListener$default(relativeLayout2, 0, new WalletClickAction(4, this), 1);
        // Tying the observer to the view lifecycle owner drops it when the view is destroyed, not
        // only when the fragment is.
        getViewModel().accountBalance.observe(getViewLifecycleOwner(), new GoldWalletBalanceObserver(this));
        // The refresh is requested after the observer is attached, so the refreshed balance
        // reaches it.
        getViewModel().refreshBalance();
    }

    @Override
    public void reportBalances() {
        // Null when no balance has been loaded yet.
        AccountBalanceInfo value = getViewModel().accountBalance.getValue();
        AnalyticsEvents events = AnalyticsEvents.INSTANCE;
        Event event = AnalyticsEvents.GOLD_WALLET_BALANCE;
        Pair<String, String>[] pairs = new Pair[2];
        // With a null balance, String.valueOf receives a null Long and both values become the text
        // "null". With a loaded gold balance of 1200, the gold entry becomes "1200".
        pairs[0] = new Pair<>("gold", String.valueOf(value != null ? Long.valueOf(value.getGoldBalance()) : null));
        pairs[1] = new Pair<>("cash", String.valueOf(value != null ? Float.valueOf(value.getCashBalance()) : null));
        Map params = MapsKt.mapOf(pairs);
        Intrinsics.checkNotNullParameter(event, "event");
        // Builds the event from the wallet-balance constant, merges both parameters into it and
        // sends it.
        EventBuilder builder = Analytics.INSTANCE.newEvent(event);
        builder.putAll(params);
        builder.send();
    }
}
