/*
 * Wraps one request push as a no-argument function for NativeBridge.callNative. The six
 * constructor values are captured in final fields, and invoke forwards them to
 * MelreRiaNative.pushReq, turning params into a JSON array string with the shared Gson and
 * returning Unit.
 */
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

    public ReqTask(int reqType, String reqId, List<String> params, int level, String source, int flags) {
        super(0);
        this.reqType = reqType;
        this.reqId = reqId;
        this.params = params;
        this.level = level;
        this.source = source;
        this.flags = flags;
    }

    public final Object invoke() {
        // Gson writes a null params list as the text null.
        MelreRiaNative.pushReq(this.reqType, this.reqId, GsonProvider.gson.toJson(this.params), this.level, this.source, this.flags);
        return Unit.INSTANCE;
    }
}
