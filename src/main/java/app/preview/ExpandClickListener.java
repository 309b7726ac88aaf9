/*
 * Toggles the preview window between expanded and collapsed. It flips the shared flag, scales the
 * root view's layout height by 2 or 0.5, and pushes that height to the floating window's
 * parameters. It then relabels the button.
 */
package app.preview;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.lzf.easyfloat.core.FloatingWindowManager;

import com.lzf.easyfloat.widget.ParentFrameLayout;
import com.meta.analytics.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 展开、收起
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final View rootView;
    public final TextView expandView;

    public ExpandClickListener(View rootView, TextView expandView) {
        this.rootView = rootView;
        this.expandView = expandView;
    }

    @Override
    public final void onClick(View v) {
        EventPreview.expanded = !EventPreview.expanded;
        View root = this.rootView.findViewById(R.id.root);
        // The flag is flipped first, so expanding doubles and collapsing halves. Example: a root
        // of height 400 becomes 800, then 400 again.
        float ratio = EventPreview.expanded ? 2.0F : 0.5F;
        Intrinsics.checkNotNullExpressionValue(root, "rootView");
        LayoutParams lp = root.getLayoutParams();
        lp.height = (int) ((float) lp.height * ratio);
        int height = root.getLayoutParams().height;
        FloatingWindowManager manager = FloatingWindowManager.INSTANCE;

        // Null when no window has this tag; then only the flag, the view height and the label
        // change.
        com.lzf.easyfloat.core.FloatingWindowHelper floatView = manager.getHelper("EventPreview");
        if (floatView != null) {
            ParentFrameLayout parent = floatView.frameLayout;
            if (parent != null) {
                // -1 is MATCH_PARENT. That case goes to EasyFloat's match-parent update after a
                // 200 ms delay instead of setting a pixel height.
                if (height == -1) {
                    com.lzf.easyfloat.core.MatchParentUpdate runnable = new com.lzf.easyfloat.core.MatchParentUpdate(floatView, parent);
                    parent.postDelayed((Runnable) runnable, 200L);
                } else {
                    if (height != -1) {
                        floatView.getParams().height = height;
                    }

                    // updateViewLayout applies the new height to the window holding the float.
                    floatView.getWindowManager().updateViewLayout((View) parent, (LayoutParams) floatView.getParams());
                }
            }
        }

        // The label reads collapse while expanded and expand while collapsed.
        String text = EventPreview.expanded ? "收起" : "展开";
        TextView expandView = this.expandView;
        Intrinsics.checkNotNullExpressionValue(expandView, "expandView");
        expandView.setText((CharSequence) text);
    }
}
