/*
 * Loads the emoji table once into the shared EmojiManager singleton, and only while its emoji list
 * is empty. Each line of the emoji file holds a file name and a character, separated by a comma.
 * The loader maps the character to the file's base name and looks up a drawable of that name. A
 * ChatEmoji is kept only when that drawable exists. The kept emojis are then cut into pages of
 * twenty.
 */
package imkf.schedule;

import android.content.Context;

import imkf.schedule.emoji.EmojiManager;

import com.moor.imkf.model.entity.ChatEmoji;
import com.moor.imkf.utils.MoorUtils;

import java.util.List;
import java.util.Objects;

public class ChatEmojiLoader implements Runnable {
    public final ImkfHost host;

    public ChatEmojiLoader(ImkfHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (EmojiManager.getInstance().emojis == null || EmojiManager.getInstance().emojis.size() == 0) {
            EmojiManager em = EmojiManager.getInstance();
            Context context = this.host.context;
            Objects.requireNonNull(em);
            List<String> emojiFile = MoorUtils.getEmojiFile(context);
            if (emojiFile != null) {
                try {
                    for (String str : emojiFile) {
                        String[] split = str.split(",");
                        String faceNameWithExt = split[0];
                        // Drops the extension, so "face_01.png" becomes "face_01". A name with no
                        // dot makes lastIndexOf return -1, and substring then throws.
                        String faceName = faceNameWithExt.substring(0, faceNameWithExt.lastIndexOf("."));
                        // The name map gets every line, even one whose drawable is missing below.
                        em.emojiFileNames.put(split[1], faceName);
                        int id = context.getResources().getIdentifier(faceName, "drawable", context.getPackageName());
                        // getIdentifier returns 0 when no drawable of that name exists in this
                        // package.
                        if (id != 0) {
                            ChatEmoji emojiEntry = new ChatEmoji();
                            emojiEntry.setId(id);
                            emojiEntry.setCharacter(split[1]);
                            emojiEntry.setFaceName(faceName);
                            em.emojis.add(emojiEntry);
                        }
                    }
                    // Example: 45 emojis gives 45 / 20.0 = 2.25, which rounds up to 3 pages.
                    int pageCount = (int) Math.ceil(em.emojis.size() / 20.0);
                    for (int i = 0; i < pageCount; i++) {
                        em.pages.add(em.getPage(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
