/*
 * Builds the emoji tab's content, a ViewPager of emoji pages with a row of dot indicators below
 * it, one dot per page. createView derives the page count from EmojiRegistry at 20 emojis per page
 * and passes it, along with clickListener, to the pager adapter. It then registers a page-change
 * listener built from this panel and inflates the dots. updateIndicator swaps the dot drawables
 * for the previous and new page. It uses indicatorLayout, which only createView assigns, so calls
 * made before createView change nothing.
 */
package app.chat.emoticon

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.emoticon.EmojiTabInitView
import com.ly123.tes.mgs.im.emoticon.adapter.EmojiPagerAdapter

class EmojiPanel : EmojiTab {

    /**
     * Read only inside createView, where it is handed to the pager adapter, so it must be set
     * before the view is created.
     */
    @JvmField var clickListener: EmojiInputListener? = null

    private var pager: ViewPager? = null

    private var indicatorLayout: LinearLayout? = null

    override fun createView(context: Context): View {
        val count = EmojiRegistry.emojisByCode.size;
        // 20 emojis per page
        val numCount = if (count % 20 == 0) 0 else 1;
        // Ceiling division: 45 emojis give 45 / 20 = 2 plus 1 for the remainder, so 3 pages; 40
        // give exactly 2; 0 give 0 pages and no dots.
        val pageCount = count / 20 + numCount;
        val view = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_emoji_pager, null, false)
        pager = view.findViewById(R.id.rc_view_pager)
        indicatorLayout = view.findViewById(R.id.rc_indicator)
        pager?.adapter = EmojiPagerAdapter(pageCount, context, clickListener)
        pager?.addOnPageChangeListener(EmojiTabInitView(this))
        pager?.offscreenPageLimit = 1;
        // findViewById returns null when the layout lacks rc_indicator, and then this throws.
        val indicator = indicatorLayout!!
        for (i in 0 until pageCount) {
            val v = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_indicator, null, false) as ImageView
            v.setImageResource(R.drawable.rc_ext_indicator);
            indicator.addView(v);
        }
        pager?.currentItem = 0
        // -1 skips the reset half, so only dot 0 is highlighted; with zero pages the indicator has
        // no children and nothing changes.
        updateIndicator(-1, 0);
        return view
    }

    override fun createIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.rc_tab_emoji)
    }

    override fun onSelected(position: Int) {
    }

    companion object{
        var pageCount = 0
    }

    /**
     * 点中下标
     */
    fun updateIndicator(lastIndex: Int, currentIndex: Int) {
        val childCount = indicatorLayout?.childCount ?: 0;
        // Both indexes must be below the child count; a negative index skips only its own half.
        if (childCount > 0 && lastIndex < childCount && currentIndex < childCount) {
            if (lastIndex >= 0) {
                (indicatorLayout?.getChildAt(lastIndex) as ImageView).setImageResource(R.drawable.rc_ext_indicator);
            }
            if (currentIndex >= 0) {
                (indicatorLayout?.getChildAt(currentIndex) as ImageView).setImageResource(R.drawable.rc_ext_indicator_hover);
            }
        }
    }
}
