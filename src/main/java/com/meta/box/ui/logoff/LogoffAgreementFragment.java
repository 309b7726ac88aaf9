/*
 * Shows the account-logoff agreement screen: a warning and a description built from string
 * resources with the app name filled in, a back button, an agreement checkbox and an agree button.
 * The binding comes from a lifecycle-bound property fed by BindingInflater, and AccountInteractor
 * comes lazily from AccountInteractorProvider. init wires all the listeners. The checkbox switches
 * between the enabled agree text and a visible overlay, so a click reaches either ClickHandler
 * action 2 or action 1. An analytics show event is sent on each resume.
 */
package com.meta.box.ui.logoff;

import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics2.EventNames;
import app.interactor.AccountInteractor;
import app.pandora.AnalyticsTracker;
import com.meta.box.util.extension.ViewExtKt;
import kotlin.Lazy;

import com.zalvovan.ant.R;
import com.meta.box.databinding.FragmentLogoffAgreementBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Arrays;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LogoffAgreementFragment extends BaseFragment {
    public static final Companion Companion;
    private static final String TYPE_CANCEL = "cancel";
    private static final String TYPE_CONFIRM = "confirm";
    /**
     * The binding getter indexes this array at 1, so slot 1 must keep holding the binding
     * property.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    private final Lazy accountInteractorDelegate;
    private final LifecycleViewBindingProperty bindingDelegate;

    static {
        // The array has two slots, but only slot 1, the binding property, is filled.
        KProperty[] kPropertyArr = new KProperty[2];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LogoffAgreementFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentLogoffAgreementBinding;");
        Reflection.property1(bindingProperty);
        kPropertyArr[1] = bindingProperty;
        $$delegatedProperties = kPropertyArr;
        Companion = new Companion(null);
    }

    public LogoffAgreementFragment() {
        final LogoffAgreementFragment logoffAgreementFragment = this;
        // SYNCHRONIZED means the Koin lookup runs at most once, on the first getAccountInteractor
        // call, even if that happens on more than one thread.
        this.accountInteractorDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AccountInteractorProvider(logoffAgreementFragment, null, null));
        final LogoffAgreementFragment logoffAgreementFragment2 = this;
        // The binding is created through BindingInflater rather than stored in a field, and the
        // property manages it per view lifecycle.
        this.bindingDelegate = new LifecycleViewBindingProperty<>(new BindingInflater(logoffAgreementFragment2));
    }

    @Override
    public FragmentLogoffAgreementBinding getBinding() {
        // Reads through the delegate with the binding entry of $$delegatedProperties.
        return (FragmentLogoffAgreementBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[1]);
    }

    @Override
    public String getFragmentName() {
        return "账号注销-说明界面";
    }

    public final AccountInteractor getAccountInteractor() {
        return (AccountInteractor) this.accountInteractorDelegate.getValue();
    }

    @Override
    public void init() {
        String warnFormat = getResources().getString(R.string.account_logoff_destroy_apply_warn);
        Intrinsics.checkNotNullExpressionValue(warnFormat, "resources.getString(R.string.account_logoff_destroy_apply_warn)");
        // The app name fills the format's first placeholder, and the result is parsed as HTML, so
        // markup in this resource is rendered as styled text.
        String warnText = String.format(warnFormat, Arrays.copyOf(new Object[]{getResources().getString(R.string.app_name)}, 1));
        Intrinsics.checkNotNullExpressionValue(warnText, "java.lang.String.format(format, *args)");
        getBinding().tvApplyDestroyWarn.setText(Html.fromHtml(warnText));
        String contentFormat = getResources().getString(R.string.account_logoff_destroy_apply_content);
        Intrinsics.checkNotNullExpressionValue(contentFormat, "resources.getString(R.string.account_logoff_destroy_apply_content)");
        String contentText = String.format(contentFormat, Arrays.copyOf(new Object[]{getResources().getString(R.string.app_name)}, 1));
        Intrinsics.checkNotNullExpressionValue(contentText, "java.lang.String.format(format, *args)");
        // Unlike the warning, the content is set as plain text, so any markup in it would show
        // literally.
        getBinding().tvApplyDestroyContent.setText(contentText);
        ImageView imageView = getBinding().ivLogoffAgreementBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivLogoffAgreementBack");
        // Each listener is throttled with the same interval of 500, which limits repeated taps.
        ViewExtKt.setOnThrottledClickListener(imageView, 500, new ClickHandler(0, this));
        getBinding().cbLogoffAgreementAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onAgreeCheckedChanged(LogoffAgreementFragment.this, compoundButton, isChecked);
            }
        });
        View view = getBinding().viewLogoffAgreementAgree;
        Intrinsics.checkNotNullExpressionValue(view, "binding.viewLogoffAgreementAgree");
        ViewExtKt.setOnThrottledClickListener(view, 500, new ClickHandler(1, this));
        TextView textView = getBinding().tvLogoffAgreementAgree;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLogoffAgreementAgree");
        // The agree text is disabled while unchecked, and a disabled view does not run click
        // listeners, so this action is effectively reached only after the box is checked.
        ViewExtKt.setOnThrottledClickListener(textView, 500, new ClickHandler(2, this));
    }

    /**
     * Static helper called by the checkbox listener, with the fragment passed in explicitly.
     */
    private static final void onAgreeCheckedChanged(LogoffAgreementFragment fragment, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getBinding().tvLogoffAgreementAgree.setEnabled(isChecked);
        View view = fragment.getBinding().viewLogoffAgreementAgree;
        Intrinsics.checkNotNullExpressionValue(view, "binding.viewLogoffAgreementAgree");
        // When checked, the agree text is enabled and the overlay is gone; when unchecked, the text
        // is disabled and the overlay is visible.
        view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    /**
     * Intentionally empty: all screen content comes from resources set in init.
     */
    @Override
    public void loadFirstData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so the screen counts as shown again each time the user returns to
        // it.
        AnalyticsTracker.INSTANCE.newEvent(EventNames.logoffAskShow).send();
    }

    public static final class Companion {
        /**
         * Has no members; the marker argument is unused.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
