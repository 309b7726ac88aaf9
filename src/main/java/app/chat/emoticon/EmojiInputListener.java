/*
 * Callback pair through which an emoji panel inserts text or asks for a deletion.
 */
package app.chat.emoticon;

public interface EmojiInputListener {
    void onDelete();

    void onInsert(String str);
}
