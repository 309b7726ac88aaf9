package app.melreria;

import app.util.GsonProvider;

import com.zxzl.edge.melreria.MelreRiaNative;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReqTask extends Lambda implements Function0 {
    public final int reqType;
    public final String reqId;
    public final List<String> params;
    public final int level;
    public final String source;
    public final int flags;

    /**
     * The argument order must match pushReq: type, id, params, level, source, flags.
     */
    public ReqTask(int i, String str, List<String> list, int i2, String str2, int i3) {
        super(0);
        this.reqType = i;
        this.reqId = str;
        this.params = list;
        this.level = i2;
        this.source = str2;
        this.flags = i3;
    }

    public final Object invoke() {
        int i = this.reqType;
        String str = this.reqId;
        GsonProvider provider = GsonProvider.INSTANCE;
        // params is sent as a JSON array string, serialized when invoke runs, not at construction.
        // The other values pass through unchanged.
        MelreRiaNative.pushReq(i, str, GsonProvider.gson.toJson(this.params), this.level, this.source, this.flags);
        return Unit.INSTANCE;
    }
}
