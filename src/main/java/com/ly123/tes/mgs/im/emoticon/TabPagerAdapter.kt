package com.ly123.tes.mgs.im.emoticon

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.chat.emoticon.EmojiTab

/**
 * One page per emoji tab, each showing the view its tab makes.
 */
class TabPagerAdapter(private val tabs: List<EmojiTab>) : PagerAdapter() {

    override fun getCount(): Int = tabs.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = tabs[position].createView(container.context)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
