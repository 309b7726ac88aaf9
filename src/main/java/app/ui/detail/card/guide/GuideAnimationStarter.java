/*
 * Runnable that plays the swipe animation in the helper's guide binding; the binding is looked up
 * when run() executes, not when the runnable is built.
 */
package app.ui.detail.card.guide;

import android.view.View;

import com.meta.box.databinding.ViewCardGameDetailGuideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GuideAnimationStarter implements Runnable {
    public final View view; public final CardGameDetailGuideHelper helper;

    public GuideAnimationStarter(View view, CardGameDetailGuideHelper cardGameDetailGuideHelper) {
        this.view = view;
        this.helper = cardGameDetailGuideHelper;
    }

    @Override
    public final void run() {
        ViewCardGameDetailGuideBinding viewCardGameDetailGuideBinding = this.helper.guideBinding;
        // A null binding throws an uninitialized-property exception rather than skipping the
        // animation.
        if(viewCardGameDetailGuideBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideBinding");
            throw null;
        }
        viewCardGameDetailGuideBinding.lavSwipeAnimation.playAnimation();
    }
}
