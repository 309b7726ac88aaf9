/*
 * Adapts a GameShareListener to a one-argument Kotlin function: each call passes the share result
 * straight to onShareResult and returns Unit.
 */
package app.interactor;

import app.mgs.listener.GameShareListener;
import com.meta.biz.mgs.data.model.MgsGameShareResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareResultCallback extends Lambda<Unit> implements Function1<MgsGameShareResult, Unit> {
    public final GameShareListener listener;

    public ShareResultCallback(GameShareListener gameShareListener) {
        // Arity 1 matches the single share-result argument.
        super(1);
        this.listener = gameShareListener;
    }

    @Override
    public Unit invoke(MgsGameShareResult mgsGameShareResult) {
        this.listener.onShareResult(mgsGameShareResult);
        return Unit.INSTANCE;
    }
}
