package com.meta.analytics.preivew;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lines of the event preview, one text row each.
 */
public final class EventPreviewListAdapter extends ListAdapter<String, EventPreviewListAdapter.LineHolder> {

    public EventPreviewListAdapter() {
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        line.setTextSize(11f);
        line.setTextColor(0xFFFFFFFF);
        line.setPadding(8, 4, 8, 4);
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LineHolder(line);
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        holder.line.setText(getItem(position));
    }

    public static final class LineHolder extends RecyclerView.ViewHolder {
        public final TextView line;

        public LineHolder(TextView line) {
            super(line);
            this.line = line;
        }
    }
}
