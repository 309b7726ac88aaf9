/*
 * Shows the page that switches youths mode on or off. On init it reads once from the lazily
 * resolved key-value store whether the limit is open, and sets the toggle and subtitle texts and
 * the change-password visibility to match. It then attaches three throttled click listeners whose
 * action codes tell ToggleYouthsLimitClickListener what to do. The view binding is inflated
 * through BindingInflater and handed out by its lifecycle-bound property delegate.
 */
package com.meta.box.ui.youthslimit;

import android.widget.ImageView;
import android.widget.TextView;

import app.account.storage.AppKvStore;
import com.meta.box.util.extension.ViewExtKt;
import kotlin.LazyKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.FragmentToggleYouthsLimitBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ToggleYouthsLimitFragment extends BaseFragment {
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * Resolved from Koin on the first call to getMetaKV; the click listener reads the store
     * through the same method.
     */
    private final Lazy metaKV$delegate = LazyKt.lazy(MetaKvProvider.INSTANCE);
    private final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty(new BindingInflater(this));

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToggleYouthsLimitFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentToggleYouthsLimitBinding;");
        // Only slot 1 is filled, and getBinding passes exactly that property to the binding
        // delegate.
        properties[1] = Reflection.property1(bindingProperty);
        $$delegatedProperties = properties;
    }

    final AppKvStore getMetaKV() {
        return (AppKvStore) this.metaKV$delegate.getValue();
    }

    @Override
    public void init() {
        initView();
        initEvent();
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public String getFragmentName() {
        return "青少年模式管理页面";
    }

    private final void initView() {
        // The labels come from this single read, while the click handler reads the store again on
        // each click.
        boolean isOpen = getMetaKV().getYouthsLimitStore().isLimitOpened();
        if (isOpen) {
            getBinding().tvToggleYouthsLimit.setText(getString(R.string.youths_pattern_close_title));
            getBinding().tvSubTitle.setText(getString(R.string.youths_pattern_open_title));
        } else {
            getBinding().tvToggleYouthsLimit.setText(getString(R.string.youths_pattern_open_desc));
            getBinding().tvSubTitle.setText(getString(R.string.youths_pattern_un_open_title));
        }
        TextView textView = getBinding().changePassword;
        // Visibility follows isOpen, so change password is offered only while the limit is open.
        ViewExtKt.visible(textView, isOpen, false);
    }

    private final void initEvent() {
        TextView textView = getBinding().changePassword;
        // Codes 0, 1 and 2 map to change password, toggle and back, and each listener is throttled
        // with the interval 500.
        ViewExtKt.setOnThrottledClickListener(textView, 500, new ToggleYouthsLimitClickListener(0, this));
        TextView textView2 = getBinding().tvToggleYouthsLimit;
        ViewExtKt.setOnThrottledClickListener(textView2, 500, new ToggleYouthsLimitClickListener(1, this));
        ImageView imageView = getBinding().imgBack;
        ViewExtKt.setOnThrottledClickListener(imageView, 500, new ToggleYouthsLimitClickListener(2, this));
    }

    @Override
    public FragmentToggleYouthsLimitBinding getBinding() {
        return (FragmentToggleYouthsLimitBinding) this.binding$delegate.getValue(this, $$delegatedProperties[1]);
    }
}
