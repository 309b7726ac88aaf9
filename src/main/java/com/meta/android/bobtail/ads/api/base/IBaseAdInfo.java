package com.meta.android.bobtail.ads.api.base;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;

/**
 * A loaded ad of the in-house SDK, told of its shows by an interaction listener of its kind.
 */
public interface IBaseAdInfo<L extends IAdInteractionListener> {
    boolean isAdReady();

    void setInteractionListener(L listener);

    void setApkDownLoadListener(ApkDownloadListener listener);

    interface AdLoadListener<T extends IBaseAdInfo> {
        /** The loaded ad; null when the server had none to fill. */
        void onAdLoaded(T adInfo);

        void onError(int code, String message);
    }
}
