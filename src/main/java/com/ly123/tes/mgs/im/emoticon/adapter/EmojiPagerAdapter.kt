package com.ly123.tes.mgs.im.emoticon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter
import app.chat.emoticon.EmojiInfo
import app.chat.emoticon.EmojiInputListener
import app.chat.emoticon.EmojiRegistry
import app.chat.emoticon.adapter.EmojiAdapter
import com.ly123.tes.mgs.im.R

/**
 * The pages of the emoji panel: 20 emojis a page and a delete key at the end of each.
 */
class EmojiPagerAdapter(
    private val pageCount: Int,
    private val context: Context,
    private val listener: EmojiInputListener?,
) : PagerAdapter() {

    companion object {
        const val EMOJI_PER_PAGE = 20
    }

    override fun getCount(): Int = pageCount

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val grid = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_emoji_grid, container, false) as GridView
        val all = EmojiRegistry.emojiList
        val from = position * EMOJI_PER_PAGE
        val items = all.subList(from.coerceAtMost(all.size), (from + EMOJI_PER_PAGE).coerceAtMost(all.size)).toMutableList()
        items.add(EmojiInfo(0, 0, true))
        grid.adapter = EmojiAdapter(items)
        grid.setOnItemClickListener { _, _, index, _ ->
            val emoji = items[index]
            if (emoji.isDelete) {
                listener?.onDelete()
            } else {
                listener?.onInsert(String(Character.toChars(emoji.code)))
            }
        }
        container.addView(grid)
        return grid
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
