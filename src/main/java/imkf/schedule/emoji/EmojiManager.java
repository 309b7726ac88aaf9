package imkf.schedule.emoji;

import com.moor.imkf.model.entity.ChatEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer-service chat's emojis, loaded once from the app's emoji list, and their pages of 20.
 */
public class EmojiManager {
    public static final int PAGE_SIZE = 20;

    private static final EmojiManager INSTANCE = new EmojiManager();

    public final List<ChatEmoji> emojis = new ArrayList<>();
    public final Map<String, String> emojiFileNames = new HashMap<>();
    public final List<List<ChatEmoji>> pages = new ArrayList<>();

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public List<ChatEmoji> getPage(int page) {
        int from = page * PAGE_SIZE;
        return new ArrayList<>(emojis.subList(Math.min(from, emojis.size()), Math.min(from + PAGE_SIZE, emojis.size())));
    }
}
