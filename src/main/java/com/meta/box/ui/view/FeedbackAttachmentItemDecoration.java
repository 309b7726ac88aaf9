package com.meta.box.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap between the pictures of a horizontal feedback list: 8dp after every item but the last.
 */
public final class FeedbackAttachmentItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int last = adapter == null ? 0 : adapter.getItemCount() - 1;
        outRect.right = position < last ? (int) (8 * view.getResources().getDisplayMetrics().density) : 0;
    }
}
