/*
 * Contract for one emoji panel tab: it supplies an icon drawable and a content view for a context,
 * and it gets a selection callback with an int.
 */
package app.chat.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface EmojiTab {
    Drawable createIcon(Context context);

    View createView(Context context);

    void onSelected(int i);
}
