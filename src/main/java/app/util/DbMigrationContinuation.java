package app.util;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.util.OldDatabaseUtil", f = "OldDatabaseUtil.kt", l = {116, 117, 119, 120}, m = "insetNewDb")
public final class DbMigrationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final GameRecordStore store;

    public Object result;

    public Object L$0;

    public Object L$1;

    public Object L$2;

    public long J$0;

    public long J$1;

    public long J$2;

    public int label;

    public DbMigrationContinuation(GameRecordStore store, Continuation<? super DbMigrationContinuation> continuation) {
        super((Continuation) continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the label so the state machine knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters saveGameInfo with this continuation, which carries the resume state.
        return this.store.saveGameInfo(null, null, null, 0L, 0L, 0L, this);
    }
}
