/*
 * Shows a confirm-style dialog with optional title, content, left and right buttons and a state
 * image, and reports which button closed it. Builder collects the settings and buildArgs packs
 * them into a SimpleDialogFragmentArgs bundle; show adds the fragment directly to an activity,
 * while navigateTo opens it through the host fragment's navigation controller. Both register a
 * DialogResultListener for REQUEST_KEY on the activity's fragment manager. In the dialog, init
 * applies the arguments to the binding, ButtonClickListener stores LEFT or RIGHT in result and
 * dismisses, and onDismiss publishes result under RESULT_KEY.
 */
package com.meta.box.ui.dialog;

import com.meta.box.util.extension.ViewExtKt;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import app.dev.dialog.DialogResultListener;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogFragmentSimpleBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SimpleDialogFragment extends BaseDialogFragment {
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleDialogFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/DialogFragmentSimpleBinding;")};
    public static final Companion Companion = new Companion(null);
    /**
     * Binding is created by BindingInflater with this fragment as host and read through
     * getBinding.
     */
    private final LifecycleViewBindingProperty binding$delegate = new LifecycleViewBindingProperty(new BindingInflater(this));
    public static final int DISMISS = 2;
    public static final int LEFT = 0;
    public static final String REQUEST_KEY = "SimpleDialogFragment_Request_Key_Result";
    public static final String RESULT_KEY = "SimpleDialogFragment_Result_Key";
    public static final int RIGHT = 1;
    /**
     * Starts as DISMISS and is changed only by the button handlers to LEFT or RIGHT, so closing
     * the dialog by any other route reports DISMISS. It is package-private so ButtonClickListener
     * in the same package can write it.
     */
    int result = 2;

    private final int getTextColor(Context context, int textColor, boolean lightBackground) {
        // Zero or a negative value, such as the -1 the $default setters store, means no color was
        // chosen, and the fallback depends on the light-background flag; a positive value is
        // resolved as a color resource id through ContextCompat.
        if(textColor <= 0) {
            textColor = lightBackground?R.color.color_F8781B:R.color.color_080D2D;
        }

        return ContextCompat.getColor(context, textColor);
    }

    @Override
    public void init() {
        SimpleDialogFragmentArgs args = null;
        // With no arguments nothing is configured and every view keeps its layout defaults.
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            args = SimpleDialogFragmentArgs.Companion.fromBundle(arguments);
        }

        if(args != null) {
            View view = this.getBinding().title;
            Intrinsics.checkNotNullExpressionValue(view, "binding.title");
            boolean showTitle = args.getShowTitle();
            // Hidden views use GONE so they take no space in the layout.
            int titleVisibility = View.GONE;
            if(showTitle) {
                titleVisibility = View.VISIBLE;
            }

            view.setVisibility(titleVisibility);
            TextView textView = this.getBinding().title;
            String text = args.getTitle();
            // A null title or content becomes an empty string, while null button labels fall back
            // to fixed default labels further down.
            if(text == null) {
                text = "";
            }

            textView.setText(text);
            view = this.getBinding().content;
            Intrinsics.checkNotNullExpressionValue(view, "binding.content");
            boolean showContent = args.getShowContent();
            int visibility;
            if(showContent) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            view.setVisibility(visibility);
            textView = this.getBinding().content;
            text = args.getContent();
            if(text == null) {
                text = "";
            }

            textView.setText(text);
            view = this.getBinding().btnLeft;
            Intrinsics.checkNotNullExpressionValue(view, "binding.btnLeft");
            if(args.getShowLeftBtn()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            view.setVisibility(visibility);
            textView = this.getBinding().btnLeft;
            text = args.getLeftBtnText();
            if(text == null) {
                text = "取消";
            }

            textView.setText(text);
            // Text colors are applied only while the fragment has a context; without one the
            // buttons keep their layout colors.
            Context context = this.getContext();
            if(context != null) {
                this.getBinding().btnLeft.setTextColor(this.getTextColor(context, args.getLeftTextColor(), args.getLeftLightBackground()));
                this.getBinding().btnRight.setTextColor(this.getTextColor(context, args.getRightTextColor(), args.getRightLightBackground()));
            }

            view = this.getBinding().btnRight;
            Intrinsics.checkNotNullExpressionValue(view, "binding.btnRight");
            if(args.getShowRightBtn()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            view.setVisibility(visibility);
            textView = this.getBinding().btnRight;
            text = args.getRightBtnText();
            if(text == null) {
                text = "确定";
            }

            textView.setText(text);
            TextView button = this.getBinding().btnLeft;
            Intrinsics.checkNotNullExpressionValue(button, "binding.btnLeft");
            // Clicks go through ViewExtKt's throttled listener with an interval of 500; index 0
            // marks the left button and 1 the right, matching LEFT and RIGHT.
            ViewExtKt.setOnThrottledClickListener(button, 500, new ButtonClickListener(0, this));
            button = this.getBinding().btnRight;
            Intrinsics.checkNotNullExpressionValue(button, "binding.btnRight");
            ViewExtKt.setOnThrottledClickListener(button, 500, new ButtonClickListener(1, this));
            // A positive stateImgRes is both the image to show and the switch that makes ivState
            // visible; 0 leaves it hidden.
            if(args.getStateImgRes() > 0) {
                this.getBinding().ivState.setImageResource(args.getStateImgRes());
            }

            ImageView ivState = this.getBinding().ivState;
            Intrinsics.checkNotNullExpressionValue(ivState, "binding.ivState");
            boolean showState;
            if(args.getStateImgRes() > 0) {
                showState = true;
            } else {
                showState = false;
            }

            ViewExtKt.visible(ivState, showState, false);
        }

    }

    @Override
    public int marginHorizontal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example density 1.33
        // gives 63.84 + 0.5 = 64.34, which becomes 64.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
        // 48dp converted to pixels
        return (int) (displayMetrics.density * 48.0F + 0.5F);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // requireActivity throws if the fragment is no longer attached to an activity when this
        // runs.
        super.onDismiss(dialog);
        // Runs on each dismissal. REQUEST_KEY must match the key the listener is registered under
        // in show and navigateTo, both on the activity's fragment manager.
        requireActivity().getSupportFragmentManager().setFragmentResult(REQUEST_KEY, BundleKt.bundleOf(new Pair[]{new Pair(RESULT_KEY, Integer.valueOf(this.result))}));
    }

    @Override
    public DialogFragmentSimpleBinding getBinding() {
        return (DialogFragmentSimpleBinding)this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public int gravity() {
        return 17;
    }

    /**
     * Nothing to load, since all content comes from the arguments read in init.
     */
    @Override
    public void loadFirstData() {
    }

    /**
     * Mutable settings for one dialog. The constructor sets all four show flags and
     * rightLightBackground to true; every other field starts at null, false or 0.
     */
    public static final class Builder {
        public String title;
        public String content;
        public String leftBtnText;
        public boolean leftLightBackground;
        public int leftTextColor;
        public String rightBtnText;
        public int rightTextColor;
        public int stateImgRes;
        public Function0<Unit> leftClickListener;
        public Function0<Unit> rightClickListener;
        public Function1<? super Integer, Unit> resultCallback;
        public final Fragment fragment;
        public boolean showTitle;
        public boolean showContent;
        public boolean showLeftBtn;
        public boolean showRightBtn;
        public boolean rightLightBackground;

        public Builder() {
            // A builder made this way has no fragment, so navigateTo$default throws with it; show
            // is the path that works without one.
            this(null);
        }

        public Builder(Fragment fragment) {
            super();
            this.fragment = fragment;
            this.showTitle = true;
            this.showContent = true;
            this.showLeftBtn = true;
            this.showRightBtn = true;
            this.rightLightBackground = true;
        }

        /**
         * Mask bits mark omitted arguments: bit 1 sets content to null and bit 2 forces
         * showContent to true. For example mask 3 clears the content but keeps the view visible.
         */
        public static Builder setContent$default(Builder builder, String content, boolean showContent, int mask) {
            boolean contentVisible = showContent;
            if((mask & 2) != 0) {
                contentVisible = true;
            }

            String contentText = content;
            if((mask & 1) != 0) {
                contentText = null;
            }

            builder.content = contentText;
            builder.showContent = contentVisible;
            return builder;
        }

        public static Builder setLeftButton$default(Builder builder, String leftBtnText, boolean showLeftBtn, boolean leftLightBackground, int leftTextColor, int mask) {
            return setLeftButton(builder, leftBtnText, showLeftBtn, leftLightBackground, leftTextColor, mask);
        }

        /**
         * Bits 1, 2, 4 and 8 stand for omitted text, visibility, light background and color,
         * giving null, true, false and -1. For example mask 12 keeps the given text and visibility
         * but sets light background false and color -1, so getTextColor later picks color_080D2D.
         */
        public static Builder setLeftButton(Builder builder, String leftBtnText, boolean showLeftBtn, boolean leftLightBackground, int leftTextColor, int mask) {
            boolean showButton = showLeftBtn;
            if((mask & 2) != 0) {
                showButton = true;
            }

            boolean lightBackground = leftLightBackground;
            if((mask & 4) != 0) {
                lightBackground = false;
            }

            int textColor = leftTextColor;
            if((mask & 8) != 0) {
                textColor = -1;
            }

            String buttonText = leftBtnText;
            if((mask & 1) != 0) {
                buttonText = null;
            }

            builder.leftBtnText = buttonText;
            builder.showLeftBtn = showButton;
            builder.leftLightBackground = lightBackground;
            builder.leftTextColor = textColor;
            return builder;
        }

        public static void navigateTo$default(Builder builder, NavOptions navOptions, int mask) {
            // Requires a builder created with a fragment; if the activity is null or finishing, or
            // the fragment is detached, it returns without navigating or registering a listener.
            Fragment hostFragment = builder.fragment;
            if(hostFragment == null) {
                throw new IllegalStateException("fragment is null".toString());
            }

            FragmentActivity activity = hostFragment.getActivity();
            if(activity != null && !activity.isFinishing() && !builder.fragment.isDetached()) {
                Bundle bundle = builder.buildArgs();
                FragmentKt.findNavController(builder.fragment).navigate(R.id.dialog_simple, bundle, null);
                // The listener is bound to the host fragment's lifecycle but registered on the
                // activity's fragment manager, the same manager onDismiss sets the result on.
                activity.getSupportFragmentManager().setFragmentResultListener(SimpleDialogFragment.REQUEST_KEY, builder.fragment, new DialogResultListener(builder, activity));
            }
        }

        /**
         * Same mask scheme as setLeftButton, except an omitted light-background flag defaults to
         * true here, matching the constructor.
         */
        public static Builder setRightButton$default(Builder builder, String rightBtnText, boolean showRightBtn, boolean rightLightBackground, int rightTextColor, int mask) {
            boolean showButton = showRightBtn;
            if((mask & 2) != 0) {
                showButton = true;
            }

            boolean lightBackground = rightLightBackground;
            if((mask & 4) != 0) {
                lightBackground = true;
            }

            int textColor = rightTextColor;
            if((mask & 8) != 0) {
                textColor = -1;
            }

            String buttonText = rightBtnText;
            if((mask & 1) != 0) {
                buttonText = null;
            }

            builder.rightBtnText = buttonText;
            builder.showRightBtn = showButton;
            builder.rightLightBackground = lightBackground;
            builder.rightTextColor = textColor;
            return builder;
        }

        /**
         * Bit 1 sets the title to null and bit 2 forces it visible.
         */
        public static Builder setTitle$default(Builder builder, String title, boolean showTitle, int mask) {
            boolean titleVisible = showTitle;
            if((mask & 2) != 0) {
                titleVisible = true;
            }

            String titleText = title;
            if((mask & 1) != 0) {
                titleText = null;
            }

            builder.title = titleText;
            builder.showTitle = titleVisible;
            return builder;
        }

        public final Builder setResultCallback(Function1<? super Integer, Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.resultCallback = callback;
            return this;
        }

        /**
         * Only display settings go into the bundle; the click listeners and result callback stay
         * on this builder, which is handed to DialogResultListener.
         */
        public final Bundle buildArgs() {
            return (new SimpleDialogFragmentArgs(this.title, this.content, this.leftBtnText, this.rightBtnText, this.showTitle, this.showContent, this.showLeftBtn, this.showRightBtn, this.leftLightBackground, this.rightLightBackground, this.leftTextColor, this.rightTextColor, this.stateImgRes)).toBundle();
        }

        public final Builder setLeftClickListener(Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.leftClickListener = callback;
            return this;
        }

        public final void show(FragmentActivity activity, String tag) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(tag, "tag");
            // Does nothing at all if the activity is finishing.
            if(!activity.isFinishing()) {
                Bundle args = this.buildArgs();
                Fragment newFragment = new SimpleDialogFragment();

                newFragment.setArguments(args);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
                // Any fragment already under this tag is removed in the same transaction that adds
                // the new dialog, so repeated calls with one tag replace the dialog rather than
                // stack it.
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if(fragment != null) {
                    transaction.remove(fragment);
                }

                transaction.add(newFragment, tag).commit();
                // Setting a listener for REQUEST_KEY replaces any earlier one on this fragment
                // manager, so only the latest builder receives the result.
                activity.getSupportFragmentManager().setFragmentResultListener(SimpleDialogFragment.REQUEST_KEY, activity, new DialogResultListener(this, activity));
            }

        }

        public final Builder setRightClickListener(Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.rightClickListener = callback;
            return this;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            super();
        }
    }
}
