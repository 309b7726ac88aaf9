/*
 * Composite animation wrapping an AnimatorSet and a lazily created list of child animations;
 * play() plays the children at most once and guards the set with two flags.
 */
package app.ui.floatnotice.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.Iterator;
import java.util.List;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class AnimatorSetAnimation extends FloatNoticeAnimation {
    /**
     * Each instance gets its own empty ArrayList from ChildListFactory on first access through
     * getChildren().
     */
    public final Lazy childrenDelegate = LazyKt.lazy(ChildListFactory.INSTANCE);
    /**
     * play() casts this field to AnimatorSet, so replacing it with any other Animator makes play()
     * throw ClassCastException.
     */
    public Animator animatorSet = new AnimatorSet();
    public boolean childrenPlayed;
    public boolean started = true;

    @Override
    public Animator getAnimator() {
        return this.animatorSet;
    }

    public final List<FloatNoticeAnimation> getChildren() {
        return (List) this.childrenDelegate.getValue();
    }

    @Override
    public void play() {
        // Children are played only on the first call; the set starts only when not yet started
        if (!((AnimatorSet) this.animatorSet).isRunning()) {
            Iterable iterable = getChildren();
            if (this.childrenPlayed) {
                iterable = null;
            }
            if (iterable != null) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ((FloatNoticeAnimation) it.next()).play();
                }
            }
            this.childrenPlayed = true;
            // started begins as true, so this block starts the set only after other code sets
            // started to false.
            if (!this.started) {
                ((AnimatorSet) this.animatorSet).start();
                this.started = true;
            }
        }
    }
}
