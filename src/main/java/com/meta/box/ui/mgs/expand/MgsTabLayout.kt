package com.meta.box.ui.mgs.expand

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.mgs.listener.MgsTabListener
import com.meta.box.data.model.mgs.MgsTabEnum

/**
 * The tab row of the room panel: its n-th child view is the tab of the n-th [MgsTabEnum]; a tap on it tells the
 * listener which tab was chosen.
 */
class MgsTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun addTabSelectListener(listener: MgsTabListener) {
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { listener.onTabSelected(MgsTabEnum.values()[i]) }
        }
    }
}
