/*
 * Shows a non-cancellable, centred protocol dialog whose title includes the app name and whose
 * three buttons run callbacks supplied by the caller. Companion.show builds the fragment, stores
 * the agree, decline and check callbacks and the isThird flag in fields, and shows it in the
 * caller's child fragment manager. init formats the title from protocol_title_second, or from
 * protocol_title_third with a different decline label when isThird is set, and wires each button
 * to a ProtocolButtonListener index. onDestroyView clears the callbacks, so they last only as long
 * as the view.
 */
package com.meta.box.ui.protocol;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meta.box.util.extension.ViewExtKt;

import com.meta.box.databinding.DialogProtocolAgainBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;
import com.zalvovan.ant.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProtocolAgainDialogFragment extends BaseDialogFragment {
    private final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty(new ProtocolBindingInflater(this));
    /**
     * Set only by Companion.show. These are plain fields, so a fragment recreated by the system
     * starts with them null, and its buttons then only dismiss the dialog.
     */
    Function0<Unit> agree;
    Function0<Unit> check;
    /**
     * Selects the third-title variant in init. It is also not restored on recreation, where it
     * defaults to false.
     */
    private boolean isThird;
    Function0<Unit> nope;

    public static final Companion Companion = new Companion(null);

    @Override
    public DialogProtocolAgainBinding getBinding() {
        return (DialogProtocolAgainBinding) bindingProperty.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public int gravity() {
        return 17;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void init() {
        // Back presses and outside touches cannot close the dialog, so one of the three buttons
        // must dismiss it.
        setCancelable(false);
        DialogProtocolAgainBinding binding = getBinding();
        String appName = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
        TextView textView = binding.tvTitle;
        String titleFormat = getString(R.string.protocol_title_second);
        Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.protocol_title_second)");
        // Fills the format's placeholder with the app name; Arrays.copyOf only copies the
        // one-element argument array.
        String title = String.format(titleFormat, Arrays.copyOf(new Object[]{appName}, 1));
        Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(format, *args)");
        textView.setText(title);
        // The protocol_title_second text is set first and replaced here, so the third variant wins
        // when isThird is true.
        if (this.isThird) {
            TextView textView2 = binding.tvTitle;
            String thirdTitleFormat = getString(R.string.protocol_title_third);
            Intrinsics.checkNotNullExpressionValue(thirdTitleFormat, "getString(R.string.protocol_title_third)");
            String thirdTitle = String.format(thirdTitleFormat, Arrays.copyOf(new Object[]{appName}, 1));
            Intrinsics.checkNotNullExpressionValue(thirdTitle, "java.lang.String.format(format, *args)");
            textView2.setText(thirdTitle);
            // Replaces the decline button's label with a fixed, untranslated literal; the
            // SetTextI18n suppression on init covers this call.
            binding.tvNope.setText("退出应用");
        }
        TextView textView3 = binding.tvAgree;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvAgree");
        // The indexes must match ProtocolButtonListener's branches, and 500 is the throttle
        // interval passed to the helper.
        ViewExtKt.setOnThrottledClickListener(textView3, 500, new ProtocolButtonListener(0, this));
        textView3 = binding.tvNope;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvNope");
        ViewExtKt.setOnThrottledClickListener(textView3, 500, new ProtocolButtonListener(1, this));
        textView3 = binding.tvCheckProtocol;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvCheckProtocol");
        ViewExtKt.setOnThrottledClickListener(textView3, 500, new ProtocolButtonListener(2, this));
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the caller's lambdas here means a listener that still fires later finds null
        // and only dismisses.
        this.agree = null;
        this.nope = null;
        this.check = null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Shows the dialog in the child fragment manager of the given fragment.
        public final void show(Fragment fragment, Function0<Unit> agree, Function0<Unit> nope, Function0<Unit> check, boolean isThird) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(agree, "agree");
            // nope is not checked, so a null decline callback is accepted and the listener skips
            // it.
            Intrinsics.checkNotNullParameter(check, "check");
            ProtocolAgainDialogFragment protocolAgainDialogFragment = new ProtocolAgainDialogFragment();
            protocolAgainDialogFragment.agree = agree;
            protocolAgainDialogFragment.nope = nope;
            protocolAgainDialogFragment.check = check;
            protocolAgainDialogFragment.isThird = isThird;
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
            // The tag lets the child fragment manager find this dialog by name.
            protocolAgainDialogFragment.show(childFragmentManager, "ProtocolAgainDialogFragment");
        }
    }

    public static final KProperty<Object>[] $$delegatedProperties;

    static {
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProtocolAgainDialogFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/DialogProtocolAgainBinding;");
        KProperty[] properties = new KProperty[1];
        // Index 0 must match the slot that getBinding reads.
        properties[0] = Reflection.property1(bindingReference);
        $$delegatedProperties = properties;
    }
}
