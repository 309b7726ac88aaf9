/*
 * Detaches a FloatNoticeView from its parent when invoked as a Boolean callback; the Boolean is
 * ignored, and an unattached view is left alone.
 */
package app.ad.adfree

import android.view.ViewGroup
import android.view.ViewParent
import com.meta.box.ad.entrance.adfree.view.FloatNoticeView

class FloatNoticeViewRemover(val floatNoticeView: FloatNoticeView) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (floatNoticeView.parent != null) {
            val viewParent: ViewParent? = floatNoticeView.parent
            (viewParent as ViewGroup).removeView(floatNoticeView)
        }
    }
}
