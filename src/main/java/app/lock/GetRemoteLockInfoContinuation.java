/*
 * Holds the suspended state of the remote lock-info fetch so that LockProvider.fetchRemoteStatus
 * can pause and later resume. The public fields are state carried between suspensions, and
 * invokeSuspend stores the resumed value and re-enters the fetch with this same object.
 */
package app.lock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.lock.LockProvider",
    f = "LockProvider.kt", l = {101, 116}, m = "getRemoteLockInfo")
public final class GetRemoteLockInfoContinuation extends ContinuationImpl {

    public Object tempValue;
    public Object tempObject;
    public Object result;
    public int label;

    public GetRemoteLockInfoContinuation(LockProvider provider, Continuation<? super GetRemoteLockInfoContinuation> completion) {
            super((Continuation<Object>) completion);
            this.provider = provider;
        }

    @Override
    public final Object invokeSuspend(Object result) {
            this.result = result;
            // Sets the sign bit of label, which the Kotlin suspend-function convention uses to
            // mark a resumption rather than a fresh call.
            this.label |= Integer.MIN_VALUE;

            return LockProvider.fetchRemoteStatus(this.provider, null, this);
        }
    public final LockProvider provider;

    }
