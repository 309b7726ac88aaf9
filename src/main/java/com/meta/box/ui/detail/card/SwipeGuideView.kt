package com.meta.box.ui.detail.card

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The card page's swipe hint: a dot that slides up over and over while the animation plays.
 */
class SwipeGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCCFFFFFF.toInt() }
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    fun playAnimation() {
        if (!animator.isStarted) animator.start()
    }

    fun cancelAnimation() {
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = width / 6f
        canvas.drawCircle(width / 2f, height - radius - (height - 2 * radius) * fraction, radius, paint)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
