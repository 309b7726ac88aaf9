/*
 * Completes a suspended history-message request. On success it passes each SDK message through
 * ViewExtKt.toMessage, keeping the SDK's order, and resumes with the new list. On error it resumes
 * with a failure carrying the code and description.
 */
package app.conversation;

import com.ly123.tes.mgs.metacloud.model.Message;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import app.ext.ViewExtKt;
import kotlinx.coroutines.CancellableContinuation;

public final class HistoryMessagesCallback implements V2TIMValueCallback {
    public final CancellableContinuation<List<? extends Message>> continuation;

    public HistoryMessagesCallback(CancellableContinuation<? super List<? extends Message>> continuation) {
        this.continuation = (CancellableContinuation<List<? extends Message>>) continuation;
    }

    @Override
    public void onSuccess(Object data) {
        List<V2TIMMessage> list = (List<V2TIMMessage>) data;
        CancellableContinuation<List<? extends Message>> continuation = this.continuation;
        // collectionSizeOrDefault presizes the list to the input size, falling back to 10 only for
        // an Iterable that is not a Collection; an empty input gives an empty list.
        List<Message> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (V2TIMMessage v2TIMMessage : list) {
            arrayList.add(ViewExtKt.toMessage(v2TIMMessage));
        }
        continuation.resumeWith(arrayList);
    }

    @Override
    public void onError(int i, String desc) {
        CancellableContinuation<List<? extends Message>> continuation = this.continuation;
        // The caller sees this exception thrown from getHistoryMessages.
        continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to retrieve history message list code:" + i + " msg:" + desc)));
    }
}
