/*
 * Click handler that maps a clicked indicator view to its page. It scans the children of the
 * shared EmojiTabs tabContainer for the clicked view, then moves that EmojiTabs viewPager to the
 * matching child's index. Example: clicking the third indicator sets item 2.
 */
package app.chat.emoticon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class PageIndicatorClickListener implements View.OnClickListener {

    public final EmojiTabs emojiTabs;

    public PageIndicatorClickListener(EmojiTabs emojiTabs) {
        this.emojiTabs = emojiTabs;
    }

    @Override
    public final void onClick(View view) {
        EmojiTabs emojiTabs = this.emojiTabs;
        ViewGroup viewGroup = emojiTabs.tabContainer;
        // A null container counts as zero children, so the click is ignored.
        int childCount = viewGroup == null ? 0 : viewGroup.getChildCount();
        // Select the page whose indicator child was clicked
        if (childCount > 0) {
            int index = 0;
            do {
                int nextIndex = index + 1;
                ViewGroup viewGroup2 = emojiTabs.tabContainer;
                // The container is read again on every pass, and checkNotNull throws if it is null
                // at that point.
                Intrinsics.checkNotNull(viewGroup2);
                if (Intrinsics.areEqual(view, viewGroup2.getChildAt(index))) {
                    ViewPager viewPager = emojiTabs.viewPager;
                    // With no ViewPager set, the click stops here and does nothing.
                    if (viewPager == null) {
                        return;
                    }
                    viewPager.setCurrentItem(index);
                    return;
                }
                index = nextIndex;
            } while (index < childCount);
        }
    }
}
