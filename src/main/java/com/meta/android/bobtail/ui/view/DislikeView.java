/*
 * A full-screen overlay that offers preset dislike and report reasons and turns the user's choice
 * into a numeric code plus text for the dialog listener. The preset rows send codes 5501 to 5508
 * at once. The "other" row swaps the list for a free-text advice panel, whose submit button sends
 * 5509. Tapping the backdrop either returns from the advice panel to the list or dismisses the
 * overlay. The inflated content is attached only when show() is called, and the listener must be
 * set for any choice to be reported or to hide the overlay.
 */
package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.apk.RecommendDialogs;
import com.meta.android.bobtail.util.ToastUtils;

public class DislikeView extends FrameLayout implements View.OnClickListener {

    /**
     * Receives onSubmit for a chosen reason and onDismiss for a backdrop close; while null,
     * choosing a reason neither reports nor hides the overlay.
     */
    private RecommendDialogs.DialogClickListener listener;

    /**
     * Inflated content panel; it is not a child of this view until show() adds it.
     */
    private View dislikeView;

    private TextView uninterestedTextView;

    private TextView closeErrorTextView;

    private TextView showErrorTextView;

    private TextView illegalTextView;

    private TextView induceTextView;

    private TextView vulgarTextView;

    private EditText adviceEditText;

    private TextView submitTextView;

    /**
     * True while the advice panel replaces the reason list; a backdrop tap reads it to decide
     * between going back to the list and closing.
     */
    private boolean adviceShown = false;

    private TextView fakeTextView;
    private TextView copyTextView;
    private TextView otherTextView;

    private RelativeLayout feedbackLayout;

    private LinearLayout adviceLayout;
    private LinearLayout feedbackListLayout;

    public DislikeView(@NonNull Context context) {
        this(context, null);
    }

    public DislikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DislikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // A clickable overlay consumes touches, so they do not reach views underneath it.
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.solvario_background_black));
        // Inflating with attachToRoot false builds the panel without adding it, which lets show()
        // attach it lazily and only once.
        dislikeView = LayoutInflater.from(context).inflate(R.layout.solvario_dislike_view, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        dislikeView.setLayoutParams(params);
        // Makes the panel consume taps that land between its buttons instead of passing them
        // through.
        dislikeView.setClickable(true);

        initViews();
    }

    private void initViews() {
        uninterestedTextView = dislikeView.findViewById(R.id.uninterestedTv);
        closeErrorTextView = dislikeView.findViewById(R.id.closeErrorTv);
        showErrorTextView = dislikeView.findViewById(R.id.showErrorTv);
        illegalTextView = dislikeView.findViewById(R.id.tipOffIllegalTv);
        induceTextView = dislikeView.findViewById(R.id.tipOffInduceTv);
        vulgarTextView = dislikeView.findViewById(R.id.tipOffVulgarTv);
        fakeTextView = dislikeView.findViewById(R.id.tipOffFakeTv);
        copyTextView = dislikeView.findViewById(R.id.tipOffCopyTv);
        otherTextView = dislikeView.findViewById(R.id.otherTv);
        submitTextView = dislikeView.findViewById(R.id.subTv);

        adviceEditText = dislikeView.findViewById(R.id.adviceEt);
        feedbackLayout = dislikeView.findViewById(R.id.feedbackLayout);
        adviceLayout = dislikeView.findViewById(R.id.adviceLayout);
        feedbackListLayout = dislikeView.findViewById(R.id.feedBackListLayout);

        // Every option row, the submit button and the backdrop share onClick, which dispatches on
        // the view id.
        uninterestedTextView.setOnClickListener(this);
        closeErrorTextView.setOnClickListener(this);
        showErrorTextView.setOnClickListener(this);
        illegalTextView.setOnClickListener(this);
        induceTextView.setOnClickListener(this);
        vulgarTextView.setOnClickListener(this);
        fakeTextView.setOnClickListener(this);
        copyTextView.setOnClickListener(this);
        otherTextView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        // Hides the soft keyboard once the advice field loses focus; the input service lookup can
        // return null, and that case is skipped.
        adviceEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    public void show() {
        // The parent check keeps repeated show() calls from adding the panel a second time.
        if (dislikeView.getParent() == null) {
            try {
                addView(dislikeView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Preset ids map to fixed codes (for example, closeErrorTv gives 5502 with its string
        // resource), submit gives 5509, and any unlisted id returns without reporting.
        int vid = v.getId();
        String feedback;
        int code;
        if (vid == R.id.uninterestedTv) {
            feedback = getResources().getString(R.string.solvario_feedback_uninterested);
            code = 5501;
        } else if (vid == R.id.closeErrorTv) {
            feedback = getResources().getString(R.string.solvario_feedback_close_error);
            code = 5502;
        } else if (vid == R.id.showErrorTv) {
            feedback = getResources().getString(R.string.solvario_feedback_show_error);
            code = 5503;
        } else if (vid == R.id.tipOffIllegalTv) {
            feedback = getResources().getString(R.string.solvario_feedback_illegal);
            code = 5504;
        } else if (vid == R.id.tipOffInduceTv) {
            feedback = getResources().getString(R.string.solvario_feedback_induce);
            code = 5505;
        } else if (vid == R.id.tipOffVulgarTv) {
            feedback = getResources().getString(R.string.solvario_feedback_vulgar);
            code = 5506;
        } else if (vid == R.id.tipOffFakeTv) {
            feedback = getResources().getString(R.string.solvario_feedback_fake);
            code = 5507;
        } else if (vid == R.id.tipOffCopyTv) {
            feedback = getResources().getString(R.string.solvario_feedback_copy);
            code = 5508;
        } else if (vid == R.id.subTv) {
            // Input that is empty after trimming, such as "   ", shows a toast and leaves the
            // advice panel open without reporting.
            if (TextUtils.isEmpty(adviceEditText.getText().toString().trim())) {
                ToastUtils.show(getContext(), getResources().getString(R.string.solvario_feedback_empty));
                return;
            }
            feedback = adviceEditText.getText().toString().trim();
            code = 5509;
        } else if (vid == R.id.feedbackLayout) {
            // The first backdrop tap inside the advice panel only goes back to the reason list; a
            // later tap closes the overlay.
            if (adviceShown) {
                adviceShown = false;
                feedbackListLayout.setVisibility(VISIBLE);
                adviceLayout.setVisibility(GONE);
                return;
            }
            if (listener != null) {
                listener.onDismiss();
            }
            // Closing by backdrop hides the overlay but keeps the panel attached, so show() just
            // makes it visible again.
            setVisibility(GONE);
            return;
        } else if (vid == R.id.otherTv) {
            adviceShown = true;
            feedbackListLayout.setVisibility(GONE);
            adviceLayout.setVisibility(VISIBLE);
            return;
        } else {
            return;
        }
        notifyFeedback(code, feedback);
    }

    /**
     * Reports and hides only when a listener is set; with none, the overlay stays on screen.
     */
    private void notifyFeedback(int code, String feedback) {
        if (listener != null) {
            listener.onSubmit(code, feedback);
            setVisibility(GONE);
        }
    }
    public void setOnDialogClickListener(RecommendDialogs.DialogClickListener onDialogClickListener) {
        this.listener = onDialogClickListener;
    }
}
