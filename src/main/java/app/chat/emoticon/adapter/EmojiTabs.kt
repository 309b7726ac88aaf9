/*
 * Manages the icon strip of emoji tabs. selectTab clears the old icon's background and tints the
 * new one. It then scrolls the HorizontalScrollView around the strip toward the selected icon and
 * calls onSelected on the EmojiTab at the same position in the flattened tab list. That position
 * is shared between the strip and allEmotions(), so icons must follow the map's insertion order.
 * emotionTabs lives in the companion and is shared by every instance. setPanelVisible turns any
 * value other than VISIBLE into GONE.
 */
package app.chat.emoticon.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.chat.emoticon.EmojiTab
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.emoticon.TabPagerAdapter

class EmojiTabs() {

    private var currentTab = 0

    private var tabPagerAdapter: TabPagerAdapter? = null

    private var scrolling = false;

    // 底部表情面板
    private var panel: View? = null

    // 表情切换viewpager
    @JvmField var viewPager: ViewPager? = null

    // 表情图标容器
    @JvmField var tabContainer: ViewGroup? = null

    private val tabClickListener: View.OnClickListener = PageIndicatorClickListener(this)

    fun selectTab(lastSelectedPosition: Int, selectedPosition: Int, context: Context) {
        val childCount = tabContainer?.childCount ?: 0;
        if (childCount > 0 && selectedPosition < childCount){
            // -1 or any out-of-range previous index skips the reset.
            if (lastSelectedPosition in 0 until childCount) {
                val lastIcon: ViewGroup? = tabContainer?.getChildAt(lastSelectedPosition) as ViewGroup
                lastIcon?.setBackgroundColor(Color.TRANSPARENT);
            }
            if (selectedPosition >= 0){
                val selectedIcon: ViewGroup = tabContainer?.getChildAt(selectedPosition) as ViewGroup
                selectedIcon.setBackgroundColor(ContextCompat.getColor(selectedIcon.context, R.color.color_d7d7d7));
                val iconWidth = selectedIcon.measuredWidth;
                // measuredWidth is 0 before layout; skipping then also avoids dividing by zero
                // below.
                if (iconWidth != 0) {
                    // scroll the tab strip so that the selected icon stays fully visible
                    val viewWidth = context.resources.displayMetrics.widthPixels;
                    // Requires the strip's direct parent to be a HorizontalScrollView, otherwise
                    // the cast throws.
                    val scrollView = tabContainer!!.parent!! as HorizontalScrollView;
                    val currentScrollX = scrollView.scrollX;
                    // Offset into the partly hidden icon at the left edge: with iconWidth 100 and
                    // scrollX 250 this is 50.
                    val changeScrollX = currentScrollX - currentScrollX / iconWidth * iconWidth;
                    val currentLeft = selectedPosition * iconWidth;
                    if (currentLeft < currentScrollX){
                        // With scrollX 250, selecting position 2 (left 200) scrolls by -50 to 200;
                        // at scrollX 300 the offset is 0, so it scrolls a full -100.
                        val leftChangeX = if (changeScrollX == 0) -iconWidth else -changeScrollX;
                        scrollView.smoothScrollBy(leftChangeX, 0);
                    }else if(currentLeft - currentScrollX > viewWidth - iconWidth) {
                        // With viewWidth 1080, scrollX 250 and position 13 (left 1300), 1050 >
                        // 980, so it scrolls by 100 - 50 = 50 to 300. Each call moves at most one
                        // icon width.
                        val rightChangeX = iconWidth - changeScrollX;
                        scrollView.smoothScrollBy(rightChangeX, 0);
                    }
                }
            }
        }
        if (selectedPosition >= 0 && selectedPosition < childCount) {
            val allTab = allEmotions();
            val selectedTab = allTab[selectedPosition];
            selectedTab?.onSelected(selectedPosition);
        }
    }

    fun setPanelVisible(visible: Int){
        if (visible == View.VISIBLE) {
            panel?.visibility = View.VISIBLE;
        }else{
            panel?.visibility = View.GONE;
        }
    }

    companion object {

        private val defaultInstance : EmojiTabs? = null

        val emotionTabs: LinkedHashMap<String, List<EmojiTab>> = LinkedHashMap()

        /**
         * Builds a new list on each call, concatenating the groups in map insertion order.
         */
        fun allEmotions(): List<EmojiTab> {
            val allEmotions: MutableList<EmojiTab> = ArrayList()
            for (emotionTab in emotionTabs.values) {
                if (emotionTab != null) {
                    allEmotions.addAll(emotionTab)
                }
            }
            return allEmotions
        }
    }
}
