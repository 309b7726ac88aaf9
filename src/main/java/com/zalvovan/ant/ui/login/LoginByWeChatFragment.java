/*
 * Runs a login screen on top of BaseLoginFragment. onCreate sets the shared LoginViewModel's login
 * source to OTHER. initView wires the login row, the close icon and the agreement checkbox, fills
 * the agreement text, sends a show event and starts observing the view model's login callback.
 * CallFromArgs comes from the fragment's Bundle through WeChatArgsProvider, and the view binding
 * comes from WeChatBindingFactory. Taps on the two agreement links reach PrivacyLinkAction, which
 * calls the inherited openUserProtocol or openPrivacyProtocol.
 */
package com.zalvovan.ant.ui.login;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavArgsLazy;

import com.zalvovan.ant.R;
import com.meta.box.data.model.LoginSource;
import com.meta.box.util.extension.LifecycleCallback;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import shared.client.app.analytics.events.AnalyticsEvents;
import shared.client.app.ui.login.AgreeCheckListener;
import shared.client.app.ui.login.CallFromArgs;
import shared.client.app.ui.login.LoginStateObserver;
import kotlin.collections.MapsKt;
import shared.platform.analytics.Analytics;
import shared.platform.analytics.event.Event;
import shared.platform.analytics.event.EventBuilder;
import shared.platform.app.data.login.LoginUiEvent;
import shared.platform.app.databinding.FragmentWechatLoginBinding;
import shared.platform.app.ui.login.BaseLoginFragment;
import shared.platform.app.ui.login.LoginViewModel;
import shared.view.ext.ViewExtensions;

import unnamed.ViewClickAction;

public final class LoginByWeChatFragment extends BaseLoginFragment {
    /**
     * Holds the one KProperty for the binding delegate; getBinding passes element 0 to
     * bindingProperty.getValue, so this array and the static block must stay in step.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Turns the arguments Bundle into CallFromArgs on the first getValue and keeps that object;
     * WeChatArgsProvider throws IllegalStateException when the fragment has no arguments.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(CallFromArgs.class), new WeChatArgsProvider(this));
    /**
     * The binding comes from WeChatBindingFactory, which inflates fragment_wechat_login and throws
     * as soon as a required child view is absent.
     */
    public final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty(new WeChatBindingFactory(this));

    static {
        PropertyReference1Impl sVar = new PropertyReference1Impl(LoginByWeChatFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/FragmentWechatLoginBinding;", 0);
        Reflection.property1(sVar);
        delegatedProperties = new KProperty[]{sVar};
    }

    /**
     * Returns the same cached CallFromArgs that initView reads; on a fragment without arguments
     * the first call throws.
     */
    public static final CallFromArgs getArgs(LoginByWeChatFragment fragment) {
        return (CallFromArgs) fragment.args.getValue();
    }

    @Override
    public void initView() {
        LinearLayout linearLayout = getBinding().llLoginWechatLogin;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llLoginWechatLogin");
        // The login row gets ViewClickAction mode 0 and the close icon gets mode 1, both bound to
        // this fragment.
        ViewExtensions.setClickListener(linearLayout, 0, new ViewClickAction(0, this), 1);
        ImageView imageView = getBinding().ivClose;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivClose");
        ViewExtensions.setClickListener(imageView, 0, new ViewClickAction(1, this), 1);
        getBinding().cbAgreeLogin.setOnCheckedChangeListener(new AgreeCheckListener(this));
        Spannable privacyText = buildPrivacyText();
        TextView textView = getBinding().tvPrivacy;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvPrivacy");
        // LinkMovementMethod is the platform's way of passing taps on a TextView to the clickable
        // spans in its text, which the links from buildPrivacyText depend on.
        textView.setMovementMethod(new LinkMovementMethod());
        TextView textView2 = getBinding().tvPrivacy;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvPrivacy");
        textView2.setText(privacyText);
        AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
        Event event = AnalyticsEvents.WECHAT_LOGIN_SHOW;
        // Reading args here makes NavArgsLazy build CallFromArgs. Its posText is then sent as
        // pos_text with WECHAT_LOGIN_SHOW each time initView runs.
        String posText = ((CallFromArgs) this.args.getValue()).posText;
        Map map = MapsKt.mapOf(new Pair<>("pos_text", posText));
        Intrinsics.checkNotNullParameter(event, "event");
        EventBuilder eventBuilder = Analytics.instance.newEvent(event);
        eventBuilder.putAll(map);
        eventBuilder.send();
        LifecycleCallback<Function1<LoginUiEvent, Unit>> lifecycleCallback = getViewModel().loginCallback;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The callback is tied to getViewLifecycleOwner(), whose lifecycle ends when this
        // fragment's view is destroyed, with LoginStateObserver as its handler.
        lifecycleCallback.observe(viewLifecycleOwner, new LoginStateObserver(this));
    }

    /**
     * Joins three resource strings and a literal separator. Each segment starts at the builder's
     * length before its append and ends at start plus its length. With lengths 5 and 4 for the
     * first two strings, the user link covers 5 to 9, the separator sits at 9 and the privacy link
     * starts at 10.
     */
    public Spannable buildPrivacyText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = requireContext().getString(R.string.phone_login_reference);
        // A null or empty resource string throws NullPointerException, so every string used here
        // must exist and be non-empty.
        if (TextUtils.isEmpty(string)) {
            throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
        }
        builder.length();
        string.length();
        builder.append(string);
        String string2 = requireContext().getString(R.string.user_privacy_protocol);
        if (TextUtils.isEmpty(string2)) {
            throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
        }
        int length = builder.length();
        int length2 = string2.length() + length;
        builder.append(string2);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge stays
        // outside the span; mode 0 opens the user protocol.
        builder.setSpan(new BaseLoginFragment.ClickSpan(new PrivacyLinkAction(0, this)), length, length2, 33);
        if (TextUtils.isEmpty("、")) {
            throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
        }
        builder.length();
        "、".length();
        builder.append("、");
        String string3 = requireContext().getString(R.string.privacy_protocol);
        if (TextUtils.isEmpty(string3)) {
            throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
        }
        int length3 = builder.length();
        int length4 = string3.length() + length3;
        builder.append(string3);
        // Only the privacy link gets an UnderlineSpan, and it shares its range with the ClickSpan.
        // Mode 1 opens the privacy protocol.
        builder.setSpan(new UnderlineSpan(), length3, length4, 33);
        builder.setSpan(new BaseLoginFragment.ClickSpan(new PrivacyLinkAction(1, this)), length3, length4, 33);
        return builder;
    }

    @Override
    public FragmentWechatLoginBinding getBinding() {
        return (FragmentWechatLoginBinding) this.bindingProperty.getValue(this, delegatedProperties[0]);
    }

    @Override
    public String getPageName() {
        return "微信登录页面";
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LoginViewModel viewModel = getViewModel();
        // onCreate runs before the fragment creates its view, so the source is set before any view
        // setup. A null view model throws NullPointerException at requireNonNull.
        LoginSource source = LoginSource.OTHER;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(source, "loginSource");
        viewModel.loginSource = source;
    }
}
