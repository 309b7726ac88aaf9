/*
 * Drives the guide screen with two gender images, four age-band labels and an enter button, all
 * reached through a binding that is created lazily. init fills the title, registers the views
 * under string keys, attaches debounced GuideClickListener instances, and sends a show event.
 * selectedGender and selectedAgeLevel start empty, and updateEnterButton enables the enter button
 * only when both are non-empty. The Koin-backed services are resolved on first read.
 */
package com.zalvovan.ant.ui.guide;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.LazyKt;

import com.app.main.analytics.event.AnalyticsEvents;
import com.common.extension.ViewExtensions;
import com.zalvovan.ant.R;
import com.meta.analytics.Analytics;
import com.meta.analytics.event.AnalyticsEvent;
import com.meta.box.databinding.FragmentGuideBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.GuideClickListener;

public final class GuideFragment extends BaseFragment {
    /**
     * Holds the property reference for binding, which getBinding passes to
     * LifecycleViewBindingProperty as the property key.
     */
    public static final KProperty[] properties;
    public final Lazy eventTracker = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GuideFragment$EventTrackerProvider(this, null, null));
    public final Lazy application = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GuideFragment$ApplicationProvider(this, null, null));
    /**
     * Creates the binding through GuideFragment$BindingInflater on the first getBinding call.
     */
    public final LifecycleViewBindingProperty bindingProperty = new LifecycleViewBindingProperty(new GuideFragment$BindingInflater(this));
    /**
     * Gender image views keyed by male and female. LinkedHashMap keeps insertion order, so
     * listeners are attached in that order.
     */
    public final Map<String, ImageView> genderViews = new LinkedHashMap();
    /**
     * Empty means no gender chosen. updateEnterButton calls length on it, so it must not become
     * null.
     */
    public String selectedGender = "";
    /**
     * Age-band labels keyed 0_15, 16_30, 31_50 and 51_999, kept in insertion order.
     */
    public final Map<String, TextView> ageLevelViews = new LinkedHashMap();
    /**
     * Empty means no age band chosen. Like selectedGender, it must stay non-null for
     * updateEnterButton.
     */
    public String selectedAgeLevel = "";

    static {
        // Describes binding by name and getter signature, so the delegate can be queried like a
        // Kotlin property.
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(GuideFragment.class, "binding", "getBinding()Lcom/meta/box/databinding/FragmentGuideBinding;", 0);
        Reflection.property1(bindingReference);
        properties = new KProperty[]{bindingReference};
    }

    @Override
    public void init() {
        // Fills the title format string with the app name.
        getBinding().tvGuideTitle.setText(getString(R.string.guide_title_format, new Object[]{getString(R.string.app_name)}));
        Map<String, ImageView> map = this.genderViews;
        ImageView imageView3 = getBinding().ivGuideBoy;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.ivGuideBoy");
        map.put("male", imageView3);
        Map<String, ImageView> map2 = this.genderViews;
        ImageView imageView4 = getBinding().ivGuideGirl;
        Intrinsics.checkNotNullExpressionValue(imageView4, "binding.ivGuideGirl");
        map2.put("female", imageView4);
        // Each gender image gets its own GuideClickListener built with 0 and this fragment,
        // attached through the debounced click helper.
        for (ImageView imageView5 : this.genderViews.values()) {
            ViewExtensions.setOnDebouncedClickListener(imageView5, 0, new GuideClickListener(0, this), 1);
        }
        Map<String, TextView> map3 = this.ageLevelViews;
        TextView textView = getBinding().tvSelectAgeLevelA;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSelectAgeLevelA");
        map3.put("0_15", textView);
        Map<String, TextView> map4 = this.ageLevelViews;
        TextView textView2 = getBinding().tvSelectAgeLevelB;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvSelectAgeLevelB");
        map4.put("16_30", textView2);
        Map<String, TextView> map5 = this.ageLevelViews;
        TextView textView3 = getBinding().tvSelectAgeLevelC;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvSelectAgeLevelC");
        map5.put("31_50", textView3);
        Map<String, TextView> map6 = this.ageLevelViews;
        TextView textView4 = getBinding().tvSelectAgeLevelD;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvSelectAgeLevelD");
        map6.put("51_999", textView4);
        for (TextView textView5 : this.ageLevelViews.values()) {
            // Age labels get listeners built with 1, and the enter button gets one built with 2.
            // One listener class thus serves all three view groups.
            ViewExtensions.setOnDebouncedClickListener(textView5, 0, new GuideClickListener(1, this), 1);
        }
        Button button = getBinding().btnGuideEnter;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnGuideEnter");
        ViewExtensions.setOnDebouncedClickListener(button, 0, new GuideClickListener(2, this), 1);
        AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
        AnalyticsEvent analyticsEvent = AnalyticsEvents.GUIDE_SHOW;
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        // Sent once per init call, after every listener is in place.
        Analytics.INSTANCE.track(analyticsEvent).send();
    }

    /**
     * Example: with selectedGender "male" and selectedAgeLevel "", the button stays disabled and
     * its text is color_333333. Once the age level is also "16_30", the button is enabled and its
     * text turns white.
     */
    public final void updateEnterButton() {
        boolean genderSelected = false;
        boolean ageLevelSelected = this.selectedAgeLevel.length() > 0;
        if (this.selectedGender.length() > 0) {
            genderSelected = true;
        }
        // Both selections are required. Either empty string leads to the disabled branch.
        if (genderSelected && ageLevelSelected) {
            Button button = getBinding().btnGuideEnter;
            Intrinsics.checkNotNullExpressionValue(button, "binding.btnGuideEnter");
            button.setEnabled(true);
            getBinding().btnGuideEnter.setTextColor(getResources().getColor(R.color.white));
            return;
        }
        Button button2 = getBinding().btnGuideEnter;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.btnGuideEnter");
        button2.setEnabled(false);
        getBinding().btnGuideEnter.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public String getPageName() {
        // Fixed page name for this screen.
        return "新手引导";
    }

    /**
     * Does nothing; this screen's setup happens in init.
     */
    @Override
    public void loadData() {
    }

    @Override
    public FragmentGuideBinding getBinding() {
        // Goes through bindingProperty with the stored property reference. The first call inflates
        // the layout.
        return (FragmentGuideBinding) this.bindingProperty.getValue(this, properties[0]);
    }
}
