/*
 * Captures an int check id and, when invoked, returns whatever MelreRiaNative.updateCheckId
 * returns for it, so callNative hands that value back.
 */
package app.melreria;

import com.zxzl.edge.melreria.MelreRiaNative;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCheckIdTask extends Lambda implements Function0 {
    public final int checkId;

    public UpdateCheckIdTask(int i) {
        super(0);
        this.checkId = i;
    }

    public final Object invoke() {
        return MelreRiaNative.updateCheckId(this.checkId);
    }
}
