/*
 * Runs a two-step phone binding flow inside one fragment. The user first enters a phone number on
 * a get-code page, then enters the SMS code on a code page, and the code is submitted as soon as
 * it reaches full length. A Koin-resolved BindPhoneViewModel performs the requests and reports
 * progress through a LiveData of (state, message) pairs. onBindPhoneStateChanged turns those pairs
 * into loading, toasts, page switches and navigation. currentPage records which page is shown, so
 * the toolbar back button can return from the code page before leaving the screen. A 60-second
 * timer that gates resending runs only while the code page is visible.
 */
package com.meta.box.ui.accountsetting;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;

import app.analytics2.EventNames;
import kotlin.LazyKt;
import app.interactor.AccountInteractor;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.util.NetworkMonitor;
import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.databinding.FragmentBindPhoneBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.ui.realname.RealNameFragmentArgs;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

/**
 * Behaviour forks on type, which is either TYPE_BIND or TYPE_CHANGE. Bind calls bindPhone on the
 * view model, and change calls changePhone with a duplicate-number check before any code is
 * requested.
 */
public final class BindPhoneFragment extends BaseFragment {
    public static final String PAGE_BIND_PHONE = "bind_phone_page";
    public static final String PAGE_GET_CODE = "get_code_page";
    public static final String TYPE_BIND = "bind";
    public static final String TYPE_CHANGE = "change";
    /**
     * Holds four slots, but only slot 2 is filled, and getBinding reads exactly that slot.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Set in onCreate from the navigation arguments; it stays null when no arguments were passed.
     */
    String type;
    /**
     * The view model is created on first use through Koin's factory, with this fragment as its
     * ViewModelStore owner, so it lives as long as the fragment.
     */
    private final Lazy bindPhoneViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> { ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(BindPhoneViewModel.class), null, null, null, this, null); return ViewModelResolverKt.resolveInstance(new ViewModelProvider(this, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter); });
    private final Lazy accountInteractor$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
    /**
     * Inflates the view binding lazily and ties it to the view lifecycle; only use getBinding
     * between view creation and view destruction.
     */
    private final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty(() -> FragmentBindPhoneBinding.inflate(viewBindingLayoutInflater()));
    /**
     * Created lazily on first access; switchPage and onDestroyView are the callers that touch it.
     */
    private final Lazy countDownTimer$delegate = LazyKt.lazy(() -> createCountDownTimer());
    /**
     * Starts on PAGE_GET_CODE, matching the switchPage call made first in init.
     */
    private String currentPage = PAGE_GET_CODE;
    private final TextWatcher phoneInputListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit of the phone field re-evaluates the clear icon and whether the get-code
            // button is enabled.
            inputForPhoneChange(s == null ? null : s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };
    private final TextWatcher codeInputListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit of the code field checks for a complete code, which may immediately
            // trigger bindPhone.
            inputForPhoneCodeChange(s == null ? null : s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    static {
        // Sized to four entries so the binding property keeps index 2, the index getBinding passes
        // to the delegate.
        KProperty[] kPropertyArr = new KProperty[4];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BindPhoneFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentBindPhoneBinding;");
        // Slot 2 holds the property of the binding delegate.
        kPropertyArr[2] = Reflection.property1(propertyReference1Impl);
        $$delegatedProperties = kPropertyArr;
        Companion = new Companion(null);
    }

    private static void onNavigationClick(BindPhoneFragment bindPhoneFragment, View view) {
        bindPhoneFragment.goBack();
    }

    /**
     * The state's ordinal selects the branch. 0 shows the loading view, 1 handles a successful
     * bind, 2 means the code was sent, 3 reports a failure with the pair's message, and 4 handles
     * cancellation.
     */
    private static void onBindPhoneStateChanged(BindPhoneFragment bindPhoneFragment, Pair pair) {
        LoadingView loadingView = bindPhoneFragment.getBinding().vLoading;
        // The loading view is hidden first for every state; only ordinal 0 makes it visible again
        // below.
        ViewExtKt.gone(loadingView);
        int ordinal = ((BindPhoneViewModel.BindState) pair.getFirst()).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                ViewExtKt.toast(bindPhoneFragment, "绑定成功");
                // The screen is popped before any follow-up screen is opened, so the real-name
                // page replaces this screen rather than stacking above it.
                FragmentKt.findNavController(bindPhoneFragment).popBackStack();
                EventNames eventNames = EventNames.instance;
                EventDescriptor eventDescriptor = EventNames.eventBindPhoneSuccess;
                AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
                // The real-name page is opened only when the account reports no ID card bound.
                if (!bindPhoneFragment.getAccountInteractor().isIdCardBound()) {
                    Bundle bundle = new RealNameFragmentArgs(null, 0, -1, true).toBundle();
                    FragmentKt.findNavController(bindPhoneFragment).navigate(R.id.realName, bundle, null);
                }
            } else if (ordinal == 2) {
                // The code page is entered only after the view model reports the code as sent, and
                // this also starts the resend countdown.
                bindPhoneFragment.switchPage(PAGE_BIND_PHONE);
                ViewExtKt.toast(bindPhoneFragment, "验证码已发送");
            } else if (ordinal == 3) {
                EventDescriptor eventDescriptor2 = EventNames.eventBindPhoneFailed;
                AnalyticsTracker.INSTANCE.newEvent(eventDescriptor2).send();
                LoadingView loadingView2 = bindPhoneFragment.getBinding().vLoading;
                ViewExtKt.gone(loadingView2);
                // The failure toast shows the second element of the pair as the server or
                // view-model message.
                ViewExtKt.toast(bindPhoneFragment, (String) pair.getSecond());
            } else if (ordinal == 4) {
                LoadingView loadingView3 = bindPhoneFragment.getBinding().vLoading;
                ViewExtKt.gone(loadingView3);
                ViewExtKt.toast(bindPhoneFragment, "取消绑定");
            }
        } else {
            LoadingView loadingView4 = bindPhoneFragment.getBinding().vLoading;
            ViewExtKt.visible(loadingView4, true, false);
            bindPhoneFragment.getBinding().vLoading.showLoading(false);
        }
    }

    private static Unit onClearPhoneClick(BindPhoneFragment bindPhoneFragment, View view) {
        bindPhoneFragment.getBinding().inputPhone.setText(null);
        return Unit.INSTANCE;
    }

    private static Unit onGetCodeClick(BindPhoneFragment bindPhoneFragment, View view) {
        // The analytics event depends on type. Any value other than "change", including null,
        // counts as a bind click.
        EventDescriptor eventDescriptor = Intrinsics.areEqual(bindPhoneFragment.type, "change") ? EventNames.eventClickChangePhoneNext : EventNames.eventClickBindPhoneNext;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        // Get-code and resend both go through getPhoneCode, so validation, the network check and
        // the loading view are shared.
        bindPhoneFragment.getPhoneCode();
        return Unit.INSTANCE;
    }

    private static Unit onResendClick(BindPhoneFragment bindPhoneFragment, View view) {
        EventDescriptor eventDescriptor = Intrinsics.areEqual(bindPhoneFragment.type, "change") ? EventNames.eventClickChangePhoneResend : EventNames.eventClickBindPhoneResend;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        bindPhoneFragment.getPhoneCode();
        return Unit.INSTANCE;
    }

    /**
     * Reached from the code listener once the code has full length. Without network it only
     * toasts, and the user must edit the code again to retry.
     */
    private final void bindPhone() {
        if (!NetworkMonitor.INSTANCE.isNetworkAvailable()) {
            ViewExtKt.toast(this, R.string.net_unavailable);
            return;
        }
        Editable text = getBinding().inputCode.getText();
        // Defaults to an empty string so the view model never receives a null code.
        String code = "";
        if (text != null) {
            String codeText = text.toString();
            if (codeText != null) {
                code = codeText;
            }
        }
        // When type is neither "bind" nor "change", for example null, nothing is sent.
        if (Intrinsics.areEqual(type, "bind")) {
            getBindPhoneViewModel().bindPhone(getBinding().inputPhone.getPhoneText(), code);
        } else if (Intrinsics.areEqual(type, "change")) {
            getBindPhoneViewModel().changePhone(getBinding().inputPhone.getPhoneText(), code);
        }
    }

    /**
     * Validates before requesting a code. For example, "13812345678" is 11 digits starting with 1
     * and passes, while "23812345678" or a 10-digit number is rejected with the retry toast.
     */
    final void getPhoneCode() {
        boolean matches;
        String phoneText = getBinding().inputPhone.getPhoneText();
        if (phoneText == null) {
            matches = false;
        } else {
            matches = phoneText.length() > 0;
            if (matches) {
                matches = Pattern.matches("^[1]\\d{10}$", phoneText);
            }
        }
        if (!matches) {
            ViewExtKt.toast(this, R.string.phone_login_toast_phone_again);
        } else if (!NetworkMonitor.INSTANCE.isNetworkAvailable()) {
            ViewExtKt.toast(this, R.string.net_unavailable);
        } else {
            MetaUserInfo value = getAccountInteractor().getUserInfo().getValue();
            // Applies only to a change: requesting a code for the number already on the account is
            // refused before any request is made.
            if (Intrinsics.areEqual(value == null ? null : value.getPhoneNumber(), phoneText) && Intrinsics.areEqual(type, "change")) {
                ViewExtKt.toast(this, R.string.account_change_phone_same_error);
                return;
            }
            LoadingView loadingView = getBinding().vLoading;
            // Loading becomes visible before the request; onBindPhoneStateChanged hides it when
            // the next state arrives.
            ViewExtKt.visible(loadingView, true, false);
            getBindPhoneViewModel().getCode(phoneText);
        }
    }

    private final AccountInteractor getAccountInteractor() {
        return (AccountInteractor) accountInteractor$delegate.getValue();
    }

    /**
     * For a change, the current account number is formatted into the description, and a missing
     * user info passes null as the format argument. A bind shows a fixed sentence instead.
     */
    private final String getBindPageDesc() {
        String desc;
        if (Intrinsics.areEqual(type, "change")) {
            String string = getString(R.string.change_phone_desc);
            Object[] objArr = new Object[1];
            MetaUserInfo value = getAccountInteractor().getUserInfo().getValue();
            objArr[0] = value == null ? null : value.getPhoneNumber();
            desc = String.format(string, Arrays.copyOf(objArr, 1));
        } else {
            desc = "为了你的帐号安全，请绑定手机号";
        }
        return desc;
    }

    private final BindPhoneViewModel getBindPhoneViewModel() {
        return (BindPhoneViewModel) bindPhoneViewModel$delegate.getValue();
    }

    private final CountDownTimer getCountDownTimer() {
        return (CountDownTimer) countDownTimer$delegate.getValue();
    }

    /**
     * Back from the code page returns to the get-code page, which also cancels the countdown. Only
     * from the get-code page is the screen actually popped.
     */
    private final void goBack() {
        if (Intrinsics.areEqual(currentPage, PAGE_BIND_PHONE)) {
            switchPage(PAGE_GET_CODE);
        } else {
            // The close event is sent only for a change; a plain bind sends no event on leaving.
            if (Intrinsics.areEqual(type, "change")) {
                EventNames eventNames = EventNames.instance;
                EventDescriptor eventDescriptor = EventNames.eventClickChangePhoneClose;
                AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
            }
            FragmentKt.findNavController(this).popBackStack();
        }
    }

    private final void inputForPhoneChange(String phone) {
        FragmentBindPhoneBinding binding = getBinding();
        AppCompatImageView appCompatImageView = binding.ivGetCodeClear;
        boolean hasText = true;
        // The clear icon is visible only when the phone field is non-empty.
        ViewExtKt.visible(appCompatImageView, !TextUtils.isEmpty(phone), false);
        if (phone == null) {
            hasText = false;
        }
        // The length is turned into decimal text and compared as a string with the resource value.
        // For example, a 13-character input yields "13", and a null phone yields "null".
        if (Intrinsics.areEqual(String.valueOf(hasText ? Integer.valueOf(phone.length()) : null), getString(R.string.phone_login_length_contain_space))) {
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setBackgroundResource(R.drawable.shape_get_verifacation_able);
            return;
        }
        // Any other length disables the button again, so deleting a character after a match turns
        // it off.
        binding.tvGetCode.setEnabled(false);
        binding.tvGetCode.setBackgroundResource(R.drawable.shape_get_verifacation_unable);
    }

    private final void inputForPhoneCodeChange(String code) {
        // Ignores edits arriving while the fragment is not attached, since bindPhone needs
        // resources and the view model.
        if (isAdded()) {
            // Binds as soon as the code has its full length.
            boolean complete = false;
            if (code != null) {
                int length = code.length();
                String string = getString(R.string.phone_login_phone_code_length);
                // The resource string is parsed as an integer each time, so it must hold a plain
                // decimal number or parseInt throws.
                if (length == Integer.parseInt(string)) {
                    complete = true;
                }
            }
            if (complete) {
                bindPhone();
            }
        }
    }

    /**
     * Applies all state of a page together: the title, which container is visible, which field can
     * take focus, the description text and the countdown.
     */
    private final void switchPage(String page) {
        boolean isGetCodePage = Intrinsics.areEqual(page, PAGE_GET_CODE);
        // Recorded before the UI changes so goBack reads the page that is about to be shown.
        currentPage = page;
        FragmentBindPhoneBinding binding = getBinding();
        binding.tvTitle.setText(isGetCodePage ? getPageName() : getString(R.string.phone_code_title));
        ConstraintLayout constraintLayout = binding.vGetCode;
        ViewExtKt.visible(constraintLayout, isGetCodePage, false);
        ConstraintLayout constraintLayout2 = binding.vBindPhone;
        ViewExtKt.visible(constraintLayout2, !isGetCodePage, false);
        // Focusability is switched along with visibility, so the hidden field cannot keep focus or
        // keyboard input.
        EditText editText = binding.inputPhone;
        editText.setFocusable(isGetCodePage);
        editText.setFocusableInTouchMode(isGetCodePage);
        if (isGetCodePage) {
            editText.requestFocus();
        } else {
            editText.clearFocus();
        }
        EditText editText2 = binding.inputCode;
        editText2.setFocusable(!isGetCodePage);
        editText2.setFocusableInTouchMode(!isGetCodePage);
        if (isGetCodePage) {
            editText2.clearFocus();
        } else {
            editText2.requestFocus();
        }
        // The description on the code page is rebuilt on each switch from the current phone field,
        // so it reflects the number the code was sent to.
        if (!isGetCodePage) {
            Context context = getContext();
            if (context != null) {
                // Reminder text followed by the phone number, each in its own color.
                TextView textView = binding.tvBindDesc;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                CharSequence text = getString(R.string.phone_code_verifaction_remind);
                if (!TextUtils.isEmpty(text)) {
                    int remindStart = spannableStringBuilder.length();
                    int remindLength = text.length();
                    spannableStringBuilder.append(text);
                    // The span covers exactly the text just appended, from the old length to the old
                    // length plus the text length.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_666666)), remindStart, remindLength + remindStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CharSequence phoneText = binding.inputPhone.getPhoneText();
                    if (!TextUtils.isEmpty(phoneText)) {
                        int phoneStart = spannableStringBuilder.length();
                        int phoneLength = phoneText.length();
                        spannableStringBuilder.append(phoneText);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), phoneStart, phoneLength + phoneStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableStringBuilder);
                    } else {
                        // Both the reminder text and the phone text must be non-empty; otherwise
                        // this throws instead of setting the description.
                        throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
                    }
                } else {
                    throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
                }
            }
        }
        // Entering the code page restarts the 60-second countdown and leaving it cancels it, so
        // the countdown never runs on the get-code page.
        if (isGetCodePage) {
            getCountDownTimer().cancel();
        } else {
            getCountDownTimer().start();
        }
    }

    @Override
    public String getFragmentName() {
        // Only "bind" yields the bind name; "change", null and any other value yield the change
        // name.
        return Intrinsics.areEqual(type, "bind") ? "绑定手机号页面" : "更换手机号页面";
    }

    public final String getPageName() {
        String string;
        // Like getFragmentName, any type other than "bind" falls to the change title.
        if (Intrinsics.areEqual(type, "bind")) {
            string = getString(R.string.bind_phone);
        } else {
            string = getString(R.string.change_phone_title);
        }
        return string;
    }

    /**
     * Shows the get-code page, wires the listeners and subscribes to the view-model state. Each
     * click handler is throttled to one click per 500 ms, and the observer is bound to the view
     * lifecycle so it stops with the view.
     */
    @Override
    public void init() {
        FragmentBindPhoneBinding binding = getBinding();
        switchPage(PAGE_GET_CODE);
        binding.tvTitle.setText(getPageName());
        binding.tvGetCodeDesc.setText(getBindPageDesc());
        binding.vToolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        TextView textView = binding.tvGetCode;
        ViewExtKt.setOnThrottledClickListener(textView, 500, view -> onGetCodeClick(this, view));
        AppCompatImageView appCompatImageView = binding.ivGetCodeClear;
        ViewExtKt.setOnThrottledClickListener(appCompatImageView, 500, view -> onClearPhoneClick(this, view));
        TextView textView2 = binding.tvResend;
        ViewExtKt.setOnThrottledClickListener(textView2, 500, view -> onResendClick(this, view));
        // Both watchers are added after switchPage, so its focus changes do not fire them before
        // they are set up.
        binding.inputCode.addTextChangedListener(codeInputListener);
        binding.inputPhone.addTextChangedListener(phoneInputListener);
        getBindPhoneViewModel().getBindPhoneLiveData().observe(getViewLifecycleOwner(), pair -> onBindPhoneStateChanged(this, pair));
    }

    @Override
    public void loadFirstData() {
    }

    /**
     * type is read before super.onCreate, so it is already set when the base class runs its own
     * setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = BindPhoneFragmentArgs.Companion.fromBundle(arguments).getType();
        }
        super.onCreate(bundle);
    }

    /**
     * The timer is cancelled after the view is destroyed, so no tick or finish callback touches a
     * binding that is gone. This access creates the timer if it was never started.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CountDownTimer) countDownTimer$delegate.getValue()).cancel();
    }

    /**
     * Runs 60000 ms in 1000 ms steps. Each tick disables resend and shows the remaining seconds,
     * and finishing re-enables it with the resend text.
     */
    private final CountDownTimer createCountDownTimer() {
        return new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                getBinding().tvResend.setEnabled(true);
                getBinding().tvResend.setText(getString(R.string.phone_login_get_send_again));
                getBinding().tvResend.setBackgroundResource(R.drawable.shape_get_verifacation_able);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For example, 59500 ms left shows 59, and anything
                // under 1000 ms gives 0, which shows the resend text while the button stays
                // disabled.
                long seconds = millisUntilFinished / 1000;
                getBinding().tvResend.setEnabled(false);
                getBinding().tvResend.setText(seconds > 0L
                        ? getString(R.string.phone_login_get_send_time_count_down, Long.valueOf(seconds))
                        : getString(R.string.phone_login_get_send_again));
                getBinding().tvResend.setBackgroundResource(R.drawable.shape_get_verifacation_unable);
            }
        };
    }

    @Override
    public FragmentBindPhoneBinding getBinding() {
        // Passes the property in slot 2, which the static initializer filled with the binding
        // reference.
        return (FragmentBindPhoneBinding) binding$delegate.getValue(this, $$delegatedProperties[2]);
    }
}
