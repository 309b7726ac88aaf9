/*
 * Forwards the Jerry SDK's init result to an optional AdInitListener, logging each outcome first;
 * with a null listener the callbacks only log.
 */
package ads.manager;

import ads.manager.callback.AdInitListener;

import com.meta.android.jerry.InitJerryCallback;

import timber.log.Timber;

public final class JerryInitAdapter implements InitJerryCallback {
    public final AdInitListener listener;

    public JerryInitAdapter(AdInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInitFailed(int code, String errMsg) {
        Timber.d("onInitFailed");
        AdInitListener listener = this.listener;
        if (listener != null) {
            // The SDK code and message pass through unchanged.
            listener.onInitFailed(code, errMsg);
        }
    }

    @Override
    public void onInitSuccess() {
        Timber.d("onInitSuccess");
        AdInitListener listener = this.listener;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }
}
