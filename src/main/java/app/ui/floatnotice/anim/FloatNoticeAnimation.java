/*
 * Base for float notice animations: exposes its Animator, a play() entry point and an optional end
 * callback.
 */
package app.ui.floatnotice.anim;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FloatNoticeAnimation {
    public Function1<? super Animator, Unit> endListener;

    public abstract Animator getAnimator();

    public abstract void play();
}
