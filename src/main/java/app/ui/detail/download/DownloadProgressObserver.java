/*
 * Observer that forwards each Float progress value for one game to the fragment's download
 * callback, with a fixed last argument of 0.
 */
package app.ui.detail.download;

import androidx.lifecycle.Observer;

import app.interactor.DownloadListener;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.ui.detail.base.BaseGameDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressObserver implements Observer {
    public final BaseGameDetailFragment fragment; public final MetaAppInfoEntity appInfo;

    public DownloadProgressObserver(BaseGameDetailFragment baseGameDetailFragment, MetaAppInfoEntity metaAppInfoEntity) {
        this.fragment = baseGameDetailFragment;
        this.appInfo = metaAppInfoEntity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseGameDetailFragment baseGameDetailFragment = this.fragment;
        MetaAppInfoEntity metaAppInfoEntity = this.appInfo;
        Float progress = (Float) obj;
        DownloadListener verseDownloadCallback = baseGameDetailFragment.getVerseDownloadCallback();
        // The callback is fetched on every emission, so one set later still receives later values;
        // while it is null, values are dropped and a null progress is not checked.
        if(verseDownloadCallback != null) {
            Intrinsics.checkNotNullExpressionValue(progress, "it");
            verseDownloadCallback.onProgress(metaAppInfoEntity, progress, 0);
        }
    }
}
