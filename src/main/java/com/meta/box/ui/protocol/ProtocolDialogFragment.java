/*
 * Shows the protocol consent dialog. init builds the binding, sets the protocol string with its
 * 《…》 titles made clickable by getProtocol, and hooks both buttons to ProtocolButtonClickListener,
 * which runs the agree or nope callback and then dismisses. Callers set those callbacks through
 * the setters, and the link spans read page URLs from the lazily resolved H5 config manager when
 * clicked. Destroying the view dismisses the dialog and clears both callbacks.
 */
package com.meta.box.ui.protocol;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.interactor.H5PageConfigManager;
import kotlin.LazyKt;
import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogProtocolFragmentBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public class ProtocolDialogFragment extends BaseDialogFragment {
    /**
     * Index 0 describes the binding property and is passed, together with this fragment, to the
     * binding delegate in getBinding.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    private final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty<>(new BindingInflaterSupplier(this));
    private Function0<Unit> agree;
    /**
     * The value is created on the first getValue, and SYNCHRONIZED mode guards concurrent first
     * access, so the container lookup runs once per fragment instance.
     */
    private final Lazy h5PageConfigInteractorDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new H5InteractorSupplier(this, null, null));
    private Function0<Unit> nope;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProtocolDialogFragment.class), "binding",
                "getBinding()Lcom/meta/box/databinding/DialogProtocolFragmentBinding;");
        properties[0] = Reflection.property1(bindingReference);
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    @Override
    public int gravity() {
        return 17;
    }

    @Override
    public void loadFirstData() {
    }

    public final H5PageConfigManager getH5PageConfigInteractor() {
        return (H5PageConfigManager) this.h5PageConfigInteractorDelegate.getValue();
    }

    /**
     * Returns a styled copy of content carrying the user agreement and privacy policy spans.
     * Content must contain a 《 and a 》, because a missing mark gives index -1, setSpan then
     * receives an invalid range and throws.
     */
    public final CharSequence getProtocol(Fragment fragment, String content) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(content, "content");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // The first 《…》 links to the user agreement, the last one to the privacy policy.
        spannableStringBuilder.setSpan(new UserAgreementSpan(fragment, this), StringsKt.indexOf(content, "《", 0, false), StringsKt.indexOf(content, "》", 0, false) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // lastIndexOf searches backward from the last index. Example: for "a《X》b《Y》" the first
        // span covers 1 to 4 and this one covers 5 to 8; with a single pair, both spans cover the
        // same range.
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(fragment, this), StringsKt.lastIndexOf(content, "《", StringsKt.getLastIndex(content), false), StringsKt.lastIndexOf(content, "》", StringsKt.getLastIndex(content), false) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void init() {
        // Not cancelable, so back presses and outside touches do not close it, and closing goes
        // through the button handlers.
        setCancelable(false);
        DialogProtocolFragmentBinding binding = getBinding();
        TextView tvContent = binding.tvContent;
        String string = getString(R.string.protocol_content);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.protocol_content)");
        tvContent.setText(getProtocol(this, string));
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvNope = binding.tvNope;
        Intrinsics.checkNotNullExpressionValue(tvNope, "tvNope");
        ViewExtKt.setOnThrottledClickListener(tvNope, 500, new ProtocolButtonClickListener(0, this));
        TextView tvAgree = binding.tvAgree;
        Intrinsics.checkNotNullExpressionValue(tvAgree, "tvAgree");
        ViewExtKt.setOnThrottledClickListener(tvAgree, 500, new ProtocolButtonClickListener(1, this));
    }

    /**
     * Dismisses as soon as the view goes away and clears both callbacks, so the fragment no longer
     * holds whatever they capture.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissAllowingStateLoss();
        this.agree = null;
        this.nope = null;
    }

    public final Function0<Unit> getAgree() {
        return this.agree;
    }

    public final Function0<Unit> getNope() {
        return this.nope;
    }

    public final void setAgree(Function0<Unit> agree) {
        this.agree = agree;
    }

    public final void setNope(Function0<Unit> nope) {
        this.nope = nope;
    }

    @Override
    public DialogProtocolFragmentBinding getBinding() {
        return (DialogProtocolFragmentBinding) this.bindingProperty.getValue(this, $$delegatedProperties[0]);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
