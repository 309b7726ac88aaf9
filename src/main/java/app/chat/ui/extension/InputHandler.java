/*
 * Contract for objects that bind to an extension with attach, release it with detach, and supply
 * emoji tabs.
 */
package app.chat.ui.extension;

import app.chat.emoticon.EmojiTab;

import com.ly123.tes.mgs.im.panel.RongExtension;

import java.util.List;

public interface InputHandler {
    void attach(RongExtension rongExtension);

    void detach();

    List<EmojiTab> createItems();
}
