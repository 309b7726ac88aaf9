/*
 * Reuses ProtocolDialogFragment's layout, callbacks and lazy H5 lookup for an updated-protocol
 * dialog. init first runs the parent's init, then sends a show event, resizes and restyles the
 * layout, and replaces the title and content with strings formatted with the app name. The
 * content's title mentions become four link spans, and the buttons get new
 * ProtocolButtonClickListener instances with this fragment as host.
 */
package com.meta.box.ui.protocol;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import com.meta.box.util.extension.ViewExtKt;

import com.meta.box.databinding.DialogProtocolFragmentBinding;
import com.zalvovan.ant.R;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UpdateProtocolDialogFragment extends ProtocolDialogFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Unlike getProtocol, this matches whole titles: 《, then the app name, then a fixed suffix.
     * Content must contain both titles, because a missing one gives index -1 and setSpan throws on
     * the invalid range.
     */
    private final CharSequence getUpdateProtocol(Fragment fragment, String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        String appName = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
        // Both the first and the last mention of each document title become links.
        int firstAgreementIndex = StringsKt.indexOf(content, "《" + appName + "用户协议》", 0, false);
        int lastAgreementIndex = StringsKt.lastIndexOf(content, "《" + appName + "用户协议》", StringsKt.getLastIndex(content), false);
        // Each span covers 11 characters from its match start, whatever the app name's length.
        // Example: a match at 20 gives a span from 20 to 31.
        spannableStringBuilder.setSpan(new UpdateUserAgreementFirstSpan(fragment, this), firstAgreementIndex, firstAgreementIndex + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UpdateUserAgreementLastSpan(fragment, this), lastAgreementIndex, lastAgreementIndex + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int firstPrivacyIndex = StringsKt.indexOf(content, "《" + appName + "隐私政策》", 0, false);
        int lastPrivacyIndex = StringsKt.lastIndexOf(content, "《" + appName + "隐私政策》", StringsKt.getLastIndex(content), false);
        spannableStringBuilder.setSpan(new UpdatePrivacyPolicyFirstSpan(fragment, this), firstPrivacyIndex, firstPrivacyIndex + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UpdatePrivacyPolicyLastSpan(fragment, this), lastPrivacyIndex, lastPrivacyIndex + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void init() {
        // super.init makes the dialog non-cancelable, fills the text through getProtocol and
        // registers the button listeners. The steps below overwrite the title, the text and the
        // listeners, so the parent's protocol string must still contain 《 and 》 for super.init to
        // succeed.
        super.init();
        EventDescriptor eventDescriptor = EventNames.showUpdateYhxyDialogOne;
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        DialogProtocolFragmentBinding binding = getBinding();
        // -1 is MATCH_PARENT for the width. The height is fixed at 333 dip converted to pixels,
        // and the left and right margins are 50 dip each.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, ViewExtKt.dipToPx(requireContext(), 333.0f));
        layoutParams.leftMargin = ViewExtKt.dipToPx(requireContext(), 50.0f);
        layoutParams.rightMargin = ViewExtKt.dipToPx(requireContext(), 50.0f);
        binding.ll.setLayoutParams(layoutParams);
        binding.scrollLayout.setVerticalScrollBarEnabled(false);
        String string = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
        TextView tvTitle = binding.tvTitle;
        String titleFormat = getString(R.string.update_protocol_title);
        Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.update_protocol_title)");
        // The title and content formats each take the app name as their single argument, and
        // String.format throws if a format asks for more arguments.
        String title = String.format(titleFormat, Arrays.copyOf(new Object[]{string}, 1));
        Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(format, *args)");
        tvTitle.setText(title);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is drawn at 16 sp.
        binding.tvTitle.setTextSize(2, 16.0f);
        String contentFormat = getString(R.string.update_protocol_content);
        Intrinsics.checkNotNullExpressionValue(contentFormat, "getString(R.string.update_protocol_content)");
        String content = String.format(contentFormat, Arrays.copyOf(new Object[]{string}, 1));
        Intrinsics.checkNotNullExpressionValue(content, "java.lang.String.format(format, *args)");
        binding.tvContent.setText(getUpdateProtocol(this, content));
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvNope = binding.tvNope;
        Intrinsics.checkNotNullExpressionValue(tvNope, "tvNope");
        // Registered with this fragment as host, so clicks run the agree and nope callbacks
        // inherited from ProtocolDialogFragment and then dismiss.
        ViewExtKt.setOnThrottledClickListener(tvNope, 500, new ProtocolButtonClickListener(0, this));
        TextView tvAgree = binding.tvAgree;
        Intrinsics.checkNotNullExpressionValue(tvAgree, "tvAgree");
        ViewExtKt.setOnThrottledClickListener(tvAgree, 500, new ProtocolButtonClickListener(1, this));
    }
}
