package app.im;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.meta.box.ui.im.ConversationListFragment;

/**
 * Keeps a reference to the conversation list fragment it was built with.
 */
public final class ConversationCallback implements OnLoadMoreListener {
    public final ConversationListFragment fragment;

    public ConversationCallback(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    /**
     * The list reached its end: the next page of conversations is loaded.
     */
    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
