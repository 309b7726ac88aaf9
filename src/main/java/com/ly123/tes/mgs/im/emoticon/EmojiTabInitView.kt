package com.ly123.tes.mgs.im.emoticon

import androidx.viewpager.widget.ViewPager
import app.chat.emoticon.EmojiPanel

/**
 * Moves the emoji panel's page dot to the page shown.
 */
class EmojiTabInitView(private val panel: EmojiPanel) : ViewPager.SimpleOnPageChangeListener() {
    private var current = 0

    override fun onPageSelected(position: Int) {
        panel.updateIndicator(current, position)
        current = position
    }
}
