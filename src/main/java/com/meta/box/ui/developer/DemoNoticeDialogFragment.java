/*
 * Dialog fragment that posts a fragment result as soon as init runs: result set to yes under the
 * key areyouok. That is the key DemoClickHandler kind 6 listens for after opening dialog_notice.
 * Its binding comes from a LifecycleViewBindingProperty built on NoticeBindingInflater, read
 * through the property reference made in the static block.
 */
package com.meta.box.ui.developer;

import androidx.core.os.BundleKt;

import androidx.fragment.app.FragmentKt;

import com.meta.box.databinding.DialogFragmentNoticeBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DemoNoticeDialogFragment extends BaseDialogFragment {
    public static final KProperty<Object>[] $$delegatedProperties;
    private final LifecycleViewBindingProperty bindingDelegate = new LifecycleViewBindingProperty<>(new NoticeBindingInflater(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DemoNoticeDialogFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/DialogFragmentNoticeBinding;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    @Override
    public void init() {
        // The result is posted during init, before the user does anything, through the parent
        // FragmentManager that setFragmentResult uses.
        FragmentKt.setFragmentResult(this, "areyouok", BundleKt.bundleOf(new Pair<>("result", "yes")));
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public DialogFragmentNoticeBinding getBinding() {
        return (DialogFragmentNoticeBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }
}
