/*
 * Carries the suspended state of GameRepository.fetchMyPlayedGames across suspension. label
 * records the resume point, L$0 and L$1 hold saved locals, and result receives the value the
 * awaited call produced.
 */
package app.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.repository.GameRepository", f = "GameRepository.kt", l = {306, 307}, m = "getLocalAndHistoryMyPlayed")
public final class GetLocalAndHistoryMyPlayedContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final GameRepository this$0;

    public GetLocalAndHistoryMyPlayedContinuation(GameRepository gameRepository, Continuation<? super GetLocalAndHistoryMyPlayedContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = gameRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering fetchMyPlayedGames, which marks this object
        // as a resumption of that call.
        this.label |= 0x80000000;
        return this.this$0.fetchMyPlayedGames(0, null, this);
    }
}
