package app.util;

import y.s.d;

@y.s.k.a.e(c = "com.meta.box.util.OldDatabaseUtil", f = "OldDatabaseUtil.kt", l = {116, 117, 119, 120}, m = "insetNewDb")
public final class DbMigrationContinuation extends y.s.k.a.c {

    public final GameRecordStore store;

    public Object result;

    public Object L$0;

    public Object L$1;

    public Object L$2;

    public long J$0;

    public long J$1;

    public long J$2;

    public int label;

    public DbMigrationContinuation(GameRecordStore store, d<? super DbMigrationContinuation> continuation) {
        super((d) continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the label so the state machine knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters insetNewDb with this continuation, which carries the resume state.
        return GameRecordStore.insetNewDb(this.store, null, null, null, 0L, 0L, 0L, this);
    }
}
