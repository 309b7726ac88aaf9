/*
 * Zero-argument Kotlin function that, on each invoke, removes the held GameDownloadListener from
 * the AdManager returned by InterCircleListenerImpl.INSTANCE and returns Unit.
 */
package app.ad.intercircle;

import app.interactor.AdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveListenerAction extends Lambda<Unit> implements Function0<Unit> {

    public final GameDownloadListener listener;

    public RemoveListenerAction(GameDownloadListener listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        Object value;
        value = InterCircleListenerImpl.INSTANCE.getAdManager();
        ((AdManager) value).removeDownloadListener(listener);
        return Unit.INSTANCE;
    }

}
