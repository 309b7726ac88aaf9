/*
 * Delivers the Uri chosen in the GetContent picker to the page callback held by its
 * FileChooserChromeClient, logging the result first.
 */
package app.webview.browser;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserResultCallback implements ActivityResultCallback {
    public final FileChooserChromeClient chromeClient;

    /**
     * Holds the client so the result can reach its shared uploadMessage field.
     */
    public FileChooserResultCallback(FileChooserChromeClient chromeClient2) {
        this.chromeClient = chromeClient2;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FileChooserChromeClient chromeClient2 = this.chromeClient;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(chromeClient2, "this$0");
        Object[] objArr = new Object[0];
        timber.log.Timber.i("registerForActivityResult --- " + uri, objArr);
        // A null uri is answered with null. After delivery the pending callback is cleared so it is
        // answered only once.
        ValueCallback<Uri[]> valueCallback = chromeClient2.uploadMessage;
        if (valueCallback != null) {
            // A single pick is wrapped in a one-element array because the WebView callback takes
            // an array of Uris.
            valueCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
        }
        // Cleared even when it was already null, which leaves the client ready for the next
        // request.
        chromeClient2.uploadMessage = null;
    }
}
