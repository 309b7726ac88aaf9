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

    /**
     * The same map and list under the names the emoji panel and the start-up use.
     */
    public static final Map<Integer, EmojiInfo> emojisByCode = emojiMap;
    public static final ArrayList<EmojiInfo> emojis = emojiList;
}
