/*
 * Chrome client for a WebView hosted in a fragment. On Android versions before 23 it watches page
 * titles and calls the error callback when one looks like an error page. It also serves
 * file-chooser requests by launching a GetContent picker for images, registered with the fragment
 * at construction. The page's ValueCallback waits in uploadMessage until FileChooserResultCallback
 * hands it the picked Uri and clears it.
 */
package app.webview.browser;

import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FileChooserChromeClient extends WebChromeClient {
    public final Function0<Unit> errorCallback;
    public final ActivityResultLauncher<String> fileChooserLauncher;
    /**
     * Callback from the page that is waiting for a picked file; null when no chooser request is
     * open.
     */
    public ValueCallback<Uri[]> uploadMessage;

    public FileChooserChromeClient(Fragment fragment, Function0<Unit> errorCallback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(errorCallback, "errorCallback");
        this.errorCallback = errorCallback;
        // registerForActivityResult must be called before the fragment is started, so this client
        // has to be built early in the fragment's lifecycle.
        ActivityResultLauncher<String> registerForActivityResult = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), new FileChooserResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "fragment.registerForActivityResult(ActivityResultContracts.GetContent()) {uri: Uri? ->\n        Timber.i(\"registerForActivityResult --- ${uri.toString()}\")\n        uri?.let {\n            uploadMessageAboveL?.onReceiveValue(arrayOf(it))\n            uploadMessageAboveL = null\n        }\n    }");
        this.fileChooserLauncher = registerForActivityResult;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (title != null) {
            // Older WebViews do not report HTTP errors, so the page title is checked instead
            if (Build.VERSION.SDK_INT < 23) {
                Intrinsics.checkNotNullParameter("500|503|409", "pattern");
                Pattern compile = Pattern.compile("500|503|409");
                Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
                Intrinsics.checkNotNullParameter(compile, "nativePattern");
                Intrinsics.checkNotNullParameter(title, "input");
                // The regex matches anywhere and "Error" is matched ignoring case: "Service 503"
                // or "internal error" call the callback, and so does "Page 1500".
                if (compile.matcher(title).find() || StringsKt.contains(title, "Error", true)) {
                    this.errorCallback.invoke();
                }
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A newer request replaces any pending callback without answering it.
        this.uploadMessage = valueCallback;
        // The chooser parameters from the page are not consulted; the picker always asks for image
        // MIME types.
        this.fileChooserLauncher.launch("image/*");
        // Returning true tells WebView the request is handled here, so the stored callback must
        // later receive a value.
        return true;
    }
}
