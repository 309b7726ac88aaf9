/*
 * Shows a once-per-day notice dialog about youth limits and records that it was seen. show checks
 * a per-day flag in the key-value store and the app open count. It sends a show event and displays
 * the dialog only when today's flag is missing and the app has been opened more than once. init
 * connects four throttled click targets to ButtonActionHandler and turns the tail of the notice
 * text into a link to a web page. Any dismissal writes today's flag, so later show calls that day
 * return false, and then posts a fragment result under the tag.
 */
package com.meta.box.ui.youthslimit;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.interactor.H5PageConfigManager;
import app.account.storage.AppKvStore;
import app.account.storage.AppMetaStore;
import app.account.storage.YouthsLimitStore;
import app.analytics2.EventNames;
import app.navigation.WebNavigator;
import app.util.TimeUtils;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import com.meta.box.util.extension.ViewExtKt;
import kotlin.LazyKt;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogYouthsLimitNoticeBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentKt;

public final class YouthsLimitDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final String Tag = "youthsLimit";
    /**
     * Resolved on first use through MetaKVProvider, and SYNCHRONIZED makes a concurrent first
     * access build only one instance.
     */
    private final Lazy metaKV = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new MetaKVProvider(this, null, null));
    /**
     * Binding tied to the view lifecycle and created by BindingProvider.
     */
    private final LifecycleViewBindingProperty binding = new LifecycleViewBindingProperty(new BindingProvider(this));
    private final Lazy h5PageConfigInteractor = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new H5PageConfigProvider(this, null, null));
    public static final KProperty<Object>[] $$delegatedProperties;

    static {
        // Only slot 1 is filled, and getBinding reads that same slot, so the two indexes must
        // change together.
        KProperty[] properties = new KProperty[3];
        properties[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(YouthsLimitDialog.class), "binding", "getBinding()Lcom/meta/box/databinding/DialogYouthsLimitNoticeBinding;"));
        $$delegatedProperties = properties;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Creates a new dialog and passes it the caller's child fragment manager. It returns true
         * only when the checks in show pass and the dialog is displayed.
         */
        public final boolean showIfEligible(Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            YouthsLimitDialog dialog = new YouthsLimitDialog();
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
            return dialog.show(childFragmentManager);
        }
    }

    private final H5PageConfigManager getH5PageConfigInteractor() {
        return (H5PageConfigManager) this.h5PageConfigInteractor.getValue();
    }

    private final AppKvStore getMetaKV() {
        return (AppKvStore) this.metaKV.getValue();
    }

    private final void initLink() {
        CharSequence text = getBinding().tvNotice.getText();
        Intrinsics.checkNotNullExpressionValue(text, "str");
        int length = text.length();
        // the link runs from the first '\u300a' to the end of the notice
        int start = 0;
        // Scans linearly for the first opening bracket and leaves start at -1 if none is found.
        // For example, in a 30-character notice with the bracket at index 18, the spans cover 18
        // to 30.
        while (true) {
            if (start >= length) {
                start = -1;
                break;
            } else if ((text.charAt(start) == 12298) == true) {
                break;
            } else {
                start++;
            }
        }
        // end is the full text length, so the link and its colours run to the last character.
        int end = text.length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebNavigator webNavigator = WebNavigator.INSTANCE;
                YouthsLimitDialog dialog = YouthsLimitDialog.this;
                // Opens, through WebNavigator, the URL that the config manager returns for key 39.
                webNavigator.navigate(dialog, dialog.getH5PageConfigInteractor().getPageUrl(39L));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default drawing from super, then sets the background to white and
                // removes the underline that ClickableSpan draws by default.
                super.updateDrawState(ds);
                ds.bgColor = ContextCompat.getColor(YouthsLimitDialog.this.requireContext(), R.color.white);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_080D2D));
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white));
        // Colours the same range that the clickable span covers.
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(backgroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A TextView routes touches to a ClickableSpan only with LinkMovementMethod set, so
        // without it the link would do nothing.
        getBinding().tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvNotice.setText(spannableString);
    }

    private final void saveStatus() {
        // Marks today as seen by storing true under tipFlagKeyPrefix plus today's date string, the
        // same key that show reads.
        YouthsLimitStore youthsLimitStore = getMetaKV().getYouthsLimitStore();
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        String todayDateString = TimeUtils.getTodayDateString();
        Objects.requireNonNull(youthsLimitStore);
        Intrinsics.checkNotNullParameter(todayDateString, "flag");
        youthsLimitStore.mmkv.putBoolean(Intrinsics.stringPlus(youthsLimitStore.tipFlagKeyPrefix, todayDateString), true);
    }

    @Override
    public int gravity() {
        return 17;
    }

    @Override
    public void init() {
        TextView textView = getBinding().tvEnter;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvEnter");
        // Each target gets its own handler with the action code for its branch, and 500 is the
        // throttle value passed to the helper.
        ViewExtKt.setOnThrottledClickListener(textView, 500, new ButtonActionHandler(0, this));
        TextView textView2 = getBinding().tvKnow;
        Intrinsics.checkNotNullExpressionValue(textView2, "");
        ViewExtKt.setOnThrottledClickListener(textView2, 500, new ButtonActionHandler(1, this));
        View view = getBinding().viewSpace;
        Intrinsics.checkNotNullExpressionValue(view, "binding.viewSpace");
        ViewExtKt.setOnThrottledClickListener(view, 500, new ButtonActionHandler(2, this));
        ImageView imageView = getBinding().tvAdvice;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.tvAdvice");
        ViewExtKt.setOnThrottledClickListener(imageView, 500, new ButtonActionHandler(3, this));
        // Link setup runs after the listeners and works on tvNotice's text as inflated.
        initLink();
    }

    @Override
    public void loadFirstData() {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The flag is saved on every dismissal, whether it comes from a button, the space view or
        // the dialog being closed otherwise.
        saveStatus();
        super.onDismiss(dialogInterface);
        // Posts key Tag with a bundle mapping Tag to true, so a listener can learn that the notice
        // closed.
        FragmentKt.setFragmentResult(this, Tag, BundleKt.bundleOf(new Pair(Tag, Boolean.TRUE)));
    }

    public final boolean show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        YouthsLimitStore youthsLimitStore = getMetaKV().getYouthsLimitStore();
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        String todayDateString = TimeUtils.getTodayDateString();
        Objects.requireNonNull(youthsLimitStore);
        Intrinsics.checkNotNullParameter(todayDateString, "flag");
        boolean shown = false;
        // The first condition is that today's flag is absent, where a missing key reads as false.
        if (!youthsLimitStore.mmkv.getBoolean(Intrinsics.stringPlus(youthsLimitStore.tipFlagKeyPrefix, todayDateString), false)) {
            AppMetaStore crashStore = getMetaKV().getCrashStore();
            // The second condition is an app open count above 1. On the first launch, with a count
            // of 1, show returns false without displaying anything. With a count of 2 and no flag
            // for today, it sends the event, displays the dialog and returns true.
            if (((Number) crashStore.appOpenTimes.getValue(crashStore, AppMetaStore.delegatedProperties[1])).longValue() > 1L) {
                EventDescriptor event = EventNames.eventYouthsLimitDialogNoticeShow;
                AnalyticsTracker.INSTANCE.newEvent(event).send();
                // Calls the DialogFragment show overload that takes a tag, not this boolean
                // method.
                show(fragmentManager, Tag);
                shown = true;
            }
        }
        return shown;
    }

    @Override
    public DialogYouthsLimitNoticeBinding getBinding() {
        // Reads the delegated binding through property slot 1.
        return (DialogYouthsLimitNoticeBinding) this.binding.getValue(this, $$delegatedProperties[1]);
    }
}
