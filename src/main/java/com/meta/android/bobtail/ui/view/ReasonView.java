/*
 * A full-screen overlay that lists detailed feedback reasons supplied through setReasons and
 * reports the chosen one's code and text to the dialog listener. A chosen list row or footer entry
 * goes through notifyReasonSelected, which calls onSubmit and then dismiss(). dismiss() hides the
 * view, removes the content panel and fires onDismiss. For ad type 1, a footer with three report
 * entries tied to fixed FeedbackReason constants is added once. show() re-attaches the content
 * after a dismiss, because the panel's parent is null again.
 */
package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.apk.RecommendDialogs;
import com.meta.android.bobtail.feedback.FeedbackReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细反馈原因view
 */
public class ReasonView extends FrameLayout {

    /**
     * Holds the same list reference as the adapter, so a row position indexes both the displayed
     * text and the reported code.
     */
    private List<FeedbackReason> reasons = new ArrayList<>();

    private RecommendDialogs.DialogClickListener listener;

    private ReasonAdapter adapter;

    /**
     * Scrolling list of reasons inside the content panel; the ad type 1 footer is attached to it
     * as a footer view.
     */
    private ListView reasonListView;

    private View contentView;

    private TextView vulgarTextView;

    private TextView induceTextView;

    private TextView fakeTextView;

    private LinearLayout footerView;

    public ReasonView(@NonNull Context context) {
        this(context, null);
    }


    public ReasonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReasonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.solvario_background_black));
        // Inflated without attaching; show() adds it and dismiss() removes it again.
        contentView = LayoutInflater.from(context).inflate(R.layout.solvario_detailed_reason_view, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        contentView.setLayoutParams(params);
        // Consumes taps on the panel so they are not handled by the overlay behind it.
        contentView.setClickable(true);

        initListView();
    }

    private void initListView() {
        reasonListView = contentView.findViewById(R.id.fdReasonLv);
        adapter = new ReasonAdapter(getContext());
        reasonListView.setAdapter(adapter);
        // The position maps straight into reasons; the footer row is added as not selectable, so
        // only its own text views react to taps.
        reasonListView.setOnItemClickListener((parent, view, position, id) -> {
            notifyReasonSelected(reasons.get(position).getCode(), reasons.get(position).getText());
        });
    }

    /**
     * Without a listener, nothing is reported and the overlay stays visible.
     */
    private void notifyReasonSelected(int code, String msg) {
        if (listener != null) {
            listener.onSubmit(code, msg);
            dismiss();
        }
    }

    /**
     * Removing the content here is what makes the next show() add it back; onDismiss fires on
     * every dismiss, including one that follows a submit.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (contentView != null) {
            try {
                removeView(contentView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setReasons(int adType, List<FeedbackReason> reasons) {
        // ad type 1 gets an extra footer with the report entries
        if (adType == 1 && footerView == null) {
            footerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.solvario_detailed_reason_footview, null);
            induceTextView = footerView.findViewById(R.id.induceTv);
            vulgarTextView = footerView.findViewById(R.id.vulgarTv);
            fakeTextView = footerView.findViewById(R.id.fakeTv);
            reasonListView.addFooterView(footerView, null, false);
            induceTextView.setOnClickListener(this::onInduceClick);
            vulgarTextView.setOnClickListener(this::onVulgarClick);
            fakeTextView.setOnClickListener(this::onFakeClick);
        }
        // The same list object goes to both this field and the adapter, and the adapter refreshes
        // the list rows.
        this.reasons = reasons;
        adapter.setReasons(reasons);
    }

    /**
     * The three footer handlers report fixed constants instead of list rows.
     */
    private void onFakeClick(View view) {
        notifyReasonSelected(FeedbackReason.SHOW_AD_FAKE.getCode(), FeedbackReason.SHOW_AD_FAKE.getText());
    }

    private void onVulgarClick(View view) {
        notifyReasonSelected(FeedbackReason.SHOW_AD_VULGAR.getCode(), FeedbackReason.SHOW_AD_VULGAR.getText());
    }

    private void onInduceClick(View view) {
        notifyReasonSelected(FeedbackReason.SHOW_AD_INDUCE.getCode(), FeedbackReason.SHOW_AD_INDUCE.getText());
    }

    public void show() {
        // Adds the panel only when it has no parent, for example on the first show or after
        // dismiss() removed it.
        if (contentView.getParent() == null) {
            try {
                addView(contentView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        setVisibility(VISIBLE);
    }

    public void setOnDialogClickListener(RecommendDialogs.DialogClickListener onDialogClickListener) {
        this.listener = onDialogClickListener;
    }

    /**
     * Adapter that shows the text of each FeedbackReason in the shared list, one row per entry.
     */
    public static class ReasonAdapter extends BaseAdapter {

        private final Context context;

        private List<FeedbackReason> reasons;

        public ReasonAdapter(Context context) {
            this.context = context;
            reasons = new ArrayList<>();
        }

        public void setReasons(List<FeedbackReason> reasons) {
            this.reasons = reasons;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero rows rather than failing.
            return reasons != null ? reasons.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions; no stable ids are kept.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReasonViewHolder holder;
            // Recycled rows reuse the TextView cached in the tag, so the layout is inflated once
            // for each new row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.solvario_detailed_reason_item_view, null);
                holder = new ReasonViewHolder();
                holder.textView = convertView.findViewById(R.id.reasonTv);
                convertView.setTag(holder);
            } else {
                holder = (ReasonViewHolder) convertView.getTag();
            }
            holder.textView.setText(reasons.get(position).getText());
            return convertView;
        }
    }

    /**
     * Caches a row's text view so recycled rows skip findViewById.
     */
    public static class ReasonViewHolder {
        TextView textView;
    }

}
