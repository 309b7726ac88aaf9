/*
 * A full-screen ad end card whose layout, button texts, colors and attention animation are all
 * chosen by one integer page style. bindData reads that style from the ad's style config, inflates
 * the matching layout, fills icon, title, intro, rating and comment count, wires up the clickable
 * views and applies the style. animateIn slides the page in from the right, starts the style's
 * animation on the progress bar, turns on download updates and then schedules the close icon.
 * After that, onDownloadProgress drives the progress bar and button text. The shared animator
 * field and the drawable-swap fields carry state between these calls. bindData must run before
 * animateIn and before any progress update.
 */
package com.meta.android.bobtail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ad.render.ButtonTextProvider;
import com.meta.android.bobtail.ad.render.RandomParams;
import com.meta.android.bobtail.util.DelayedTasks;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.StringUtil2;
import com.meta.android.bobtail.util.ViewTints;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.common.image.ImageLoader;
import com.meta.android.solvario.manager.bean.base.AdStyleConfigBean;
import com.meta.android.solvario.manager.bean.base.AdTemplateBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.download.PlayCounter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.bumptech.glide.Glide;

/**
 * Holds one page style (0 by default, used when the ad has no style config), and that value
 * selects the layout, button texts and colors, and animation. Clicks and touches on the registered
 * views are reported through Listener2, with one AdInteractionInfo object that is reused for every
 * report.
 */
public class EndingPageView extends LinearLayout {

    /**
     * Set in bindData; notifyClick and onCloseClick do nothing while it is null.
     */
    private Listener2 listener;
    private AdTemplateBean adModel;

    private ImageView closeView;

    private LinearLayout contentLayout;
    private ImageView iconView;
    private TextView titleView;

    private TextView introView;
    private RatingBar ratingView;

    private TextView commentsView;

    /**
     * The main call-to-action button; download progress is drawn into it and its text switches
     * between the button text, the download text and the install text.
     */
    private TextProgressBar progressBar;
    private Button detailButton;
    private TextView getNowView;

    /**
     * Shared by the pulse, scale and rotation animations; starting any of them first ends the one
     * stored here, so only one runs at a time on the page.
     */
    private ObjectAnimator animator;

    /**
     * The last view passed to notifyClick; swapProgressDrawable uses it to decide how the progress
     * bar should look while a download started elsewhere is running.
     */
    private View clickedView;
    private ButtonTextProvider textLoader;
    private AdStyleConfigBean styleConfig;
    /**
     * Filled by bindClickableViews and may hold null entries when an id is not in the inflated
     * layout; initClickableViews skips those.
     */
    private final List<View> clickableViews = new ArrayList<>();

    /**
     * One instance for the page: each touch overwrites its coordinates and times, and the same
     * object is passed to every listener callback.
     */
    private final AdInteractionInfo interactionInfo = new AdInteractionInfo();
    /**
     * Any value outside 0–12 falls through to the default layout and default texts.
     */
    private int pageStyle = 0x00;

    public EndingPageView(Context context) {
        super(context);
    }

    public EndingPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EndingPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners(View view) {
        // The touch listener returns false, so the view's normal click handling still runs, and
        // the down and up data is already recorded when notifyClick fires.
        view.setOnTouchListener((v, event) -> handleTouch(view, v, event));
        view.setOnClickListener(this::notifyClick);
    }

    /**
     * 仅做动画效果
     */
    private void startPulseAnimation(View view, float endScale, float startScale, long durationTime) {
        // One cycle rises to startScale at 5%, then alternates between 1.0 and endScale every 10%
        // and holds 1.0 from 95%. With style 0's arguments (0.9, 1.3, 2000 ms), the view reaches
        // 1.3 at 100 ms, 1.0 at 300 ms and 0.9 at 500 ms, and keeps bouncing until 1900 ms.
        if (view == null) {
            return;
        }
        // 创建两个动画属性：缩放动画
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.05f, startScale),
                Keyframe.ofFloat(0.15f, 1.0f),
                Keyframe.ofFloat(0.25f, endScale),
                Keyframe.ofFloat(0.35f, 1.0f),
                Keyframe.ofFloat(0.45f, endScale),
                Keyframe.ofFloat(0.55f, 1.0f),
                Keyframe.ofFloat(0.65f, endScale),
                Keyframe.ofFloat(0.75f, 1.0f),
                Keyframe.ofFloat(0.85f, endScale),
                Keyframe.ofFloat(0.95f, 1.0f)
        );

        // Same keyframes as X, so the view scales uniformly.
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.05f, startScale),
                Keyframe.ofFloat(0.15f, 1.0f),
                Keyframe.ofFloat(0.25f, endScale),
                Keyframe.ofFloat(0.35f, 1.0f),
                Keyframe.ofFloat(0.45f, endScale),
                Keyframe.ofFloat(0.55f, 1.0f),
                Keyframe.ofFloat(0.65f, endScale),
                Keyframe.ofFloat(0.75f, 1.0f),
                Keyframe.ofFloat(0.85f, endScale),
                Keyframe.ofFloat(0.95f, 1.0f)
        );

        // 停止上一次的动效
        if (animator != null) {
            // end() jumps the old animation to its final keyframe (scale 1.0), so the previous
            // target is not left enlarged or shrunk.
            animator.end();
            animator = null;
        }
        // 创建动画
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                scaleXValuesHolder,
                scaleYValuesHolder
        );
        if (animator != null) {
            // 动画时长
            animator.setDuration(durationTime);
            //设置动画执行模式：重复运行
            animator.setRepeatMode(ObjectAnimator.RESTART);
            //设置重复次数：-1代表无限次
            animator.setRepeatCount(-1);
            // 启动动画
            animator.start();
        }
    }

    /**
     * One cycle goes 1.0, then endScale, then back to 1.0. For styles 5, 7 and 9 (1.2, 1500 ms),
     * the view reaches 1.2 at 750 ms and returns at 1500 ms, using the animator's default
     * interpolator, and restarts forever.
     */
    private void startScaleAnimation(View view, float endScale, long durationTime) {
        if (view == null) {
            return;
        }
        float startScale = 1.0F;
        float min = startScale;
        float max = endScale;
        // 创建两个动画属性：缩放动画
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, min, max, min);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, min, max, min);

        // 停止上一次的动效
        if (animator != null) {
            // Because the old animation ends on its rest value, the earlier view is left at normal
            // size before the new animation takes over.
            animator.end();
            animator = null;
        }
        // 创建动画
        animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXValuesHolder, scaleYValuesHolder);
        // 动画时长
        animator.setDuration(durationTime);
        //设置动画执行模式：重复运行
        animator.setRepeatMode(ObjectAnimator.RESTART);
        //设置重复次数：-1代表无限次
        animator.setRepeatCount(-1);
        // 启动动画
        animator.start();
    }

    /**
     * Saved by swapProgressDrawable so restoreProgressDrawable can undo the swap; both are cleared
     * after a restore.
     */
    private Drawable originalProgressDrawable;
    private Drawable backgroundDrawable;

    /**
     * Tints with the color at `index` in the video page config's button color list. A missing
     * config, a list shorter than index + 1 or a color string Color.parseColor rejects leaves the
     * view unchanged; the last case is caught and logged.
     */
    private void applyButtonColor(View view, int index) {
        if (view == null) {
            return;
        }
        if (adModel != null) {
            try {
                AdStyleConfigBean adStyleConfigBean = adModel.getAdStyleConfigBean();
                if (adStyleConfigBean == null || adStyleConfigBean.getVideoPageConfig() == null) {
                    return;
                }
                List<String> buttonColorList = adStyleConfigBean.getVideoPageConfig().getButtonColors();
                if (buttonColorList != null && buttonColorList.size() > index) {
                    ViewTints.applyTint(view, Color.parseColor(buttonColorList.get(index)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A map from the config manager for this style takes precedence over the ad's own ending
     * clickable map. This reads adModel, so it must run after bindData has stored it and after
     * initView has inflated the layout.
     */
    private void initClickableViews() {
        Map<String, Boolean> interactClickViewMap = AdConfigManager.getInstance().getClickableViewMap(pageStyle);
        if (interactClickViewMap == null) {
            interactClickViewMap = adModel.getEndingClickableView().getClickableMap();
        }
        bindClickableViews(interactClickViewMap);
        for (View view : clickableViews) {
            if (view != null) {
                bindClickListeners(view);
            }
        }
    }

    /**
     * Map keys are field names of the generated id class, resolved by reflection. A key with no
     * such field is logged and skipped, and a false value skips the key. The three default views
     * are always appended afterwards, so a view named in the map as well appears twice and simply
     * gets its listeners set again.
     */
    private void bindClickableViews(Map<String, Boolean> interactClickViewMap) {
        //自定义可点击view
        if (interactClickViewMap != null) {
            for (Map.Entry<String, Boolean> buttonIdMap : interactClickViewMap.entrySet()) {
                String buttonName = buttonIdMap.getKey();
                boolean isClickable = buttonIdMap.getValue();
                int viewId = -1;
                if (isClickable) {
                    try {
                        // getField only finds public fields of the id class, and getInt(null)
                        // reads the static id value.
                        Field field = R.id.class.getField(buttonName);
                        viewId = field.getInt(null);
                        clickableViews.add(findViewById(viewId));
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //默认可点击view
        clickableViews.add(findViewById(R.id.solvario_end_page_text_progress_bar));
        clickableViews.add(findViewById(R.id.detailBtn));
        clickableViews.add(findViewById(R.id.end_page_get_now));
    }

    /**
     * Records raw screen and view-local coordinates for both down and up, the times, and the
     * current play count as progress. Returning false lets the event continue to the view and its
     * click listener.
     */
    private boolean handleTouch(View clickView, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interactionInfo.setDownRawX((int) event.getRawX());
                interactionInfo.setDownRawY((int) event.getRawY());
                interactionInfo.setDownX((int) event.getX());
                interactionInfo.setDownY((int) event.getY());
                interactionInfo.setClickDownTime(System.currentTimeMillis());
                interactionInfo.setProgress(PlayCounter.getInstance().getCount());
                // For a RatingBar the click is reported on touch down, so at that moment the up
                // fields still hold the values from the previous touch.
                if (clickView instanceof RatingBar) { //整体view不设置touch事件，只有RatingBar会触发交互
                    listener.onClick(view, interactionInfo, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                interactionInfo.setUpRawX((int) event.getRawX());
                interactionInfo.setUpRawY((int) event.getRawY());
                interactionInfo.setUpX((int) event.getX());
                interactionInfo.setUpY((int) event.getY());
                interactionInfo.setClickUpTime(System.currentTimeMillis());
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 开启动效
     *
     * @param clickView 动画作用的View
     */
    private void playAnimationForStyle(View clickView) {
        // Style 0 pulses, 1 and 12 shake by rotation, and 5, 7 and 9 scale. Style 10 ignores the
        // given view and instead shows and animates the separate thumb view. Styles 2, 3, 4, 6, 8
        // and 11 get no animation.
        if (pageStyle == 0) {
            startPulseAnimation(clickView, .9f, 1.3f, 2000);
        } else if (pageStyle == 12 || pageStyle == 1) {
            startRotation(clickView);
        } else if (pageStyle == 7
                || pageStyle == 9
                || pageStyle == 5
        ) {
            startScaleAnimation(clickView, 1.2f, 1500);
        } else if (pageStyle == 10) {
            View thumb = findViewById(R.id.solvario_end_page_thumb_direct);
            if (thumb != null) {
                startThumbAnimation(thumb);
                thumb.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 停止动效
     */
    private void stopPulseAnimation() {
        // Undoes whatever playAnimationForStyle started: for animator styles it ends the animation
        // so the view rests at scale 1.0 or rotation 0, and for style 10 it hides the thumb.
        if (pageStyle == 0) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
        } else if (pageStyle == 10) {
            hideThumbDirect();
        } else if (pageStyle == 1
                || pageStyle == 9
                || pageStyle == 12
                || pageStyle == 2
                || pageStyle == 7
                || pageStyle == 5
        ) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
        }
    }

    /**
     * Ensures the progress bar's look is swapped at most once per download, and that restore only
     * acts after a swap.
     */
    private boolean drawableSwapped = false;

    /**
     * 交互区域变换
     */
    private void swapProgressDrawable() {
        // Runs only when the download was not started by a click on the progress bar itself. If
        // nothing was clicked here, the drawable is copied from the first view with the progress
        // bar's id found in the parent's hierarchy. If the detail button was clicked, layer 0 is
        // saved and the bar's background layer is replaced with the button's background. A click
        // on any other view leaves the bar unchanged.
        if (clickedView != progressBar && !drawableSwapped && progressBar != null) {
            try {
                originalProgressDrawable = progressBar.getProgressDrawable();
                if (clickedView == null) {
                    View parent = (View) getParent();
                    if (parent != null) {
                        ProgressBar newProgressBar = parent.findViewById(R.id.solvario_end_page_text_progress_bar);
                        // Assumes the found view exists; any failure here is caught below and the
                        // bar keeps its drawable.
                        Drawable progressDrawable = newProgressBar.getProgressDrawable();
                        progressBar.setProgressDrawable(progressDrawable);
                        drawableSwapped = true;
                    }
                } else if (clickedView == detailButton) {
                    Drawable background = detailButton.getBackground();
                    // Assumes the progress drawable is a LayerDrawable whose layer 0 is the
                    // background layer; a different drawable type makes the cast throw, which is
                    // caught.
                    LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
                    Drawable progressSlf = progressDrawable.getDrawable(0);
                    backgroundDrawable = progressSlf;
                    progressDrawable.setDrawableByLayerId(android.R.id.background, background);
                    drawableSwapped = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 恢复交互区域
     */
    private void restoreProgressDrawable() {
        // The two swap cases are told apart by identity. If the bar still has the saved drawable
        // object, only its background layer was changed in place and is put back. Otherwise the
        // whole drawable was replaced and the saved one is set again.
        try {
            if (drawableSwapped && progressBar != null) {
                LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
                if (progressDrawable == originalProgressDrawable && backgroundDrawable != null) {
                    progressDrawable.setDrawableByLayerId(android.R.id.background, backgroundDrawable);
                } else {
                    if (originalProgressDrawable != null) {
                        progressBar.setProgressDrawable(originalProgressDrawable);
                    }
                }
                // Clearing the state lets the next download swap again.
                drawableSwapped = false;
                originalProgressDrawable = null;
                backgroundDrawable = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新交互区域文案
     *
     * @param progress
     */
    private void updateProgress(int progress) {
        // Runs on every progress report. The animation is stopped first, and values other than
        // negative or 100 (a download in progress) return with it still stopped. A negative value
        // restores the normal button text and drawable, 100 shows the install text, and animation
        // styles restart their animation. For example, in style 0, 40 stops the pulse, while -1
        // resets the text to index 0 and restarts the pulse.
        stopPulseAnimation();
        try {
            //样式保持
            if (pageStyle == 0
                    || pageStyle == 2) {
                if (progress < 0) {
                    progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                    restoreProgressDrawable();
                } else if (progress == 100) {
                    progressBar.setProgressText(getResources().getString(R.string.solvario_install), 0);
                    restoreProgressDrawable();
                } else {
                    return;
                }
                // 启动动画
                playAnimationForStyle(progressBar);
                //需要切换形态
            } else if (pageStyle == 3
                    || pageStyle == 4
                    || pageStyle == 6
                    || pageStyle == 8
                    || pageStyle == 11
            ) {
                // Two-button styles: the detail button shows text index 0 and the progress bar
                // index 1. The detail button is hidden while a download runs and shown again on
                // reset or install. These styles have no animation to restart.
                if (detailButton == null) {
                    detailButton = findViewById(R.id.detailBtn);
                }
                if (progress < 0) {
                    detailButton.setVisibility(View.VISIBLE);
                    progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(1)), 0);
                    restoreProgressDrawable();
                    if (detailButton != null) {
                        detailButton.setVisibility(View.VISIBLE);
                    }
                } else if (progress == 100) {
                    if (detailButton != null) {
                        detailButton.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgressText(getResources().getString(R.string.solvario_install), 0);
                    restoreProgressDrawable();
                } else {
                    //点击下载默认隐藏掉
                    if (detailButton != null) {
                        detailButton.setVisibility(View.GONE);
                    }
                    return;
                }
                //样式保持
            } else if (
                    pageStyle == 5
                            || pageStyle == 7
                            || pageStyle == 9
                            || pageStyle == 10
                            || pageStyle == 1
                            || pageStyle == 12
            ) {
                // Here the animation restarts before the drawable is restored. For style 10 this
                // shows the thumb view again.
                if (progress < 0) {
                    progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                    playAnimationForStyle(progressBar);
                    restoreProgressDrawable();
                } else if (progress == 100) {
                    progressBar.setProgressText(getResources().getString(R.string.solvario_install), 0);
                    playAnimationForStyle(progressBar);
                    restoreProgressDrawable();
                } else {
                    return;
                }

            } else {
                // Reached only for styles outside 0–12; it uses the plain download and install
                // strings and never restores the drawable.
                if (progress == 100) {
                    progressBar.setProgressText(getResources().getString(R.string.solvario_install), 0);
                } else if (progress < 0) {
                    progressBar.setProgressText(getResources().getString(R.string.solvario_download), 0);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载进度更新
     *
     * @param progress
     */
    public void onDownloadProgress(int progress) {
        // Progress is ignored until animateIn's start callback has set progressEnabled.
        if (progressBar == null || !progressEnabled) {
            return;
        }
        //安装的时候不做直接更新进度处理
        if (progress != 100) {
            // 100 is never drawn as progress and negative values leave the bar as it is. Other
            // values update the bar and perform the one-time drawable swap. For example, 10 and 50
            // fill the bar and swap once, then 100 shows the install text and restores the look.
            if (progress >= 0) {
                progressBar.setProgress(progress);
                swapProgressDrawable();
            }
        }
        updateProgress(progress);
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * 将选择的View点开效果传输到此
     *
     * @param view 作用在此View
     */
    public static void playAnimationOn(EndingPageView endingPageView, View view) {
        // Lets outside code run this page's style animation on any view; animateIn uses it with
        // the progress bar.
        endingPageView.playAnimationForStyle(view);
    }

    /**
     * Stops the running animation and records the clicked view for swapProgressDrawable before
     * reporting the click; with no listener, nothing is recorded.
     */
    private void notifyClick(View view) {
        if (listener != null) {
            //停止动画。
            stopPulseAnimation();
            clickedView = view;
            // Event code 1 is sent only for the progress bar when the ad's extra map holds a
            // non-empty "videoEndButtonUrl"; every other click sends 0. This reads the DSP extra
            // map without a null check.
            if (view.getId() == R.id.solvario_end_page_text_progress_bar
                    && null != adModel
                    && !TextUtils.isEmpty((String) adModel.getDspExtra().getExtra().get("videoEndButtonUrl"))) {
                listener.onClick(view, interactionInfo, 1);
            } else {
                listener.onClick(view, interactionInfo, 0);
            }
        }
    }

    private void startRotation(View view) {
        if (view == null) {
            return;
        }
        // In each 1000 ms cycle the view tilts to +8 and −8 degrees every 100 ms until 400 ms,
        // returns to 0 at 500 ms and stays still for the second half. The linear interpolator
        // keeps the swing speed even between keyframes.
        PropertyValuesHolder rotationValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.1f, 8.0f),
                Keyframe.ofFloat(0.2f, -8.0f),
                Keyframe.ofFloat(0.3f, 8.0f),
                Keyframe.ofFloat(0.4f, -8.0f),
                Keyframe.ofFloat(0.5f, -0f),
                Keyframe.ofFloat(0.6f, -0f),
                Keyframe.ofFloat(0.7f, -0f),
                Keyframe.ofFloat(0.8f, 0f),
                Keyframe.ofFloat(0.9f, -0f),
                Keyframe.ofFloat(1.0f, 0f));
        if (animator != null) {
            animator.end();
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                rotationValuesHolder);

        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        //设置动画执行模式：重复运行
        animator.setRepeatMode(ObjectAnimator.RESTART);
        //设置重复次数：-1代表无限次
        animator.setRepeatCount(-1);
        animator.start();
    }

    /**
     * The thumb's view animation, loaded once from its resource and reused across restarts.
     */
    private Animation scaleAnimation;

    private void startThumbAnimation(View view) {
        if (scaleAnimation != null) {
            // A started animation is cancelled and then reset so startAnimation plays it again
            // from the beginning instead of from its finished state.
            if (scaleAnimation.hasStarted()) {
                scaleAnimation.cancel();
            }
            scaleAnimation.reset();
        } else {
            scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.solvario_thumb_direct_scale);
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            scaleAnimation.setInterpolator(interpolator);
        }
        view.startAnimation(scaleAnimation);
    }

    private void hideThumbDirect() {
        // clearAnimation stops the thumb animation before the thumb is hidden, so it does not keep
        // running while invisible.
        View thumb = findViewById(R.id.solvario_end_page_thumb_direct);
        if (thumb != null) {
            thumb.clearAnimation();
            thumb.setVisibility(GONE);
        }
    }

    /**
     * 应用页面对应样式
     *
     * @param pageStyle
     */
    private void applyStyle(int pageStyle) {
        // Does nothing without a style config. Views are looked up again only if a field is still
        // null. Any exception in a style branch is caught and logged, and the remaining steps of
        // that branch are skipped. The button colors come from the video page config, while the
        // texts come from the end page config.
        try {
            if (styleConfig == null) {
                return;
            }
            if (detailButton == null) {
                detailButton = findViewById(R.id.detailBtn);
            }
            if (titleView == null) {
                titleView = findViewById(R.id.titleTv);
            }
            if (contentLayout == null) {
                contentLayout = findViewById(R.id.contentLayout);
            }
            if (introView == null) {
                introView = findViewById(R.id.introTv);
            }
            if (commentsView == null) {
                commentsView = findViewById(R.id.commentsTv);
            }
            if (progressBar == null) {
                progressBar = findViewById(R.id.solvario_end_page_text_progress_bar);
            }


            // Single-button style on the default layout: the detail button is hidden and fixed
            // background and text colors are set.
            if (pageStyle == 0) {
                //只显示按钮
                detailButton.setVisibility(View.GONE);
                contentLayout.setBackgroundColor(Color.parseColor("#E6E6E6E6"));
                setBackgroundColor(Color.parseColor("#CC404040"));
                introView.setTextColor(Color.parseColor("#FF666666"));
                commentsView.setTextColor(Color.parseColor("#FF666666"));
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                applyButtonColor(progressBar, 0);
            } else if (pageStyle == 1) {
                progressBar.setTextDimenSp(14);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                TextView textView = findViewById(R.id.solvario_txt_download_count);
                if (textView != null) {
                    textView.setText(StringUtil2.orEmpty(styleConfig.getDetailedIntro()));
                }
                applyButtonColor(progressBar, 0);
            } else if (pageStyle == 2) {
                //只显示按钮V2
                titleView.setVisibility(View.GONE);
                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                introView.setTextColor(Color.parseColor("#FFFFFFFF"));
                commentsView.setTextColor(Color.parseColor("#FFFFFFFF"));
                setBackgroundResource(R.color.solvario_end_page_bg_style_v2);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                applyButtonColor(progressBar, 0);
            } else if (pageStyle == 3) {
                //按钮为下载，点击过后变成下载中，固定宽度
                int fixWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130f, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams params = detailButton.getLayoutParams();
                params.width = fixWidth;
                detailButton.setLayoutParams(params);
                detailButton.setVisibility(View.VISIBLE);
                detailButton.setText(getButtonText(0));
                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                introView.setTextColor(Color.parseColor("#FFFFFFFF"));
                commentsView.setTextColor(Color.parseColor("#FFFFFFFF"));
                titleView.setVisibility(View.VISIBLE);
                setBackgroundResource(R.color.solvario_end_page_bg_style_v2);
                ViewGroup.LayoutParams renewParams = progressBar.getLayoutParams();
                renewParams.width = fixWidth;
                progressBar.setLayoutParams(renewParams);
                final Drawable progressDrawable;
                final int drawableId = R.drawable.solvario_app_progress_oval_blue;
                // Context.getDrawable(int) is used from API 23, and the older
                // Resources.getDrawable(int) below that.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    progressDrawable = getContext().getDrawable(drawableId);
                } else {
                    progressDrawable = getResources().getDrawable(drawableId);
                }
                progressBar.setProgressDrawable(progressDrawable);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(1)), 0);
                // In two-button styles, color index 0 goes to the detail button and index 1 to the
                // progress bar, matching the text indices.
                applyButtonColor(detailButton, 0);
                applyButtonColor(progressBar, 1);
            } else if (pageStyle == 4) {
                //按钮为下载，点击过后变成下载中，宽度自适应
                progressBar.setTextDimenSp(14);
                detailButton.setText(getButtonText(0));
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(1)), 0);
                applyButtonColor(detailButton, 0);
                applyButtonColor(progressBar, 1);
            } else if (pageStyle == 5) {
                progressBar.setTextDimenSp(14);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                applyButtonColor(progressBar, 0);
            } else if (pageStyle == 6) {
                detailButton.setText(getButtonText(0));
                progressBar.setTextDimenSp(14);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(1)), 0);
                applyButtonColor(detailButton, 0);
                applyButtonColor(progressBar, 1);
            } else if (pageStyle == 7) {
                progressBar.setTextDimenSp(14);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                applyButtonColor(progressBar, 0);
            } else if (pageStyle == 8) {
                detailButton.setText(getButtonText(0));
                progressBar.setTextDimenSp(14);

                TextView tv = findViewById(R.id.solvario_txt_download_count);
                if (tv != null && styleConfig.getEndPageConfig() != null) {
                    // The string resource is formatted with the style config's download number;
                    // the end page config is only checked for null.
                    String num = String.format(getResources().getString(R.string.solvario_down_load_num), styleConfig.getDownloadNum());
                    tv.setText(num);
                }

                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(1)), 0);
                applyButtonColor(detailButton, 0);
                applyButtonColor(progressBar, 1);
            } else if (pageStyle == 9) {
                //显示下载量
                TextView textView = findViewById(R.id.solvario_txt_download_count);
                if (textView != null && styleConfig.getEndPageConfig() != null) {
                    String num = String.format(getResources().getString(R.string.solvario_down_load_num), styleConfig.getDownloadNum());
                    textView.setText(num);
                }

                progressBar.setTextDimenSp(14);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                applyButtonColor(progressBar, 0);
            } else if (pageStyle == 10) {
                //最基础的样式  下方直接由缩放动画的点击
                progressBar.setTextDimenSp(14);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);

                TextView textView = findViewById(R.id.solvario_txt_download_count);
                if (textView != null && styleConfig.getEndPageConfig() != null) {
                    String num = String.format(getResources().getString(R.string.solvario_down_load_num), styleConfig.getDownloadNum());
                    textView.setText(num);
                }
                applyButtonColor(progressBar, 0);
            } else if (pageStyle == 11) {
                //显示下载量
                TextView textView = findViewById(R.id.solvario_txt_download_count);
                if (textView != null && styleConfig.getEndPageConfig() != null) {
                    String num = String.format(getResources().getString(R.string.solvario_down_load_num), styleConfig.getDownloadNum());
                    textView.setText(num);
                }
                detailButton.setText(getButtonText(0));
                progressBar.setTextDimenSp(14);

                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(1)), 0);
                // Uses the app name when app info is present, otherwise the ad title.
                titleView.setText(adModel.getAdAppInfoBean() != null ? adModel.getAdAppInfoBean().getAppName() : adModel.getTitle());
                applyButtonColor(detailButton, 0);
                applyButtonColor(progressBar, 1);
            } else if (pageStyle == 12) {
                progressBar.setTextDimenSp(14);
                progressBar.setProgressText(textLoader.getButtonTextOrDefault(getContext(), getButtonText(0)), 0);
                applyButtonColor(progressBar, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles 0, 2 and 3, and any unknown value, share the default layout; the other styles have
     * their own.
     */
    private int getLayoutRes(int pageStyle) {
        int layoutRes;
        if (pageStyle == 0) {
            layoutRes = R.layout.solvario_ending_page;
        } else if (pageStyle == 2) {
            //未作样式修改
            layoutRes = R.layout.solvario_ending_page;
        } else if (pageStyle == 3) {
            layoutRes = R.layout.solvario_ending_page;
        } else if (pageStyle == 1) {
            layoutRes = R.layout.solvario_ending_page_01;
        } else if (pageStyle == 4) {
            layoutRes = R.layout.solvario_ending_page_04;
        } else if (pageStyle == 5) {
            layoutRes = R.layout.solvario_ending_page_05;
        } else if (pageStyle == 6) {
            layoutRes = R.layout.solvario_ending_page_06;
        } else if (pageStyle == 7) {
            layoutRes = R.layout.solvario_ending_page_07;
        } else if (pageStyle == 8) {
            layoutRes = R.layout.solvario_ending_page_08;
        } else if (pageStyle == 9) {
            layoutRes = R.layout.solvario_ending_page_09;
        } else if (pageStyle == 10) {
            layoutRes = R.layout.solvario_ending_page_10;
        } else if (pageStyle == 11) {
            layoutRes = R.layout.solvario_ending_page_11;
        } else if (pageStyle == 12) {
            layoutRes = R.layout.solvario_ending_page_12;
        } else {
            layoutRes = R.layout.solvario_ending_page;
        }
        return layoutRes;
    }

    /**
     * 获取设置文字信息
     *
     * @param type 文字下标
     */
    private String getButtonText(int type) {
        // Returns "" when there is no style config or when the end page text list has no entry at
        // `type`; 0 is the first button's text and 1 the second's.
        String text = "";
        if (styleConfig != null) {
            List<String> buttonTextList = styleConfig.getEndPageConfig().getButtonTexts();
            if (buttonTextList != null && buttonTextList.size() > type) {
                text = buttonTextList.get(type);
            }
        }
        return text;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel() stops the animation where it is, unlike the end() used elsewhere. Clearing the
        // field means later starts have nothing to end.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the page itself, so touches on empty areas do not pass
        // through to views behind it.
        return true;
    }

    /**
     * Becomes true in animateIn's start callback; until then onDownloadProgress returns early.
     */
    private boolean progressEnabled = false;

    private void revealNow() {
        // The configured delay is in seconds; for example, 3 becomes 3000 ms, and 0 falls back to
        // 2000 ms.
        int delayShowTimeMs = AdConfigManager.getInstance().getCloseDelaySeconds() * 1000;
        //如果为0的话填充为默认值
        if (delayShowTimeMs == 0) {
            delayShowTimeMs = 2000;//延时2000ms
        }
        // The close icon appears only after this delay; showCloseIcon tolerates a missing close
        // view.
        DelayedTasks.postDelayed(this::showCloseIcon, delayShowTimeMs);
    }

    private void showCloseIcon() {
        if (closeView != null) {
            closeView.setVisibility(VISIBLE);
        }
    }

    private void initView(int pageStyle) {
        // Inflates the style's layout into this view, and every field lookup that follows depends
        // on it.
        inflate(getContext(), getLayoutRes(pageStyle), this);
        closeView = findViewById(R.id.closeIv);
        contentLayout = findViewById(R.id.contentLayout);
        iconView = findViewById(R.id.iconIv);
        titleView = findViewById(R.id.titleTv);
        introView = findViewById(R.id.introTv);
        ratingView = findViewById(R.id.ratingBar);
        commentsView = findViewById(R.id.commentsTv);
        progressBar = findViewById(R.id.solvario_end_page_text_progress_bar);
        detailButton = findViewById(R.id.detailBtn);
        getNowView = findViewById(R.id.end_page_get_now);

        // The close icon starts hidden and only becomes visible through revealNow after the
        // slide-in.
        closeView.setVisibility(GONE);

        // A non-empty configured text replaces the get-now label from the layout.
        String buttonTxt = AdConfigManager.getInstance().getEndPageButtonText();
        if (!TextUtils.isEmpty(buttonTxt)) {
            getNowView.setText(buttonTxt);
        }

    }

    public void animateIn() {
        // Slides the page from one screen width to the right of its position to x 0 over 500 ms.
        // This local animator is separate from the field, so the style animations never end it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", DisplayUtil2.getScreenWidth(), 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When the slide starts, the page becomes visible, the style animation starts on
                // the progress bar and download updates are allowed.
                setVisibility(VISIBLE);
                playAnimationOn(EndingPageView.this, getProgressBar(EndingPageView.this));
                progressEnabled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The close-icon countdown starts only after the slide has finished.
                revealNow();
            }
        });
        animator.start();
    }

    public static TextProgressBar getProgressBar(EndingPageView endingPageView) {
        // Null until bindData has inflated the layout.
        return endingPageView.progressBar;
    }


    /**
     * Order matters here. The style is read first because it picks the layout. adModel and
     * listener are stored before initClickableViews, which reads them. applyStyle runs last so its
     * texts, sizes and colors override the defaults set here, such as the 18 sp text size.
     */
    public void bindData(AdTemplateBean adModel, ButtonTextProvider textLoader, RandomParams randomPar, Listener2 listener) {
        if (adModel == null)
            return;
        //优先调整页面样式
        styleConfig = adModel.getAdStyleConfigBean();
        if (styleConfig != null) {
            // Without a style config, the page style stays 0, and applyStyle later returns early,
            // so none of style 0's colors are applied.
            pageStyle = styleConfig.getEndPageConfig().getStyle();
        }
        //根据样式进行页面加载
        initView(pageStyle);

        this.adModel = adModel;
        this.textLoader = textLoader;
        this.listener = listener;

        //初始化按钮文案
        progressBar.setProgressText(textLoader.getButtonText(getContext()), 0);
        progressBar.setTextDimenSp(18);
        closeView.setOnClickListener(this::onCloseClick);

        initClickableViews();

        if (randomPar != null) {
            // The rating comes from getScale, and the comment count from getTimeoutMs formatted in
            // the default locale.
            ratingView.setRating(randomPar.getScale());

            String commentsFormat = getResources().getString(R.string.solvario_comment_count);
            commentsView.setText(String.format(Locale.getDefault(), commentsFormat, randomPar.getTimeoutMs()));
        }

        // load icon
        String icon = adModel.getIcon();
        // Glide loads the ad icon; a non-empty "videoEndIconUrl" below also loads into the same
        // view.
        Glide.with(this)
                .load(icon)
                .into(iconView);

        titleView.setText(StringUtil2.orEmpty(adModel.getTitle()));
        introView.setText(StringUtil2.orEmpty(adModel.getIntro()));

        String icon2 = (String) adModel.getDspExtra().getExtra().get("videoEndIconUrl");
        if (!TextUtils.isEmpty(icon2)) {
            ImageLoader.load(getContext(), iconView, icon2);
        }

        // A non-empty "videoEndDesc" from the DSP extra map replaces the intro set above.
        String introTxt = (String) adModel.getDspExtra().getExtra().get("videoEndDesc");
        if (!TextUtils.isEmpty(introTxt)) {
            introView.setText(introTxt);
        }
        applyStyle(pageStyle);
    }


    /**
     * onClick gets the clicked view, the shared interaction data and an event code of 0 or 1.
     * onClose fires when the close icon is tapped.
     */
    public interface Listener2 {
        void onClick(View view, AdInteractionInfo interactionInfo, int clickEvent);

        void onClose();
    }
}
