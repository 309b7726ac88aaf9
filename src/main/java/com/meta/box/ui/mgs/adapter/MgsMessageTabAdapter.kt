package com.meta.box.ui.mgs.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.meta.box.ui.mgs.expand.MgsRoomTabView

/**
 * The pages of the room panel: one tab view a page.
 */
class MgsMessageTabAdapter(private val tabs: List<MgsRoomTabView>) : PagerAdapter() {

    override fun getCount(): Int = tabs.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        tabs[position].binding.root.also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
