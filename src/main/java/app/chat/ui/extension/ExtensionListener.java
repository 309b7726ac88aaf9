/*
 * Callback set for the chat input extension: text changes through TextWatcher, key events, edit
 * text clicks, emoticon and game card toggles, photo and video actions, sending, and expansion.
 */
package app.chat.ui.extension;

import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public interface ExtensionListener extends TextWatcher {
    void onEditTextClick(EditText editText);

    void onEmoticonToggleClick(View view, ViewGroup viewGroup);

    void onExtensionExpanded(int i);

    void onGameCardToggleClick(View view, ViewGroup viewGroup);

    boolean onKey(View view, int i, KeyEvent keyEvent);

    void onPhotoClick();

    void onSendToggleClick(View view, String str);

    void onVideoClick();
}
