package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ad.render.ButtonTextProvider;
import com.meta.android.bobtail.ad.render.RandomParams;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.solvario.manager.bean.base.AdTemplateBean;

/**
 * The bar under an ad's video: the app's icon, title and intro, and its action button. A tap on the bar reports an
 * interaction with its touch; the button shows the download's progress.
 */
public class VideoBottomView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView intro;
    private final TextView button;
    private final AdInteractionInfo info = new AdInteractionInfo();
    private String buttonText;

    public VideoBottomView(Context context) {
        this(context, null);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xCC000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        title = text(context, 16);
        intro = text(context, 12);
        texts.addView(title);
        texts.addView(intro);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button = text(context, 14);
        // the click's statistics name the clicked view by its id (AdStatsEvents.reportVideoClick), as the ending page's
        button.setId(R.id.detailBtn);
        button.setBackgroundColor(0xFF2E7D32);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setMaxLines(2);
        return view;
    }

    /** Shows the ad's app; the button appears after the params' delay, as the icon pops to their scale. */
    public void bindData(AdTemplateBean bean, ButtonTextProvider textProvider, RandomParams randomParams,
                         OnInteractionListener listener) {
        if (bean == null) {
            return;
        }
        title.setText(bean.getTitle());
        intro.setText(bean.getIntro());
        if (bean.getIcon() != null && !bean.getIcon().isEmpty()) {
            Glide.with(getContext()).load(bean.getIcon()).into(icon);
        }
        buttonText = textProvider == null ? null : textProvider.getButtonText(getContext());
        button.setText(buttonText);
        if (randomParams != null && randomParams.getTimeoutMs() > 0) {
            button.setVisibility(INVISIBLE);
            postDelayed(() -> {
                button.setVisibility(VISIBLE);
                icon.animate().scaleX(randomParams.getScale()).scaleY(randomParams.getScale()).setDuration(300)
                        .withEndAction(() -> icon.animate().scaleX(1f).scaleY(1f).setDuration(300)).start();
            }, randomParams.getTimeoutMs());
        }
        OnTouchListener recorder = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                info.setClickDownTime(System.currentTimeMillis()).setDownX((int) event.getX())
                        .setDownY((int) event.getY()).setDownRawX((int) event.getRawX()).setDownRawY((int) event.getRawY());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                info.setClickUpTime(System.currentTimeMillis()).setUpX((int) event.getX())
                        .setUpY((int) event.getY()).setUpRawX((int) event.getRawX()).setUpRawY((int) event.getRawY());
            }
            return false;
        };
        OnClickListener click = v -> {
            if (listener != null) {
                listener.onInteraction(v, info);
            }
        };
        setOnTouchListener(recorder);
        setOnClickListener(click);
        button.setOnTouchListener(recorder);
        button.setOnClickListener(click);
    }

    /** Shows the download's percent on the button; 100 and above bring its text back. */
    public void onDownloadProgress(int progress) {
        button.setText(progress >= 100 || progress < 0 ? buttonText : progress + "%");
    }

    public interface OnInteractionListener {
        void onInteraction(View view, AdInteractionInfo info);
    }
}
