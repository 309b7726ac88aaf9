/*
 * Developer demo screen: init binds each button of FragmentDemoBinding to an action, and two more
 * buttons show and hide a floating notice. Most buttons get a DemoClickHandler whose kind selects
 * the action, with this fragment as target, through a throttled listener with value 500; two
 * buttons get the shared StaticClickHandler instances. The binding comes from
 * LifecycleViewBindingProperty built on DemoBindingInflater and is read through the property
 * reference made in the static block. The FloatNoticeView created by the show button is kept in
 * noticeView, dismissed by hide, and dismissed and cleared in onDestroyView.
 */
package com.meta.box.ui.developer;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.meta.box.databinding.FragmentDemoBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.ui.view.floatnotice.FloatNoticeView;
import com.meta.box.util.extension.ViewExtKt;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DemoFragment extends BaseFragment {
    /**
     * Holds the KProperty for binding that getBinding hands to the delegate; its single entry sits
     * at index 0.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * Passing this as the ViewBindingHost lets DemoBindingInflater inflate with this fragment's
     * view-binding inflater.
     */
    private final LifecycleViewBindingProperty bindingDelegate = new LifecycleViewBindingProperty<>(new DemoBindingInflater(this));
    /**
     * Null until the show button is pressed. Each press replaces it with a new view, and hide and
     * onDestroyView act on the latest one only.
     */
    private FloatNoticeView noticeView;

    static {
        KProperty[] properties = new KProperty[1];
        // Describes the binding property by name and getter signature; Reflection.property1
        // registers it before it is stored in the array.
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DemoFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentDemoBinding;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public final FloatNoticeView getNoticeView() {
        return this.noticeView;
    }

    @Override
    public void init() {
        DemoFragment fragment = this;
        Button button = getBinding().btnLogin;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnLogin");
        // Kind mapping for DemoClickHandler: login 2, game detail 3, search 4, web 5, notice
        // dialog 6, simple dialog 7, login dialog 8, real-name dialog 9, player 10, build config
        // 0, permission 1.
        ViewExtKt.setOnThrottledClickListener(button, 500, new DemoClickHandler(2, this));
        Button button2 = getBinding().btnGameDetail;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.btnGameDetail");
        ViewExtKt.setOnThrottledClickListener(button2, 500, new DemoClickHandler(3, this));
        Button button3 = getBinding().btnSearch;
        Intrinsics.checkNotNullExpressionValue(button3, "binding.btnSearch");
        ViewExtKt.setOnThrottledClickListener(button3, 500, new DemoClickHandler(4, this));
        Button button4 = getBinding().btnWeb;
        Intrinsics.checkNotNullExpressionValue(button4, "binding.btnWeb");
        ViewExtKt.setOnThrottledClickListener(button4, 500, new DemoClickHandler(5, this));
        Button button5 = getBinding().btnDialog;
        Intrinsics.checkNotNullExpressionValue(button5, "binding.btnDialog");
        ViewExtKt.setOnThrottledClickListener(button5, 500, new DemoClickHandler(6, this));
        Button button6 = getBinding().btnSimpleDialog;
        Intrinsics.checkNotNullExpressionValue(button6, "binding.btnSimpleDialog");
        ViewExtKt.setOnThrottledClickListener(button6, 500, new DemoClickHandler(7, this));
        Button button7 = getBinding().btnLoginDialog;
        Intrinsics.checkNotNullExpressionValue(button7, "binding.btnLoginDialog");
        ViewExtKt.setOnThrottledClickListener(button7, 500, new DemoClickHandler(8, this));
        Button button8 = getBinding().btnRealNameDialog;
        Intrinsics.checkNotNullExpressionValue(button8, "binding.btnRealNameDialog");
        ViewExtKt.setOnThrottledClickListener(button8, 500, new DemoClickHandler(9, this));
        Button button9 = getBinding().btnPlayer;
        Intrinsics.checkNotNullExpressionValue(button9, "binding.btnPlayer");
        ViewExtKt.setOnThrottledClickListener(button9, 500, new DemoClickHandler(10, this));
        Button button10 = getBinding().btnBuildConfig;
        Intrinsics.checkNotNullExpressionValue(button10, "binding.btnBuildConfig");
        ViewExtKt.setOnThrottledClickListener(button10, 500, new DemoClickHandler(0, this));
        Button button11 = getBinding().btnPermission;
        Intrinsics.checkNotNullExpressionValue(button11, "binding.btnPermission");
        ViewExtKt.setOnThrottledClickListener(button11, 500, new DemoClickHandler(1, this));
        Button button12 = getBinding().btnMyGameDetail;
        Intrinsics.checkNotNullExpressionValue(button12, "binding.btnMyGameDetail");
        // btnMyGameDetail gets StaticClickHandler kind 0, which only checks the view and does
        // nothing else.
        ViewExtKt.setOnThrottledClickListener(button12, 500, StaticClickHandler.noOpHandler);
        Button button13 = getBinding().btnClearReliveConfig;
        Intrinsics.checkNotNullExpressionValue(button13, "binding.btnClearReliveConfig");
        // btnClearReliveConfig gets kind 1, which passes null to
        // ReliveAdManager.saveConfigInfoList.
        ViewExtKt.setOnThrottledClickListener(button13, 500, StaticClickHandler.clearReliveHandler);
        // Both float notice buttons use plain, unthrottled listeners that call the static helpers
        // with this fragment.
        getBinding().btnShowFloatNotice.setOnClickListener(view -> showFloatNotice(fragment, view));
        getBinding().btnHideFloatNotice.setOnClickListener(view -> hideFloatNotice(fragment, view));
    }

    /**
     * Resolves a Context from Koin's root scope and throws IllegalStateException if Koin has not
     * been started. It then creates the notice from that context and the host activity.
     * requireActivity throws if the fragment is not attached, and the view argument is unused.
     */
    private static final void showFloatNotice(DemoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Koin koinApplication = GlobalContext.INSTANCE.get();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        Context instance = (Context) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        fragment.setNoticeView(FloatNoticeView.create(instance, requireActivity, null));
    }

    private static final void hideFloatNotice(DemoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Dismisses only when a notice exists and leaves the field set. onDestroyView later calls
        // dismiss on the same view again and clears it.
        FloatNoticeView floatNoticeView = fragment.getNoticeView();
        if (floatNoticeView != null) {
            floatNoticeView.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses any notice still held and drops the reference so it does not outlive the
        // fragment's view.
        super.onDestroyView();
        FloatNoticeView floatNoticeView = this.noticeView;
        if (floatNoticeView != null) {
            floatNoticeView.dismiss();
        }
        this.noticeView = null;
    }

    public final void setNoticeView(FloatNoticeView floatNoticeView) {
        this.noticeView = floatNoticeView;
    }

    @Override
    public FragmentDemoBinding getBinding() {
        // Reads the binding through the delegate, passing this fragment and the property reference
        // from the static block.
        return (FragmentDemoBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public String getFragmentName() {
        return "DemoFragment";
    }

    @Override
    public void loadFirstData() {
    }
}
