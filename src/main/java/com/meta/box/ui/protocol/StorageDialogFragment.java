/*
 * Shows a dialog built from DialogStoreBinding with a disagree view and an agree view. init
 * registers StorageButtonClickListener with 0 for disagree and 1 for agree, passing this fragment
 * as host. The binding is created on demand by StorageBindingInflaterSupplier through the
 * lifecycle binding property. The dialog also supplies ViewExtKt.dp(48) as its horizontal margin.
 */
package com.meta.box.ui.protocol;

import android.content.Context;
import android.widget.TextView;

import com.meta.box.util.extension.ViewExtKt;

import com.meta.box.databinding.DialogStoreBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StorageDialogFragment extends BaseDialogFragment {
    /**
     * Slot 0 describes the binding property and is passed with this fragment to the delegate in
     * getBinding.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    private final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty<>(new StorageBindingInflaterSupplier(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StorageDialogFragment.class), "binding",
                "getBinding()Lcom/meta/box/databinding/DialogStoreBinding;");
        properties[0] = Reflection.property1(bindingReference);
        $$delegatedProperties = properties;
    }

    @Override
    public int gravity() {
        return 17;
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public void init() {
        // Unlike ProtocolDialogFragment.init, no setCancelable(false) call is made here, so
        // cancelability stays as BaseDialogFragment leaves it.
        TextView tvExternalDisagree = getBinding().tvExternalDisagree;
        Intrinsics.checkNotNullExpressionValue(tvExternalDisagree, "binding.tvExternalDisagree");
        ViewExtKt.setOnThrottledClickListener(tvExternalDisagree, 500, new StorageButtonClickListener(0, this));
        TextView tvExternalAgree = getBinding().tvExternalAgree;
        Intrinsics.checkNotNullExpressionValue(tvExternalAgree, "binding.tvExternalAgree");
        ViewExtKt.setOnThrottledClickListener(tvExternalAgree, 500, new StorageButtonClickListener(1, this));
    }

    /**
     * Overrides the base horizontal margin. The context is only null-checked, and the value comes
     * from ViewExtKt.dp(48) alone.
     */
    @Override
    public int marginHorizontal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ViewExtKt.dp(48);
    }

    /**
     * Delegates to the binding property, which was created with StorageBindingInflaterSupplier.
     */
    @Override
    public DialogStoreBinding getBinding() {
        return (DialogStoreBinding) this.bindingProperty.getValue(this, $$delegatedProperties[0]);
    }
}
