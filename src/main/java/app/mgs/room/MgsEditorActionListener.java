/*
 * Handles the keyboard's send action in the room chat box by hiding the keyboard and sending the
 * message.
 */
package app.mgs.room;

import android.view.KeyEvent;
import android.widget.TextView;

import com.meta.box.util.extension.ViewExtKt;

import com.meta.box.ui.mgs.expand.MgsRoomTabView;

public final class MgsEditorActionListener implements TextView.OnEditorActionListener {
    public final MgsRoomTabView roomTab;

    public MgsEditorActionListener(MgsRoomTabView roomTab) {

        this.roomTab = roomTab;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // For any other action this stays false so the default handling runs; for send it reports
        // what sendMessage returned.
        boolean handled = false;
        // Action 4 is the IME "send" action.
        if (actionId == 4) {
            ViewExtKt.hideKeyboard(this.roomTab.binding.etMgsMessage);
            handled = MgsRoomTabView.sendMessage(this.roomTab);
        }

        return handled;
    }
}
