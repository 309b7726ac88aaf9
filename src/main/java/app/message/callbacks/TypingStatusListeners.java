/*
 * Holds one process-wide static list of typing-status listeners; INSTANCE is null, so callers use
 * the static field directly.
 */
package app.message.callbacks;

import com.ly123.tes.mgs.metacloud.ITypingStatusListener;

import java.util.ArrayList;

public final class TypingStatusListeners {
    public static final TypingStatusListeners INSTANCE = null;
    public static final ArrayList<ITypingStatusListener> typingListeners = new ArrayList<>();
}
