package app.im;

import b.b.a.a.a.h.e;

import com.meta.box.ui.im.ConversationListFragment;

/**
 * Keeps a reference to the conversation list fragment it was built with.
 */
public final class ConversationCallback implements e {
    public final ConversationListFragment fragment;

    public ConversationCallback(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }
}
