/*
 * Holds one user id and, when invoked, passes it unchanged to MelreRiaNative.setUserId and returns
 * Unit, for use as a callNative block.
 */
package app.melreria;

import com.zxzl.edge.melreria.MelreRiaNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUserIdTask extends Lambda implements Function0 {
    public final String userId;

    public SetUserIdTask(String str) {
        super(0);
        this.userId = str;
    }

    public final Object invoke() {
        MelreRiaNative.setUserId(this.userId);
        return Unit.INSTANCE;
    }
}
