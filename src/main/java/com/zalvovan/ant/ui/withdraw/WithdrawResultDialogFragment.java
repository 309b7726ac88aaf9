/*
 * Shows the outcome of one withdrawal as a centered dialog whose content comes from
 * WithdrawResultArgs: isSuccess, money, time and reason. initView uses isSuccess to choose the
 * title, the visible rows and the left button's style. It builds each text row as a gray label
 * followed by a colored value, then attaches WithdrawResultClickListener to both buttons. The
 * right button sets confirmed before dismissing, and onDismiss passes confirmed to
 * onDismissCallback, so the caller learns whether the user confirmed. Arguments must be present
 * before initView runs, because it reads getArgs throughout.
 */
package com.zalvovan.ant.ui.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavArgsLazy;

import app.ext.view.ViewExtKt;
import app.feature.wallet.withdraw.ui.WithdrawResultArgs;
import app.main.shared.databinding.DialogWithdrawResultBinding;
import app.main.shared.ui.base.BaseFragmentDialog;

import com.zalvovan.ant.R;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * dialog样式
 * 成功、失败大致相同，且展示的内容根据传参变更而变更
 */
public final class WithdrawResultDialogFragment extends BaseFragmentDialog {
    /**
     * Holds the KProperty for "binding" at index 0, which getBinding passes to
     * bindingProperty.getValue.
     */
    public static final KProperty[] propertyDelegates;
    public static final Companion Companion;
    /**
     * Resolved lazily from the fragment's arguments through WithdrawResultArgsProvider; the first
     * getArgs call throws if no arguments were attached.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WithdrawResultArgs.class), new WithdrawResultArgsProvider(this));
    /**
     * Starts false, and only the right button's click sets it to true. That button is hidden on
     * success, so a success dialog closed through these buttons reports false.
     */
    public boolean confirmed;
    public final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty<>(new WithdrawResultBindingInflater(this));
    /**
     * Public so that the code showing the dialog can assign it. It receives confirmed on each
     * onDismiss; when it is null, dismissal goes unreported.
     */
    public Function1<? super Boolean, Unit> onDismissCallback = null;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(WithdrawResultDialogFragment.class, "binding",
                "getBinding()Lcom/meta/box/databinding/DialogWithdrawResultBinding;", 0);
        Reflection.property1(reference);
        properties[0] = reference;
        propertyDelegates = properties;
        Companion = new Companion(null);
    }

    public final WithdrawResultArgs getArgs() {
        return (WithdrawResultArgs) this.args$delegate.getValue();
    }

    @Override
    public DialogWithdrawResultBinding getBinding() {
        return (DialogWithdrawResultBinding) this.bindingProperty.getValue(this, propertyDelegates[0]);
    }

    @Override
    public int getDialogHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
        // 48dp in pixels
        return (int) (displayMetrics.density * 48.0F + 0.5F);
    }

    @Override
    public int getGravity() {
        // 17 is the value of Gravity.CENTER, which centers both horizontally and vertically.
        return 17;
    }

    @Override
    public void initView() {
        View view = getBinding().content;
        Intrinsics.checkNotNullExpressionValue(view, "binding.content");
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. On success the content text and the
        // right button are removed from the layout, leaving only the left button to close the
        // dialog.
        view.setVisibility(getArgs().isSuccess ? 8 : 0);
        View view2 = getBinding().btnRight;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.btnRight");
        view2.setVisibility(getArgs().isSuccess ? 8 : 0);
        TextView textView = getBinding().title;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
        textView.setText(getString(getArgs().isSuccess ? R.string.withdraw_success_dialog_title : R.string.withdraw_money_failed_title));
        Context context = getContext();
        // Without an attached context, none of the row texts or the left button's styling are set,
        // but the click listeners below are still installed.
        if (context != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String moneyLabel = getString(R.string.withdraw_money_num);
            // An empty piece of text throws NullPointerException instead of being appended; the
            // same check guards every segment built below.
            if (TextUtils.isEmpty(moneyLabel)) {
                throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
            }
            int moneyLabelStart = builder.length();
            int moneyLabelLength = moneyLabel.length();
            builder.append(moneyLabel);
            int moneyLabelColor = ContextCompat.getColor(context, R.color.gray_99);
            // Each span covers exactly the text just appended. If the label has 5 characters it
            // spans 0 to 5, and a 6-character amount appended next spans 5 to 11. Flag 33 is
            // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            builder.setSpan(new ForegroundColorSpan(moneyLabelColor), moneyLabelStart, moneyLabelLength + moneyLabelStart, 33);
            // money is passed through a format resource, so the displayed amount takes that
            // resource's format rather than showing the raw value.
            String money = getString(R.string.withdraw_format_money_string, getArgs().money);
            if (TextUtils.isEmpty(money)) {
                throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
            }
            int moneyStart = builder.length();
            int moneyLength = money.length();
            builder.append(money);
            int moneyColor = ContextCompat.getColor(context, R.color.color_FF0000);
            builder.setSpan(new ForegroundColorSpan(moneyColor), moneyStart, moneyLength + moneyStart, 33);
            TextView textView2 = getBinding().withdrawNum;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.withdrawNum");
            textView2.setText(builder);
            boolean hasReason = true;
            View view3 = getBinding().withdrawMoneyTime;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.withdrawMoneyTime");
            // The time row is removed when time is empty, and its text is built only when time is
            // non-empty, so an empty time never reaches the empty-text check below.
            view3.setVisibility(getArgs().time.length() == 0 ? 8 : 0);
            if (getArgs().time.length() > 0) {
                SpannableStringBuilder builder2 = new SpannableStringBuilder();
                String timeLabel = getString(R.string.withdraw_money_time);
                if (TextUtils.isEmpty(timeLabel)) {
                    throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
                }
                int timeLabelStart = builder2.length();
                int timeLabelLength = timeLabel.length();
                builder2.append(timeLabel);
                int timeLabelColor = ContextCompat.getColor(context, R.color.gray_99);
                builder2.setSpan(new ForegroundColorSpan(timeLabelColor), timeLabelStart, timeLabelLength + timeLabelStart, 33);
                String time = getArgs().time;
                if (TextUtils.isEmpty(time)) {
                    throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
                }
                int timeStart = builder2.length();
                int timeLength = time.length();
                builder2.append(time);
                int timeColor = ContextCompat.getColor(context, R.color.color_333333);
                builder2.setSpan(new ForegroundColorSpan(timeColor), timeStart, timeLength + timeStart, 33);
                TextView textView3 = getBinding().withdrawMoneyTime;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.withdrawMoneyTime");
                textView3.setText(builder2);
            }
            View view4 = getBinding().withdrawMoneyFailedReason;
            Intrinsics.checkNotNullExpressionValue(view4, "binding.withdrawMoneyFailedReason");
            view4.setVisibility(getArgs().reason.length() == 0 ? 8 : 0);
            // hasReason follows the visibility test above: an empty reason hides the row and skips
            // building its text.
            if (getArgs().reason.length() <= 0) {
                hasReason = false;
            }
            if (hasReason) {
                SpannableStringBuilder builder3 = new SpannableStringBuilder();
                // The failed-reason label is prefixed only on failure; on success, a non-empty
                // reason is shown on its own in the dark value color.
                if (!getArgs().isSuccess) {
                    String reasonLabel = getString(R.string.withdraw_money_failed_reason);
                    if (TextUtils.isEmpty(reasonLabel)) {
                        throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
                    }
                    int reasonLabelStart = builder3.length();
                    int reasonLabelLength = reasonLabel.length();
                    builder3.append(reasonLabel);
                    int reasonLabelColor = ContextCompat.getColor(context, R.color.gray_99);
                    builder3.setSpan(new ForegroundColorSpan(reasonLabelColor), reasonLabelStart, reasonLabelLength + reasonLabelStart, 33);
                }
                String reason = getArgs().reason;
                if (TextUtils.isEmpty(reason)) {
                    throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
                }
                int reasonStart = builder3.length();
                int reasonLength = reason.length();
                builder3.append(reason);
                int reasonColor = ContextCompat.getColor(context, R.color.color_333333);
                builder3.setSpan(new ForegroundColorSpan(reasonColor), reasonStart, reasonLength + reasonStart, 33);
                TextView textView4 = getBinding().withdrawMoneyFailedReason;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.withdrawMoneyFailedReason");
                textView4.setText(builder3);
            }
            TextView textView5 = getBinding().btnLeft;
            Intrinsics.checkNotNullExpressionValue(textView5, "binding.btnLeft");
            // On success the left button gets one drawable and white text; on failure it gets the
            // other drawable and dark text, and it sits next to the visible right button.
            textView5.setBackground(ContextCompat.getDrawable(context, getArgs().isSuccess ? R.drawable.bg_origin_round_corner : R.drawable.bg_corner_f2f2f2_s_22));
            getBinding().btnLeft.setTextColor(ContextCompat.getColor(context, getArgs().isSuccess ? R.color.white : R.color.color_333333));
        }
        TextView textView6 = getBinding().btnRight;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.btnRight");
        // Action 0 on the right button confirms and then dismisses; action 1 on the left button
        // only dismisses.
        ViewExtKt.setOnClick(textView6, 0, new WithdrawResultClickListener(0, this), 1);
        TextView textView7 = getBinding().btnLeft;
        Intrinsics.checkNotNullExpressionValue(textView7, "binding.btnLeft");
        ViewExtKt.setOnClick(textView7, 0, new WithdrawResultClickListener(1, this), 1);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The callback is read into a local and invoked before super.onDismiss, so it receives the
        // final confirmed value before the base class handles the dismissal.
        Function1<? super Boolean, Unit> callback = this.onDismissCallback;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(this.confirmed));
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onPrepare() {
    }

    /**
     * Has no members; its only instance is the static Companion created in the static block.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
