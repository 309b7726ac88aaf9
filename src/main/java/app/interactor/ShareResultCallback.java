package app.interactor;

import app.mgs.listener.GameShareListener;
import com.meta.biz.mgs.data.model.MgsGameShareResult;
import y.Unit;
import y.v.c.Function1;
import y.v.d.Lambda;

/**
 * Single-argument function that hands each MgsGameShareResult to the listener's onShareResult
 * unchanged and returns Unit.
 */
public final class ShareResultCallback extends Lambda implements Function1<MgsGameShareResult, Unit> {
    public final GameShareListener listener;

    public ShareResultCallback(GameShareListener gameShareListener) {
        super(1);
        this.listener = gameShareListener;
    }

    @Override
    public Unit invoke(MgsGameShareResult mgsGameShareResult) {
        this.listener.onShareResult(mgsGameShareResult);
        return Unit.INSTANCE;
    }
}
