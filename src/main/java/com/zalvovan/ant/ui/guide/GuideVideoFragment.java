/*
 * Plays a guide video, then leaves the guide and reports whether it was completed or skipped. init
 * first checks GuideVideoSupport.readiness. If that check fails, init shows a toast, tells the
 * account view model when the source type is game, and finishes at once. Otherwise it builds a
 * colored tip, points the VideoView at guideVideo.mp4, attaches the prepared, completion and close
 * listeners, and registers a back callback. finishGuide sends the result event, may resume or
 * launch the app named in the arguments, and pops the back stack.
 */
package com.zalvovan.ant.ui.guide;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import kotlin.LazyKt;

import com.app.main.analytics.event.AnalyticsEvents;
import com.app.main.model.account.AccountViewModel;
import com.app.main.ui.guide.GuideVideoArgs;
import com.app.main.ui.guide.GuideVideoCompletionListener;
import com.app.main.ui.guide.GuideVideoPreparedListener;
import com.app.main.ui.guide.GuideVideoSupport;
import com.common.extension.ViewExtensions;
import com.zalvovan.ant.R;
import com.meta.analytics.Analytics;
import com.meta.analytics.event.AnalyticsEvent;
import com.meta.analytics.event.EventBuilder;
import com.meta.box.databinding.GuideVideoFragmentBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.SpannableTipBuilder;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import core.client.MetaCore;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.GuideVideoClickListener;

public final class GuideVideoFragment extends BaseFragment {
    public static final KProperty[] properties;
    /**
     * Starts false. finishGuide reports complete when it is true and skip otherwise.
     */
    public boolean isCompleted;
    /**
     * Parses the arguments bundle into GuideVideoArgs on the first getArgs call. The provider
     * throws if the fragment has no bundle.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(GuideVideoArgs.class), new GuideVideoFragment$ArgumentsProvider(this));
    public final Lazy accountViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GuideVideoFragment$AccountViewModelProvider(this, null, null));
    public final Lazy eventSender = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GuideVideoFragment$EventSenderProvider(this, null, null));
    /**
     * One Handler per fragment. onDestroyView removes all of its pending callbacks and messages,
     * so none run after the view is gone.
     */
    public final Lazy handler = LazyKt.lazy(GuideVideoFragment$HandlerProvider.instance);
    public final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty(new GuideVideoFragment$BindingInflater(this));
    /**
     * Enabled from creation, so a back press calls finishGuide instead of the default back
     * handling while it stays registered.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            KProperty[] kProperties = GuideVideoFragment.properties;
            GuideVideoFragment.this.finishGuide();
        }
    };

    static {
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(GuideVideoFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/GuideVideoFragmentBinding;", 0);
        Reflection.property1(bindingReference);
        properties = new KProperty[]{bindingReference};
    }

    @Override
    public void init() {
        // When the check fails the rest of init is skipped, so no listeners and no back callback
        // are attached.
        if (!GuideVideoSupport.readiness.check()) {
            ViewExtensions.showToast(this, (int) R.string.guide_video_not_prepared);
            // The account view model is told only when sourceType equals game. areEqual also
            // returns false for a null sourceType instead of throwing.
            if (Intrinsics.areEqual(getArgs().sourceType, "game")) {
                ((AccountViewModel) this.accountViewModel.getValue()).onGuideVideoUnavailable();
            }
            finishGuide();
            return;
        }
        Context context = getContext();
        // The tip is set only while a context is available, because the colors are resolved from
        // it.
        if (context != null) {
            // Four text pieces are appended, each followed by a color resolved from resources.
            SpannableTipBuilder spannableTipBuilder = new SpannableTipBuilder();
            spannableTipBuilder.addText(getString(R.string.guide_video_tip1));
            spannableTipBuilder.addColor(ContextCompat.getColor(context, (int) R.color.white));
            spannableTipBuilder.addText(getString(R.string.guide_video_tip2));
            spannableTipBuilder.addColor(ContextCompat.getColor(context, (int) R.color.color_F25542));
            spannableTipBuilder.addText(getString(R.string.guide_video_tip3));
            spannableTipBuilder.addColor(ContextCompat.getColor(context, (int) R.color.white));
            spannableTipBuilder.addText(getString(R.string.guide_video_tip4));
            spannableTipBuilder.addColor(ContextCompat.getColor(context, (int) R.color.color_FFB033));
            SpannableStringBuilder rawSpannable = spannableTipBuilder.spannable;
            TextView textView = getBinding().tvGuideTip;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvGuideTip");
            textView.setText(rawSpannable);
        }
        VideoView videoView = getBinding().playerView;
        // Plain concatenation, so videoDirectory must end with a path separator. For example,
        // "dir/" gives "dir/guideVideo.mp4".
        videoView.setVideoPath(GuideVideoSupport.videoDirectory + "guideVideo.mp4");
        getBinding().playerView.setOnPreparedListener(new GuideVideoPreparedListener(this));
        TextView textView2 = getBinding().tvTopCloseGuide;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvTopCloseGuide");
        // The top close text gets a GuideVideoClickListener built with 0, and the bottom one gets
        // one built with 1.
        ViewExtensions.setOnDebouncedClickListener(textView2, 0, new GuideVideoClickListener(0, this), 1);
        TextView textView3 = getBinding().tvBottomTipCloseGuide;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvBottomTipCloseGuide");
        ViewExtensions.setOnDebouncedClickListener(textView3, 0, new GuideVideoClickListener(1, this), 1);
        getBinding().playerView.setOnCompletionListener(new GuideVideoCompletionListener(this));
        ComponentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Bound to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and added again when init runs for a new view.
        requireActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backPressedCallback);
    }

    /**
     * Order matters: the result is reported first, then the app hand-off, then this screen is
     * popped.
     */
    public final void finishGuide() {
        AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
        AnalyticsEvent analyticsEvent = AnalyticsEvents.GUIDE_VIDEO_RESULT;
        // Example: if isCompleted is false, the event carries result=skip.
        Pair pair = new Pair("result", this.isCompleted ? "complete" : "skip");
        Pair[] pairArr = {pair};
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        Intrinsics.checkNotNullParameter(pairArr, "pairs");
        EventBuilder builder = Analytics.INSTANCE.track(analyticsEvent);
        // Copies each pair into the event builder; the array holds exactly one pair.
        for (int i = 0; i < 1; i++) {
            Pair pair2 = pairArr[i];
            builder.put((String) pair2.getFirst(), pair2.getSecond());
        }
        builder.send();
        boolean packageNameMissing = false;
        CharSequence charSequence = getArgs().packageName;
        // A null or empty packageName skips the app hand-off, but the back stack is still popped.
        if (charSequence == null || charSequence.length() == 0) {
            packageNameMissing = true;
        }
        if (!packageNameMissing) {
            // Asks the core client to resume or launch the package named in the arguments.
            MetaCore.get().resumeOrLaunchApp(getArgs().packageName);
        }
        // Removes this destination from the navigation back stack.
        FragmentKt.findNavController(this).popBackStack();
    }

    /**
     * Pending Handler work is cleared before the base class tears down the view, so nothing queued
     * on it runs afterwards.
     */
    @Override
    public void onDestroyView() {
        ((Handler) this.handler.getValue()).removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "新手引导视频界面";
    }

    /**
     * Does nothing; the video screen's setup happens in init.
     */
    @Override
    public void loadData() {
    }

    /**
     * Reads the arguments through NavArgsLazy, which parses the bundle on first access.
     */
    public final GuideVideoArgs getArgs() {
        return (GuideVideoArgs) this.args.getValue();
    }

    @Override
    public GuideVideoFragmentBinding getBinding() {
        // Goes through bindingProperty with the stored property reference. The first call inflates
        // the layout.
        return (GuideVideoFragmentBinding) this.bindingProperty.getValue(this, properties[0]);
    }
}
