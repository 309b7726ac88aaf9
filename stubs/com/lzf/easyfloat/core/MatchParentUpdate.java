/* Stand-in for EasyFloat's step that stretches a floating window to the full height once its content asks for it. */
package com.lzf.easyfloat.core;

import android.view.WindowManager;

import com.lzf.easyfloat.widget.ParentFrameLayout;

public class MatchParentUpdate implements Runnable {
    private final FloatingWindowHelper helper;
    private final ParentFrameLayout parent;

    public MatchParentUpdate(FloatingWindowHelper helper, ParentFrameLayout parent) {
        this.helper = helper;
        this.parent = parent;
    }

    @Override
    public void run() {
        if (helper.frameLayout != parent) {
            return;
        }
        helper.getParams().height = WindowManager.LayoutParams.MATCH_PARENT;
        helper.getWindowManager().updateViewLayout(parent, helper.getParams());
    }
}
