/*
 * Observer of a Boolean download outcome for one game: true reports success to the fragment's
 * download callback, false shows a fixed failure toast and then calls showStartGameUI.
 */
package app.ui.detail.download;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.meta.box.util.extension.ViewExtKt;
import app.interactor.DownloadListener;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.ui.detail.base.BaseGameDetailFragment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompleteObserver implements Observer {
    public final BaseGameDetailFragment fragment; public final MetaAppInfoEntity appInfo;

    public DownloadCompleteObserver(BaseGameDetailFragment baseGameDetailFragment, MetaAppInfoEntity metaAppInfoEntity) {
        this.fragment = baseGameDetailFragment;
        this.appInfo = metaAppInfoEntity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseGameDetailFragment baseGameDetailFragment = this.fragment;
        MetaAppInfoEntity metaAppInfoEntity = this.appInfo;
        Boolean success = (Boolean) obj;
        // A null outcome fails this check before either branch runs.
        Intrinsics.checkNotNullExpressionValue(success, "it");
        if(success) {
            Context context = baseGameDetailFragment.getContext();
            // The file name is fixed as verse.apk in the fragment's cache dir; with no context the
            // parent is null and the name stands alone as a relative path.
            File file = new File(context == null ? null:context.getCacheDir(), "verse.apk");
            DownloadListener verseDownloadCallback = baseGameDetailFragment.getVerseDownloadCallback();
            // With no callback set, the success is dropped without notice.
            if(verseDownloadCallback != null) {
                verseDownloadCallback.onSucceed(metaAppInfoEntity, file, 0);
            }
        }
        else {
            ViewExtKt.toast(baseGameDetailFragment, "下载失败");
            baseGameDetailFragment.showStartGameUI();
        }
    }
}
