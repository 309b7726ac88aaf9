package com.meta.box.ui.view.floatnotice

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.PropertyAnimation
import app.ui.floatnotice.FloatNoticeAgreeClickListener
import app.ui.floatnotice.FloatNoticeAnimator
import app.ui.floatnotice.FloatNoticeCloseClickListener
import app.ui.floatnotice.FloatNoticeShowData
import app.ui.floatnotice.FloatNoticeShowTask
import app.ui.floatnotice.anim.AnimatorSetAnimation
import com.bumptech.glide.Glide
import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * The float notice of an invite: icon, title, text, a join and a close button, laid over the top of
 * the activity it is created for. The join button calls back 1, the close button 0.
 */
class FloatNoticeView(context: Context) : FrameLayout(context) {

    @JvmField
    var location: String = ""

    @JvmField
    var gameInfo: MetaAppInfoEntity? = null

    private var activity: Activity? = null

    fun show(data: FloatNoticeShowData, onButtonClick: (Int) -> Unit) {
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.parseColor("#F2333333"))
            setPadding(24, 24, 24, 24)
        }
        val icon = ImageView(context)
        row.addView(icon, LinearLayout.LayoutParams(96, 96))
        Glide.with(context).load(data.icon).into(icon)
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(TextView(context).apply { text = data.title; setTextColor(Color.WHITE) })
        texts.addView(TextView(context).apply { text = data.inviteText; setTextColor(Color.LTGRAY) })
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val agree = TextView(context).apply { text = data.agreeText; setTextColor(Color.WHITE); setBackgroundColor(Color.parseColor("#FF7210")); setPadding(24, 12, 24, 12) }
        agree.setOnClickListener(FloatNoticeAgreeClickListener(this, onButtonClick))
        row.addView(agree)
        val close = TextView(context).apply { text = "×"; setTextColor(Color.WHITE); setPadding(24, 12, 12, 12) }
        close.setOnClickListener(FloatNoticeCloseClickListener(this, onButtonClick))
        row.addView(close)
        addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(this, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        val slideIn = PropertyAnimation()
        FloatNoticeAnimator(this).invoke(slideIn)
        val animation = AnimatorSetAnimation()
        animation.children.add(slideIn)
        post(FloatNoticeShowTask(animation, onButtonClick))
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, activity: Activity, gameInfo: MetaAppInfoEntity?): FloatNoticeView =
            FloatNoticeView(context).also {
                it.activity = activity
                it.gameInfo = gameInfo
                it.location = activity.javaClass.simpleName
            }
    }
}
