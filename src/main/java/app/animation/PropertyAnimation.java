/*
 * Keeps a map of property name to PropertyValuesHolder and, on play, rewrites the translationY
 * holder's float values from a stored array, leaving every other key's holder as it is.
 * getAnimator returns the animator field as is, and play neither starts that animator nor attaches
 * the holders to it.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import app.ui.floatnotice.anim.FloatNoticeAnimation;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PropertyAnimation extends FloatNoticeAnimation {
    public Animator animator = new ObjectAnimator();

    /**
     * Values copied into the translationY holder on each play; while null, that holder keeps
     * whatever values it already had.
     */
    public float[] translationYValue;

    @Override
    public Animator getAnimator() {
        return animator;
    }

    @Override
    public void play() {
        for(Map.Entry<String, PropertyValuesHolder> entry : holders.entrySet()) {
            switch (entry.getKey()) {
                case "alpha":
                case "scaleX":
                case "scaleY":
                case "rotation":
                case "rotationX":
                case "rotationY": {} break;
                case "translationY": {
                    // Only translationY gets its stored values re-applied to the holder
                    if(translationYValue != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(translationYValue);
                        PropertyValuesHolder holder = holders.get("translationY");
                        if (holder != null) {
                            // A copy is handed over, so later writes to translationYValue do not
                            // reach the holder until the next play.
                            holder.setFloatValues(Arrays.copyOf(translationYValue, translationYValue.length));
                        }
                    }
                } break;
                case "translationX": { }
                break;
            }
        }
    }

    /**
     * Insertion-ordered, so play visits keys in the order they were added; a translationY key
     * mapped to null is skipped at the holder check.
     */
    public final Map<String, PropertyValuesHolder> holders = new LinkedHashMap<>();
}
