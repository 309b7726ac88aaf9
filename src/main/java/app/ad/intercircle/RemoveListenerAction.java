package app.ad.intercircle;

import app.interactor.AdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveListenerAction extends Lambda implements Function0 {

    public final GameDownloadListener listener;

    public RemoveListenerAction(GameDownloadListener listener) {
        super(0);
        this.listener = listener;
    }

    /**
     * The AdManager is resolved on every call, not when the action is built. Always returns Unit.
     */
    @Override
    public Object invoke() {
        Object value;
        value = InterCircleListenerImpl.adManager.getValue();
        ((AdManager) value).addDownloadListener(listener);
        return Unit.INSTANCE;
    }

}
