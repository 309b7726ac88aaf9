/*
 * Sets up a property animation that slides a float notice view down into place over 500 ms,
 * targeting the view and registering its translationY holder.
 */
package app.ui.floatnotice

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import app.animation.PropertyAnimation
import com.meta.box.ui.view.floatnotice.FloatNoticeView

/**
 * 消息框view实现对象动画
 */
internal class FloatNoticeAnimator(
    private val notice: FloatNoticeView
) : (PropertyAnimation) -> Unit {
    override fun invoke(objectAnim: PropertyAnimation) {
        (objectAnim.animator as ObjectAnimator).target = notice
        // The start offset uses measuredHeight, so the view must already be measured; a height of
        // 120 animates from -120 to 0.
        objectAnim.translationYValue = floatArrayOf(
            -notice.measuredHeight.toFloat(), 0f
        )
        PropertyValuesHolder.ofFloat("translationY", *objectAnim.translationYValue)?.let { holder ->
            objectAnim.holders["translationY"] = holder
            (objectAnim.animator as ObjectAnimator).setValues(*objectAnim.holders.values.toTypedArray())
        }
        objectAnim.animator.duration = 500 //动画时长
    }
}
