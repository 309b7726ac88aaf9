package com.ly123.tes.mgs.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.chat.list.MessageRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * The content cell of a chat row: it keeps one view per renderer and shows the one of the row's message.
 */
public class ProviderContainerView extends FrameLayout {
    private final Map<Class<?>, View> views = new HashMap<>();
    private View currentView;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View inflate(MessageRenderer<?> renderer) {
        View view = views.get(renderer.getClass());
        if (view == null) {
            view = renderer.createView(getContext(), this);
            views.put(renderer.getClass(), view);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        currentView = view;
        return view;
    }

    public View getCurrentView() {
        return currentView;
    }
}
