/*
 * Resumes a suspended coroutine with the outcome of a paged conversation-list query. Success hands
 * back the data cast to a PagingResult of MetaConversation lists. An error resumes with a failure
 * carrying the code and message.
 */
package app.conversation;

import com.ly123.tes.mgs.metacloud.ValueCallback;
import com.ly123.tes.mgs.metacloud.message.MetaConversation;
import com.ly123.tes.mgs.metacloud.model.PagingResult;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ConversationListCallback implements ValueCallback {
    public final Continuation<PagingResult<List<MetaConversation>>> continuation;

    public ConversationListCallback(Continuation<? super PagingResult<List<MetaConversation>>> continuation) {
        this.continuation = (Continuation<PagingResult<List<MetaConversation>>>) continuation;
    }

    @Override
    public void onSuccess(Object data) {
        Continuation<PagingResult<List<MetaConversation>>> continuation = this.continuation;
        continuation.resumeWith((PagingResult<List<MetaConversation>>) data);
    }

    @Override
    public void onError(int i, String desc) {
        Continuation<PagingResult<List<MetaConversation>>> continuation = this.continuation;
        // ResultKt.createFailure wraps the exception as a failed Result, so the suspended caller
        // gets it thrown at its suspension point.
        continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to load conversation list code:" + i + " msg:" + desc)));
    }
}
