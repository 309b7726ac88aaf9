/*
 * Shows a dialog comparing a guest account with a user account taken from SwitchAccountArgs.
 * initView loads both icons with Glide and fills in the names and the gold and cash amounts. It
 * binds the two buttons to SwitchAccountClickAction. The two boolean fields are the state those
 * handlers share: showingChooseWarning tracks which prompt is on screen, and confirmedUserLogin
 * receives its value when the guest button dismisses the dialog.
 */
package com.zalvovan.ant.ui.login;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.navigation.NavArgsLazy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.zalvovan.ant.R;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import shared.client.app.ui.login.SwitchAccountArgs;
import shared.platform.app.databinding.DialogFragmentSwitchAccountBinding;
import shared.platform.app.ui.dialog.BaseDialog;
import shared.view.ext.ViewExtensions;

public final class SwitchAccountDialogFragment extends BaseDialog {
    /**
     * Element 0 is the KProperty that getBinding passes to bindingProperty.getValue.
     */
    public static final KProperty[] delegatedProperties;
    public boolean confirmedUserLogin;
    /**
     * Starts false. SwitchAccountClickAction mode 1 sets the views from it and then inverts it.
     */
    public boolean showingChooseWarning;
    /**
     * SwitchAccountArgs is built from the arguments Bundle on first access and reused after that;
     * SwitchAccountArgsProvider throws if the dialog has no arguments.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SwitchAccountArgs.class), new SwitchAccountArgsProvider(this));
    /**
     * The binding comes from SwitchAccountBindingFactory, which throws if a required child view is
     * absent.
     */
    public final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty(new SwitchAccountBindingFactory(this));

    static {
        PropertyReference1Impl sVar = new PropertyReference1Impl(SwitchAccountDialogFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/DialogFragmentSwitchAccountBinding;", 0);
        Reflection.property1(sVar);
        delegatedProperties = new KProperty[]{sVar};
    }

    @Override
    public DialogFragmentSwitchAccountBinding getBinding() {
        return (DialogFragmentSwitchAccountBinding) this.bindingProperty.getValue(this, delegatedProperties[0]);
    }

    @Override
    public int getDialogGravity() {
        // 48 is Gravity.TOP.
        return 48;
    }

    @Override
    public boolean isCancelableOnTouch() {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    @Override
    public boolean shouldShowFullScreen() {
        return false;
    }

    /**
     * Every getArgs() call returns the same cached SwitchAccountArgs, so the repeated accountInfo
     * reads all see one object. Both icons are center-cropped into the ShapeableImageViews.
     */
    @Override
    public void initView() {
        ((RequestBuilder) Glide.with(this).load(getArgs().accountInfo.getGuestIcon()).centerCrop()).into(getBinding().cvGuestIcon);
        ((RequestBuilder) Glide.with(this).load(getArgs().accountInfo.getUserIcon()).centerCrop()).into(getBinding().cvUserIcon);
        TextView textView = getBinding().tvGuestName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvGuestName");
        textView.setText(getArgs().accountInfo.getGuestName());
        TextView textView2 = getBinding().tvUserName;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvUserName");
        textView2.setText(getArgs().accountInfo.getUserName());
        TextView textView3 = getBinding().tvGuestGold;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvGuestGold");
        // Gold amounts go into gold_num as decimal strings. Cash amounts go into cash_num boxed as
        // Float, so that format resource decides how they look.
        textView3.setText(getString(R.string.gold_num, String.valueOf(getArgs().accountInfo.getGuestGoldAmount())));
        TextView textView4 = getBinding().tvUserGold;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvUserGold");
        textView4.setText(getString(R.string.gold_num, String.valueOf(getArgs().accountInfo.getUserGoldAmount())));
        TextView textView5 = getBinding().tvGuestCash;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvGuestCash");
        textView5.setText(getString(R.string.cash_num, Float.valueOf(getArgs().accountInfo.getGuestCashAmount())));
        TextView textView6 = getBinding().tvUserCash;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvUserCash");
        textView6.setText(getString(R.string.cash_num, Float.valueOf(getArgs().accountInfo.getUserCashAmount())));
        TextView textView7 = getBinding().btnChooseGuest;
        Intrinsics.checkNotNullExpressionValue(textView7, "binding.btnChooseGuest");
        // The guest button gets mode 0, which records the choice and dismisses. The user button
        // gets mode 1, which swaps the prompt.
        ViewExtensions.setClickListener(textView7, 0, new SwitchAccountClickAction(0, this), 1);
        TextView textView8 = getBinding().btnChooseUser;
        Intrinsics.checkNotNullExpressionValue(textView8, "binding.btnChooseUser");
        ViewExtensions.setClickListener(textView8, 0, new SwitchAccountClickAction(1, this), 1);
    }

    @Override
    public void onLoadData() {
    }

    public final SwitchAccountArgs getArgs() {
        // The first call builds the args from the Bundle; later calls return the same object.
        return (SwitchAccountArgs) this.args.getValue();
    }
}
