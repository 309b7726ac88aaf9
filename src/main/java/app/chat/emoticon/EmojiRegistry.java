package app.chat.emoticon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class EmojiRegistry {
    public static final EmojiRegistry EMPTY_INSTANCE = null;

    /**
     * Keyed by code point; EmojiTextWatcher looks up typed characters here.
     */
    public static final Map<Integer, EmojiInfo> emojiMap = new HashMap();

    public static final ArrayList<EmojiInfo> emojiList = new ArrayList<>();
}
