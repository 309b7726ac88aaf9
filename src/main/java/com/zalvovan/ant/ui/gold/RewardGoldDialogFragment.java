/*
 * Shows a centred reward dialog announcing a gold amount, with its text, colour and visibility
 * chosen from the source string in its arguments. Companion.show$default is the entry point: it
 * packs the gold count and source into a Bundle, shows the dialog from the caller's child fragment
 * manager and registers a RewardGoldResultListener on the activity's fragment manager. Inside the
 * dialog, RewardBindingInflater builds the binding lazily and ArgumentsProvider feeds the Bundle
 * to NavArgsLazy, which yields the typed arguments that setupViews reads.
 */
package com.zalvovan.ant.ui.gold;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavArgsLazy;

import com.zalvovan.ant.R;

import core.feature.main.ui.gold.RewardGoldDialogFragmentArgs;
import core.feature.main.ui.gold.RewardGoldResultListener;
import core.main.app.databinding.DialogFragmentRewardGoldBinding;
import core.main.app.ui.base.BaseDialogFragment;
import core.view.ext.ViewExtensions;

import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RewardGoldDialogFragment extends BaseDialogFragment {
    /**
     * Reflective handle for the binding property, handed to the binding delegate on each
     * getBinding call.
     */
    public static final KProperty[] delegatedProperties;
    public static final Companion Companion = new Companion(null);
    public final LifecycleViewBindingProperty bindingDelegate;
    public final NavArgsLazy navArgs$delegate;

    public RewardGoldDialogFragment() {
        LifecycleViewBindingProperty lifecycleViewBindingProperty = new LifecycleViewBindingProperty(new RewardBindingInflater(this));
        this.bindingDelegate = lifecycleViewBindingProperty;
        // The arguments are parsed on the first getNavArgs call, not here, so setArguments may
        // still be called after construction. Reading them with no Bundle set throws from
        // ArgumentsProvider.
        this.navArgs$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RewardGoldDialogFragmentArgs.class), new ArgumentsProvider(this));
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(RewardGoldDialogFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/DialogFragmentRewardGoldBinding;", 0);
        Objects.requireNonNull(Reflection.factory);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
    }

    public final RewardGoldDialogFragmentArgs getNavArgs() {
        return (RewardGoldDialogFragmentArgs) this.navArgs$delegate.getValue();
    }

    @Override
    public DialogFragmentRewardGoldBinding getBinding() {
        LifecycleViewBindingProperty lifecycleViewBindingProperty = this.bindingDelegate;
        return (DialogFragmentRewardGoldBinding) lifecycleViewBindingProperty.getValue(this, delegatedProperties[0]);
    }

    @Override
    public int getDialogHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
        // Converts 48 density-independent pixels to pixels, rounded to the nearest pixel. At
        // density 2.75 this is 132 + 0.5 = 132.5, truncated to 132.
        return (int) ((48.0f * displayMetrics.density) + 0.5f);
    }

    @Override
    public int getGravity() {
        // 17 is Gravity.CENTER, which centres the dialog on screen.
        return 17;
    }

    @Override
    public void setupDialog() {
    }

    @Override
    public void setupViews() {
        TextView textView = getBinding().tvAdRewardTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAdRewardTitle");
        // A source of "ad" picks dialog_reward_title for the title; any other source, including
        // null, picks dialog_reward_content.
        textView.setText(getString(Intrinsics.areEqual(getNavArgs().from, "ad") ? R.string.dialog_reward_title : R.string.dialog_reward_content));
        Context context = getContext();
        // The colour is set only while the fragment has a context; otherwise the title keeps the
        // colour from its layout.
        if (context != null) {
            getBinding().tvAdRewardTitle.setTextColor(ContextCompat.getColor(context, Intrinsics.areEqual(getNavArgs().from, "ad") ? R.color.color_333333 : R.color.color_F25542));
        }
        TextView textView2 = getBinding().tvAdRewardContent;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvAdRewardContent");
        // The content line repeats the title string only for the "ad" source; every other source
        // gets empty text.
        textView2.setText(Intrinsics.areEqual(getNavArgs().from, "ad") ? getString(R.string.dialog_reward_title) : "");
        TextView textView3 = getBinding().tvAdRewardGoldCount;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvAdRewardGoldCount");
        // The count is shown as plain digits, so 50 becomes "50".
        textView3.setText(String.valueOf(getNavArgs().goldCount));
        View view = getBinding().tvGoldewardDes;
        Intrinsics.checkNotNullExpressionValue(view, "binding.tvGoldewardDes");
        // 0 and 8 are View.VISIBLE and View.GONE: the description shows only for the "mission"
        // source and takes no space otherwise.
        view.setVisibility(Intrinsics.areEqual(getNavArgs().from, "mission") ? 0 : 8);
        TextView textView4 = getBinding().tvAdRewardBtn;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvAdRewardBtn");
        // Closes the dialog when the button is clicked
        final class DismissOnClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                // As an inner class, the listener closes the dialog instance that created it.
                RewardGoldDialogFragment.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissOnClick() {
                super(1);
            }
        }
        ViewExtensions.setOnClickListener$default(textView4, 0, new DismissOnClick(), 1);
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        // Showing is skipped once the manager has saved its state, because committing the show
        // transaction then would throw IllegalStateException. In that case the dialog simply does
        // not appear.
        if (!fragmentManager.isStateSaved()) {
            super.show(fragmentManager, str);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static void show$default(Companion companion, Fragment fragment, long goldCount, String from, Function0 callback, int mask) {
            int callbackMask = mask & 8;
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(from, "from");
            // A gold count of zero or less does nothing: no dialog is shown and no result listener
            // is registered.
            if (goldCount > 0L) {
                RewardGoldDialogFragment rewardGoldDialogFragment = new RewardGoldDialogFragment();
                // The Bundle keys goldCount and from carry the two fields of the args object.
                RewardGoldDialogFragmentArgs navArgs = new RewardGoldDialogFragmentArgs(goldCount, from);
                Bundle bundle = new Bundle();
                bundle.putLong("goldCount", navArgs.goldCount);
                bundle.putString("from", navArgs.from);
                rewardGoldDialogFragment.setArguments(bundle);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
                // The dialog is shown through the caller's child fragment manager under a fixed
                // tag. The overridden show above still drops it if that manager's state is saved.
                rewardGoldDialogFragment.show(childFragmentManager, "reward_gold_dialog_fragment");
                FragmentActivity activity = fragment.getActivity();
                // Without an activity the dialog is still shown, but no result listener is
                // registered. The listener sits on the activity's manager with the caller fragment
                // as lifecycle owner, so it is removed when that fragment is destroyed.
                // Registering again under the same key replaces the earlier listener.
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(activity, "fragment.activity ?: return");
                    // The callback argument is handed to the listener
                    activity.getSupportFragmentManager().setFragmentResultListener("rewardGoldDialogFragment_request_key_result", fragment, new RewardGoldResultListener(callback, activity));
                }
            }
        }
    }
}
