/*
 * Declares a single share operation that takes an activity, content fields and a callback
 * receiving a success flag plus a result object.
 */
package share.api;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ShareHandler {
    void share(
        Activity activity,
        String title,
        String targetUrl,
        String summary,
        String imageUrl,
        String imageLocalUrl,
        String audioUrl,
        Function2<? super Boolean, Object, Unit> callback
    );
}
