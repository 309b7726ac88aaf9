/*
 * Lets one press or drag pick a score across an 11-cell list. The cell under the finger becomes
 * the score, and the listener hears only real changes. A bubble then shows the score above its
 * cell, and the list background fills up to that cell. Every touch event is consumed.
 */
package app.ui.listener

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zalvovan.ant.R
import com.meta.box.ui.view.NumScoreView

class ScoreTouchListener (val scoreView: NumScoreView) :View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // A touch that lands between or outside cells finds no child and changes nothing.
                val child = scoreView.binding.rvScoreContent.findChildViewUnder(event.x, event.y)
                if (child != null) {
                    val pos = scoreView.binding.rvScoreContent.getChildAdapterPosition(child)

                    val adapter = scoreView.adapter

                    val view = adapter.getViewByPosition(pos, R.id.tvScore) as TextView
                    // The score is read from the adapter data at that position, not taken from the
                    // position itself.
                    val currentScore = adapter.data[pos] as Int

                    if(currentScore != scoreView.score){
                        //分值改变
                        scoreView.score = currentScore
                        scoreView.onScoreChangeListener?.onScoreChange(currentScore)
                    }

                    //记录分数子项位置
                    view.getLocationOnScreen(scoreView.location)

                    val tvScoreX = view.x

                    // These convert dp to px with rounding: at density 3, 2dp gives (6 +
                    // 0.5).toInt() = 6 and 10dp gives 30.
                    val itemViewPadding = (2 * scoreView.context.resources.displayMetrics.density + 0.5f).toInt()
                    val tvScorePadding = (10 * scoreView.context.resources.displayMetrics.density + 0.5f).toInt()

                    // The two end scores show a text label in a smaller, tighter bubble, while the
                    // middle scores show the number itself.
                    when (scoreView.score){
                        0 -> {
                            scoreView.binding.tvScoreCurrent.setPadding(itemViewPadding, itemViewPadding, itemViewPadding, itemViewPadding)
                            scoreView.binding.tvScoreCurrent.textSize = 10f
                            scoreView.binding.tvScoreCurrent.text = scoreView.context?.getString(R.string.nps_dialog_un_willing)
                        }
                        10 -> {
                            scoreView.binding.tvScoreCurrent.setPadding(itemViewPadding, itemViewPadding, itemViewPadding, itemViewPadding)
                            scoreView.binding.tvScoreCurrent.textSize = 10f
                            scoreView.binding.tvScoreCurrent.text = scoreView.context?.getString(R.string.nps_dialog_willing)
                        }
                        else -> {
                            scoreView.binding.tvScoreCurrent.setPadding(tvScorePadding, 0, tvScorePadding, 0)
                            scoreView.binding.tvScoreCurrent.textSize = 14f
                            scoreView.binding.tvScoreCurrent.text = scoreView.score.toString()
                        }
                    }
                    scoreView.binding.clScoreCurrent.visibility = View.VISIBLE
                    //挪动分数气泡

                    val itemViewWidth: Float = scoreView.binding.rvScoreContent.width / 11f
                    val currentWidth: Int = scoreView.binding.clScoreCurrent.width / 2
                    val tvScoreTranslationX: Float = scoreView.binding.rvScoreContent.x + (itemViewWidth * (pos + 0.5)).toFloat()
                    scoreView.binding.clScoreCurrent.translationX = tvScoreTranslationX.toFloat() - currentWidth

                    //更新背景色
                    adapter.notifyItemRangeChanged(0, 11, "payloads_score_change")

                    val clipDrawable = ClipDrawable(scoreView.context?.getDrawable(R.drawable.bg_ffe9e0_solide_4_corner), Gravity.START, ClipDrawable.HORIZONTAL)
                    // ClipDrawable levels run from 0 to 10000. Pos 4 gives 5/11 × 10000 = 4545,
                    // which shows about 45% of the fill from the start edge, and pos 10 shows all
                    // of it.
                    clipDrawable.level = ((pos + 1)/11f * 10000).toInt()

                    val drawables = arrayOf<Drawable?>(
                        scoreView.context?.getDrawable(R.drawable.bg_1c_stroke_4_corner),
                        clipDrawable
                    )
                    // The stroke layer is drawn underneath, with the clipped fill on top.
                    val layerDrawable = LayerDrawable(drawables)
                    scoreView.binding.rvScoreContent.background = layerDrawable
                }
            }
        }
        // Returning true for every action, including up and cancel, consumes the event, so the
        // view's own touch handling never runs.
        return true
    }
}
