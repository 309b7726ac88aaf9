/*
 * Shares content to QQ through the Tencent SDK and reports the outcome through a QqShareListener.
 * The share call reads the app id from manifest metadata, builds a parameter bundle that depends
 * on which media fields are filled, and hands the callback to the listener.
 */
package share.qq;

import android.app.Activity;
import android.os.Bundle;

import share.api.ShareHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.tencent.tauth.Tencent;

public final class QqShareHandler implements ShareHandler {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final QqShareHandler instance = new QqShareHandler();

    @Override
    public void share(Activity activity, String title, String targetUrl, String summary, String imageUrl, String imageLocalUrl, String audioUrl, Function2<? super Boolean, Object, Unit> callback) {
        try {
            // A new Tencent instance is created on each share, keyed by the QQ_APP_ID meta-data
            // value.
            Tencent.createInstance(String.valueOf(activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128).metaData.get("QQ_APP_ID")), activity.getApplicationContext()).shareToQQ(activity, buildParams(imageLocalUrl, audioUrl, targetUrl, title, summary, imageUrl), new QqShareListener(callback));
        } catch (Throwable throwable) {
            // Checked exceptions, such as a missing package name, escape undeclared rather than
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only one request kind is chosen: a local image wins over audio. For example, with
     * imageLocalUrl "" and audioUrl "x", the result is req_type 2.
     */
    public final Bundle buildParams(String imageLocalUrl, String audioUrl, String targetUrl, String title, String summary, String imageUrl) {
        Bundle bundle = new Bundle();
        if (imageLocalUrl != null && imageLocalUrl.length() != 0) {
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", imageLocalUrl);
        } else if (audioUrl == null || audioUrl.length() == 0) {
            bundle.putInt("req_type", 1);
            bundle.putString("targetUrl", targetUrl);
            bundle.putString("title", title);
        } else {
            bundle.putInt("req_type", 2);
            bundle.putString("audio_url", audioUrl);
            bundle.putString("targetUrl", targetUrl);
            bundle.putString("title", title);
        }
        // Summary and imageUrl are added for every request kind, even when null.
        bundle.putString("summary", summary);
        bundle.putString("imageUrl", imageUrl);
        return bundle;
    }

    // Rethrows checked exceptions (e.g. NameNotFoundException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
