package app.ui.likeview.anim;

import android.animation.TimeInterpolator;

import com.meta.box.ui.view.likeview.LikeView;

/**
 * Returns its input unchanged, so an animation using it runs at constant speed; one shared
 * instance serves all callers.
 */
public final class IdentityInterpolator implements TimeInterpolator {

    public static final IdentityInterpolator instance = new IdentityInterpolator();

    @Override
    public final float getInterpolation(float input) {
        // reads a static field of LikeView; the value itself is not used
        int ignored = LikeView.clinitTrigger;
        return input;
    }
}
