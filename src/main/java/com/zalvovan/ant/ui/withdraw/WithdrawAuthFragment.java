/*
 * Shows the step where the user confirms the withdrawal amount and the linked WeChat account
 * before the request goes ahead. initView fills the amount, wires the back, confirm and account
 * buttons, and enables confirm only if the current user has WeChat bound. It then observes the
 * withdraw view model's loading and auth results and the user view model's user info.
 * loadFirstData sends one analytics event describing the page. Both view models and the arguments
 * are read lazily, so the first access inside initView or loadFirstData resolves them.
 * onDestroyView hides the loading view and clears the handler queue before the base class tears
 * the view down.
 */
package com.zalvovan.ant.ui.withdraw;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalvovan.ant.R;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import core.feature.reward.stats.event.AnalyticsEvents;
import core.feature.reward.ui.state.withdraw.WithdrawStateViewModel;
import core.feature.reward.ui.withdraw.AuthConfirmClickHandler;
import core.feature.reward.ui.withdraw.AuthLoadingObserver;
import core.feature.reward.ui.withdraw.AuthResultObserver;
import core.feature.reward.ui.withdraw.AuthUserInfoObserver;
import core.feature.reward.ui.withdraw.WithdrawAuthArgs;
import core.platform.analytics.Analytics;
import core.platform.analytics.event.AnalyticsEvent;
import core.platform.analytics.event.EventBuilder;
import core.platform.app.databinding.FragmentWithdrawAuthBinding;
import core.platform.app.model.user.UserInfoViewModel;
import core.platform.app.ui.base.BaseFragment;
import core.platform.app.util.binding.FragmentHost;
import core.widget.ext.ViewExtensions;

import java.util.Map;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.WithdrawAuthClickHandler;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class WithdrawAuthFragment extends BaseFragment {
    /**
     * Holds the binding's property reference at index 0 for the delegate used by getBinding.
     */
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Resolved once, from the Koin scope tied to this fragment, on first getUserViewModel call.
     */
    public final Lazy userViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new UserViewModelProducer(this, null, null));
    /**
     * Resolved once through a ViewModelProvider keyed to this fragment's ViewModelStore.
     */
    public final Lazy withdrawViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WithdrawViewModelProducer(this, null, null));
    /**
     * Parses WithdrawAuthArgs from the fragment arguments on first getArgs call.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WithdrawAuthArgs.class), new ArgumentsProducer(this));
    /**
     * Built on first read, bound to that thread's looper; hideLoading clears its queue.
     */
    public final Lazy handler = LazyKt.lazy(HandlerProducer.INSTANCE);
    public final LifecycleViewBindingProperty binding;

    /**
     * Fetches UserInfoViewModel straight from the component's Koin scope rather than through a
     * ViewModelProvider; the qualifier and parameters go unused.
     */
    public static final class UserViewModelProducer extends Lambda implements Function0 {
        public final ComponentCallbacks callbacks;

        public UserViewModelProducer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
        }

        @Override
        public final Object invoke() {
            // Passing null for the qualifier and parameters asks Koin for the default
            // UserInfoViewModel definition.
            return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), null, null);
        }
    }

    /**
     * Hands the arguments bundle to NavArgsLazy and throws IllegalStateException if the fragment
     * was created without one.
     */
    public static final class ArgumentsProducer extends Lambda implements Function0<Bundle> {
        public final Fragment fragment;

        public ArgumentsProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Bundle invoke() {
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Fragment ");
            sb.append(this.fragment);
            sb.append(" has null arguments");
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Inflates the auth layout and checks each of its thirteen required child views in turn; the
     * first missing one aborts the build.
     */
    public static final class BindingInflater extends Lambda implements Function0<FragmentWithdrawAuthBinding> {
        public final FragmentHost host;

        public BindingInflater(FragmentHost host) {
            super(0);
            this.host = host;
        }

        @Override
        public FragmentWithdrawAuthBinding invoke() {
            // Inflated detached from any parent; the fragment places the root view itself.
            View view = this.host.getInflater().inflate(R.layout.fragment_withdraw_auth, null, false);
            // Tracks the view being looked up so a missing one can be reported by name.
            int id = R.id.iv_withdraw_auth_back;
            ImageView back = (ImageView) view.findViewById(R.id.iv_withdraw_auth_back);
            if (back != null) {
                id = R.id.iv_withdraw_auth_wx_account;
                ShapeableImageView wxAccountIcon = (ShapeableImageView) view.findViewById(R.id.iv_withdraw_auth_wx_account);
                if (wxAccountIcon != null) {
                    id = R.id.lv_withdraw_auth;
                    LoadingView loading = (LoadingView) view.findViewById(R.id.lv_withdraw_auth);
                    if (loading != null) {
                        id = R.id.rl_withdraw_auth_title;
                        RelativeLayout title = (RelativeLayout) view.findViewById(R.id.rl_withdraw_auth_title);
                        if (title != null) {
                            id = R.id.rl_withdraw_auth_wx_account;
                            RelativeLayout wxAccount = (RelativeLayout) view.findViewById(R.id.rl_withdraw_auth_wx_account);
                            if (wxAccount != null) {
                                id = R.id.tv_withdraw_auth_confirm;
                                TextView confirm = (TextView) view.findViewById(R.id.tv_withdraw_auth_confirm);
                                if (confirm != null) {
                                    id = R.id.tv_withdraw_auth_sum;
                                    TextView sum = (TextView) view.findViewById(R.id.tv_withdraw_auth_sum);
                                    if (sum != null) {
                                        id = R.id.tv_withdraw_auth_sum_title;
                                        TextView sumTitle = (TextView) view.findViewById(R.id.tv_withdraw_auth_sum_title);
                                        if (sumTitle != null) {
                                            id = R.id.tv_withdraw_auth_wx_account_name;
                                            TextView wxAccountName = (TextView) view.findViewById(R.id.tv_withdraw_auth_wx_account_name);
                                            if (wxAccountName != null) {
                                                id = R.id.tv_withdraw_auth_wx_account_title;
                                                TextView wxAccountTitle = (TextView) view.findViewById(R.id.tv_withdraw_auth_wx_account_title);
                                                if (wxAccountTitle != null) {
                                                    id = R.id.view_withdraw_auth_goto_auth;
                                                    TextView gotoAuth = (TextView) view.findViewById(R.id.view_withdraw_auth_goto_auth);
                                                    if (gotoAuth != null) {
                                                        id = R.id.view_withdraw_auth_line_1;
                                                        View line1 = view.findViewById(R.id.view_withdraw_auth_line_1);
                                                        if (line1 != null) {
                                                            id = R.id.view_withdraw_auth_line_2;
                                                            View line2 = view.findViewById(R.id.view_withdraw_auth_line_2);
                                                            if (line2 != null) {
                                                                // The layout root must be a ConstraintLayout, or
                                                                // this cast fails with ClassCastException.
                                                                return new FragmentWithdrawAuthBinding((ConstraintLayout) view, back,
                                                                        wxAccountIcon, loading, title, wxAccount, confirm, sum,
                                                                        sumTitle, wxAccountName, wxAccountTitle, gotoAuth, line1,
                                                                        line2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The id holds the view that was missing, e.g. if line2 is absent the message names
            // view_withdraw_auth_line_2.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Resolves WithdrawStateViewModel via Koin's root-scope factory, keyed to the owner so repeat
     * lookups return the same stored instance.
     */
    public static final class WithdrawViewModelProducer extends Lambda implements Function0 {
        public final ViewModelStoreOwner owner;

        public WithdrawViewModelProducer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Object invoke() {
            ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(WithdrawStateViewModel.class), null, null, null, this.owner, null);
            // pickFactory supplies the Koin-backed factory, and resolveInstance asks the provider
            // for the instance matching the parameter's class.
            return ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
        }
    }

    public static final class HandlerProducer extends Lambda implements Function0<Handler> {
        public static final HandlerProducer INSTANCE = new HandlerProducer();

        public HandlerProducer() {
            super(0);
        }

        @Override
        public Handler invoke() {
            // The no-argument constructor binds to the looper of the thread that first reads the
            // lazy.
            return new Handler();
        }
    }

    static {
        // Describes the binding property once per class load for
        // LifecycleViewBindingProperty.getValue.
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(WithdrawAuthFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/FragmentWithdrawAuthBinding;", 0);
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    public WithdrawAuthFragment() {
        // This fragment is the inflater's host, so the binding uses the fragment's layout
        // inflater.
        this.binding = new LifecycleViewBindingProperty(new BindingInflater(this));
    }

    @Override
    public void initView() {
        TextView textView = getBinding().tvWithdrawAuthSum;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvWithdrawAuthSum");
        // The amount is divided by 100 as a float, e.g. 1250 is formatted as 12.5 by the
        // withdraw_format_money string.
        textView.setText(getString(R.string.withdraw_format_money, Float.valueOf(getArgs().amount / 100.0f)));
        ImageView imageView = getBinding().ivWithdrawAuthBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivWithdrawAuthBack");
        // Codes 0 and 1 on the shared handler class separate the back button from the account row
        // below.
        ViewExtensions.setOnDebouncedClick(imageView, 0, new WithdrawAuthClickHandler(0, this), 1);
        TextView textView2 = getBinding().tvWithdrawAuthConfirm;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvWithdrawAuthConfirm");
        // The confirm button has its own handler class, distinct from the back and account
        // handlers.
        ViewExtensions.setOnDebouncedClick(textView2, 0, new AuthConfirmClickHandler(this), 1);
        RelativeLayout relativeLayout = getBinding().rlWithdrawAuthWxAccount;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.rlWithdrawAuthWxAccount");
        ViewExtensions.setOnDebouncedClick(relativeLayout, 0, new WithdrawAuthClickHandler(1, this), 1);
        TextView textView3 = getBinding().tvWithdrawAuthConfirm;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvWithdrawAuthConfirm");
        // This reads the current snapshot only, which can be null before user info has loaded.
        MetaUserInfo value = getUserViewModel().userInfo.getValue();
        boolean enabled;
        // Confirm is enabled only when user info exists and reports WeChat as bound; null user
        // info disables it.
        if (value != null && value.getBindWeChat()) {
            enabled = true;
        } else {
            enabled = false;
        }
        textView3.setEnabled(enabled);
        // All three observers use the view lifecycle owner, so they stop when the view is
        // destroyed and do not pile up if the view is recreated.
        getWithdrawViewModel().loading.observe(getViewLifecycleOwner(), new AuthLoadingObserver<>(this));
        getWithdrawViewModel().authResult.observe(getViewLifecycleOwner(), new AuthResultObserver<>(this));
        getUserViewModel().userInfo.observe(getViewLifecycleOwner(), new AuthUserInfoObserver<>(this));
    }

    @Override
    public void loadFirstData() {
        // Reads the same user-info snapshot as initView; null counts as not bound.
        MetaUserInfo value = getUserViewModel().userInfo.getValue();
        // 1 when a WeChat account is bound, otherwise 2.
        long data = (value != null && value.getBindWeChat() ? 1 : 2) + 0L;
        AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
        // Every visit logs the withdraw auth page event.
        AnalyticsEvent analyticsEvent = AnalyticsEvents.withdrawAuthPage;
        Pair[] pairs = new Pair[4];
        // The mission id is sent as a string, while rmb below is sent as a float.
        pairs[0] = new Pair<>("mission", String.valueOf(getArgs().missionId));
        // Uses the same divide-by-100 conversion as the on-screen amount, e.g. 500 becomes 5.0.
        pairs[1] = new Pair<>("rmb", Float.valueOf(getArgs().amount / 100.0f));
        String str = "no";
        // Pay type 2 is logged as wechat and 1 as alipay; any other value, e.g. 0, stays no.
        if (getArgs().payType == 2) {
            str = "wechat";
        } else if (getArgs().payType == 1) {
            str = "alipay";
        }
        pairs[2] = new Pair<>("withdraw_type", str);
        pairs[3] = new Pair<>("data", Long.valueOf(data));
        // The four keys are distinct, so the map keeps all four entries.
        Map map = MapsKt.mapOf(pairs);
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        // Creates the event from the tracker, adds the four parameters, then sends it in one step.
        EventBuilder builder = Analytics.tracker.createEvent(analyticsEvent);
        builder.putParams(map);
        builder.send();
    }

    /**
     * Hides the loading view and drops every runnable or message queued on this fragment's
     * handler.
     */
    public final void hideLoading() {
        View view = getBinding().lvWithdrawAuth;
        Intrinsics.checkNotNullExpressionValue(view, "binding.lvWithdrawAuth");
        // 8 is View.GONE, so the loading view also stops taking up layout space.
        view.setVisibility(8);
        ((Handler) this.handler.getValue()).removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        // Called before super so the binding is still reachable when the loading view is hidden.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public String getFragmentName() {
        // A fixed screen name that BaseFragment can read through this override.
        return "提现信息认证";
    }

    public final UserInfoViewModel getUserViewModel() {
        // The first call resolves the view model through Koin; later calls reuse the cached
        // instance.
        return (UserInfoViewModel) this.userViewModel.getValue();
    }

    public final WithdrawAuthArgs getArgs() {
        // Throws IllegalStateException if the fragment has no arguments bundle.
        return (WithdrawAuthArgs) this.args.getValue();
    }

    @Override
    public FragmentWithdrawAuthBinding getBinding() {
        // The first call inflates and validates the layout through BindingInflater.
        return (FragmentWithdrawAuthBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    public final WithdrawStateViewModel getWithdrawViewModel() {
        // Returns the view model that holds the loading and auth result data observed in initView.
        return (WithdrawStateViewModel) this.withdrawViewModel.getValue();
    }
}
