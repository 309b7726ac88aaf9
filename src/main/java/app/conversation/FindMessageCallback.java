/*
 * Resumes a coroutine with the first message an SDK lookup returns, or with null when the lookup
 * finds nothing or fails, so callers cannot tell a missing message from an error.
 */
package app.conversation;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

public final class FindMessageCallback implements V2TIMValueCallback {
    public final CancellableContinuation<V2TIMMessage> continuation;

    public FindMessageCallback(CancellableContinuation<? super V2TIMMessage> continuation) {
        this.continuation = (CancellableContinuation<V2TIMMessage>) continuation;
    }

    @Override
    public void onSuccess(Object data) {
        List<V2TIMMessage> list = (List<V2TIMMessage>) data;
        if (!list.isEmpty()) {
            continuation.resumeWith(list.get(0));
        }
        else {
            continuation.resumeWith(null);
        }
    }

    @Override
    public void onError(int i, String str) {
        // The error code and text are dropped, and nothing is logged.
        continuation.resumeWith(null);
    }
}
