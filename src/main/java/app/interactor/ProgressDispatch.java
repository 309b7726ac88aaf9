/*
 * One-argument function that delivers a captured download progress update (entity, progress value
 * and index) to the AdManager.DownloadListener it is invoked with, then returns Unit.
 */
package app.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressDispatch extends Lambda implements Function1 {
        public final MetaAppInfoEntity entity;
        public final float progress;
        public final int index;

        public ProgressDispatch(MetaAppInfoEntity entity, float progress, int index) { super(1); this.entity = entity; this.progress = progress; this.index = index; }

        /**
         * The argument must be an AdManager.DownloadListener, or the cast throws.
         */
        @Override public Object invoke(Object listener) { ((AdManager.DownloadListener) listener).onProgress(entity, progress, index); return Unit.INSTANCE; }
    }
