/*
 * Singleton one-argument callback that casts its argument to String and passes it to
 * WebView.setDataDirectorySuffix, which Android requires before any WebView is created in the
 * process.
 */
package app.startup2;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewDataSuffixSetter extends Lambda implements Function1 {
    public static final WebViewDataSuffixSetter INSTANCE = new WebViewDataSuffixSetter();

    public WebViewDataSuffixSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        WebView.setDataDirectorySuffix(str);
        return Unit.INSTANCE;
    }
}
