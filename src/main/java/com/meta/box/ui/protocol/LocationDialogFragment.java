/*
 * Shows a centred dialog with location agree and disagree buttons, each wired to a throttled click
 * handler. The view binding and an AppKvStore are created lazily; the store comes from Koin
 * through MetaKvInitializer. Each click handler receives this fragment and a button index.
 */
package com.meta.box.ui.protocol;

import android.content.Context;
import android.widget.TextView;

import app.account.storage.AppKvStore;
import com.meta.box.util.extension.ViewExtKt;
import kotlin.LazyKt;

import com.meta.box.databinding.DialogLocationBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LocationDialogFragment extends BaseDialogFragment {
    private final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty(new LocationBindingInflater(this));
    /**
     * SYNCHRONIZED resolves the store at most once, even if it is first read from two threads.
     */
    private final Lazy metaKvLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new MetaKvInitializer(this, null, null));

    private final AppKvStore getMetaKV() {
        return (AppKvStore) metaKvLazy.getValue();
    }

    @Override
    public DialogLocationBinding getBinding() {
        // Slot 0 is the only entry the static block fills, and it holds the KProperty for binding.
        return (DialogLocationBinding) bindingProperty.getValue(this, $$delegatedProperties[0]);
    }

    // Gravity.CENTER
    @Override
    public int gravity() {
        return 17;
    }

    @Override
    public void init() {
        TextView textView = getBinding().tvLocationDisAgree;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLocationDisAgree");
        // 500 is the interval passed to the throttling helper; LocationClickListener gets index 0
        // for the disagree button and 1 for the agree button, along with this fragment.
        ViewExtKt.setOnThrottledClickListener(textView, 500, new LocationClickListener(0, this));
        textView = getBinding().tvLocationAgree;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLocationAgree");
        ViewExtKt.setOnThrottledClickListener(textView, 500, new LocationClickListener(1, this));
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public int marginHorizontal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns dp(48) as the horizontal margin; the context is only checked for null and plays
        // no part in the value.
        return ViewExtKt.dp(48);
    }

    public static final KProperty<Object>[] $$delegatedProperties;

    static {
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocationDialogFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/DialogLocationBinding;");
        KProperty[] properties = new KProperty[2];
        // Index 0 must match the slot that getBinding reads.
        properties[0] = Reflection.property1(bindingReference);
        $$delegatedProperties = properties;
    }
}
