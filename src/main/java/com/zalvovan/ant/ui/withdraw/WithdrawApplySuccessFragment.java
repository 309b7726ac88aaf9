/*
 * Shows the confirmation screen after a withdrawal request is accepted, filled from navigation
 * arguments. initView writes the amount, payment option and hint, wires the two buttons and shows
 * a loading view. It then arms three follow-ups that share this fragment's state: a task posted
 * 2.5 seconds later, an observer of the view model's applyResult, and a five-second countdown
 * timer. queryApplyState starts a background status query through the view model only while an
 * apply id is present and stateReceived is still false. onDestroyView cancels the timer and clears
 * the handler's queue, so none of these run after the view is gone.
 */
package com.zalvovan.ant.ui.withdraw;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;

import com.zalvovan.ant.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import core.feature.reward.ui.state.withdraw.QueryWithdrawStateTask;
import core.feature.reward.ui.state.withdraw.WithdrawStateViewModel;
import core.feature.reward.ui.withdraw.ApplyResultObserver;
import core.feature.reward.ui.withdraw.ApplySuccessCountDownTimer;
import core.feature.reward.ui.withdraw.ApplySuccessDelayedTask;
import core.feature.reward.ui.withdraw.WithdrawSuccessArgs;
import core.platform.app.databinding.FragmentWithdrawApplySuccessBinding;
import core.platform.app.ui.base.BaseFragment;
import core.platform.app.util.binding.FragmentHost;
import core.widget.ext.ViewExtensions;

import java.util.Objects;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.ApplySuccessClickHandler;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class WithdrawApplySuccessFragment extends BaseFragment {
    /**
     * Holds one property reference, the binding, which getBinding passes to the delegate at index
     * 0.
     */
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Non-null only between initView and onDestroyView, which cancels it and sets it back to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Once true, queryApplyState returns without launching another query.
     */
    public boolean stateReceived;
    public int queryCount;
    /**
     * Resolved on first read and cached; SYNCHRONIZED means concurrent first reads still build a
     * single instance.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WithdrawViewModelProducer(this, null, null));
    /**
     * Parses WithdrawSuccessArgs from the fragment's arguments bundle when getArgs is first
     * called.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WithdrawSuccessArgs.class), new ArgumentsProducer(this));
    /**
     * Created on first getHandler call, so it binds to that thread's looper.
     */
    public final Lazy handler = LazyKt.lazy(HandlerProducer.INSTANCE);
    public final LifecycleViewBindingProperty binding;

    /**
     * Supplies the arguments bundle to NavArgsLazy, failing loudly rather than parsing a null
     * bundle.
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
     * Inflates the screen's layout and checks that every required child view exists before
     * building the binding.
     */
    public static final class BindingInflater extends Lambda implements Function0<FragmentWithdrawApplySuccessBinding> {
        public final FragmentHost host;

        public BindingInflater(FragmentHost host) {
            super(0);
            this.host = host;
        }

        @Override
        public FragmentWithdrawApplySuccessBinding invoke() {
            // Inflated with no parent and not attached; the host fragment's lifecycle puts the
            // root on screen.
            View view = this.host.getInflater().inflate(R.layout.fragment_withdraw_apply_success, null, false);
            // Tracks the view being looked up so a missing one can be reported by name.
            int id = R.id.iv_withdraw_apply_success_back;
            ImageView back = (ImageView) view.findViewById(R.id.iv_withdraw_apply_success_back);
            if (back != null) {
                id = R.id.lv_withdraw_apply_success;
                LoadingView loading = (LoadingView) view.findViewById(R.id.lv_withdraw_apply_success);
                if (loading != null) {
                    id = R.id.rl_withdraw_apply_success_root;
                    RelativeLayout root = (RelativeLayout) view.findViewById(R.id.rl_withdraw_apply_success_root);
                    if (root != null) {
                        id = R.id.tv_withdraw_apply_success_amount;
                        TextView amount = (TextView) view.findViewById(R.id.tv_withdraw_apply_success_amount);
                        if (amount != null) {
                            id = R.id.tv_withdraw_apply_success_done;
                            TextView done = (TextView) view.findViewById(R.id.tv_withdraw_apply_success_done);
                            if (done != null) {
                                id = R.id.tv_withdraw_apply_success_hint;
                                TextView hint = (TextView) view.findViewById(R.id.tv_withdraw_apply_success_hint);
                                if (hint != null) {
                                    id = R.id.tv_withdraw_apply_success_option;
                                    TextView option = (TextView) view.findViewById(R.id.tv_withdraw_apply_success_option);
                                    if (option != null) {
                                        // The root must be a ConstraintLayout, or this cast throws
                                        // ClassCastException.
                                        return new FragmentWithdrawApplySuccessBinding((ConstraintLayout) view, back,
                                                loading, root, amount, done, hint, option);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The id still holds the first view that was not found, e.g. a missing hint view
            // reports the hint's resource name.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Resolves WithdrawStateViewModel through Koin, keyed to the owner's ViewModelStore; the
     * qualifier and parameters are accepted but not stored.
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
            // The factory comes from Koin's root scope, and ViewModelProvider returns the instance
            // already stored for this owner if there is one.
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
            // The no-argument constructor uses the calling thread's looper.
            return new Handler();
        }
    }

    static {
        // Builds the property metadata the binding delegate needs, once per class load.
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(WithdrawApplySuccessFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/FragmentWithdrawApplySuccessBinding;", 0);
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    public WithdrawApplySuccessFragment() {
        // The inflater gets this fragment as its host, so inflation uses the fragment's own layout
        // inflater.
        this.binding = new LifecycleViewBindingProperty(new BindingInflater(this));
    }

    // Asks the view model for the apply state until a result has arrived.
    public static final void queryApplyState(WithdrawApplySuccessFragment fragment) {
        // An applyId of 0 or less means there is nothing to query, so no coroutine is started.
        if (fragment.getArgs().applyId > 0L && !fragment.stateReceived) {
            WithdrawStateViewModel withdrawStateViewModel = (WithdrawStateViewModel) fragment.viewModel.getValue();
            long applyId = fragment.getArgs().applyId;
            Objects.requireNonNull(withdrawStateViewModel);
            // Runs in the view model's scope, so the query outlives this fragment's view but stops
            // when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(withdrawStateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryWithdrawStateTask(withdrawStateViewModel, applyId, null));
        }
    }

    @Override
    public void initView() {
        String str;
        TextView textView = getBinding().tvWithdrawApplySuccessAmount;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvWithdrawApplySuccessAmount");
        textView.setText(getString(R.string.withdraw_string_num, getArgs().amount));
        // Pay type 2 selects the WeChat label and 1 selects Alipay. Any other value, e.g. 0,
        // leaves the option text with an empty method name.
        if (getArgs().payType == 2) {
            str = getString(R.string.wechat);
        } else {
            str = getArgs().payType == 1 ? getString(R.string.alipay) : "";
        }
        Intrinsics.checkNotNullExpressionValue(str, "if (args.payType == PAY_\u2026(R.string.alipay) else \"\"");
        TextView textView2 = getBinding().tvWithdrawApplySuccessOption;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvWithdrawApplySuccessOption");
        textView2.setText(getString(R.string.withdraw_accept_option, str, getArgs().account));
        TextView textView3 = getBinding().tvWithdrawApplySuccessHint;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvWithdrawApplySuccessHint");
        textView3.setText(getArgs().hint);
        TextView textView4 = getBinding().tvWithdrawApplySuccessDone;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvWithdrawApplySuccessDone");
        // Codes 0 and 1 tell the shared handler class which button was tapped: done or back.
        ViewExtensions.setOnDebouncedClick(textView4, 0, new ApplySuccessClickHandler(0, this), 1);
        ImageView imageView = getBinding().ivWithdrawApplySuccessBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivWithdrawApplySuccessBack");
        ViewExtensions.setOnDebouncedClick(imageView, 0, new ApplySuccessClickHandler(1, this), 1);
        View view = getBinding().lvWithdrawApplySuccess;
        Intrinsics.checkNotNullExpressionValue(view, "binding.lvWithdrawApplySuccess");
        // 0 is View.VISIBLE; the loading view stays up until something hides it.
        view.setVisibility(0);
        getBinding().lvWithdrawApplySuccess.showLoading(true);
        // Runs after 2500 ms unless onDestroyView clears the handler first.
        getHandler().postDelayed(new ApplySuccessDelayedTask(this), 2500L);
        ((WithdrawStateViewModel) this.viewModel.getValue()).applyResult.observe(getViewLifecycleOwner(), new ApplyResultObserver<>(this));
        // Counts down 5000 ms and ticks every 500 ms, giving about ten ticks before onFinish.
        ApplySuccessCountDownTimer timer = new ApplySuccessCountDownTimer(this, 5000L, 500L);
        // Kept in a field so onDestroyView can cancel it.
        this.countDownTimer = timer;
        timer.start();
    }

    @Override
    public void loadFirstData() {
    }

    public final WithdrawSuccessArgs getArgs() {
        // Each call goes through NavArgsLazy, which throws if the fragment has no arguments.
        return (WithdrawSuccessArgs) this.args.getValue();
    }

    @Override
    public FragmentWithdrawApplySuccessBinding getBinding() {
        // The delegate inflates the binding on first access using BindingInflater.
        return (FragmentWithdrawApplySuccessBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    public final Handler getHandler() {
        return (Handler) this.handler.getValue();
    }

    @Override
    public void onDestroyView() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // Stops pending ticks so the timer's callbacks cannot touch a destroyed view.
            timer.cancel();
        }
        this.countDownTimer = null;
        // A null token removes every posted runnable and message, including the delayed task from
        // initView.
        getHandler().removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public String getFragmentName() {
        // A fixed screen name that BaseFragment can read through this override.
        return "提现申请成功";
    }
}
