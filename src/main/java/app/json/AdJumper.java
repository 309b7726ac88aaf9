package app.json;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an ad's target: a deep link (in the given package when one is named) or a web page.
 */
public final class AdJumper {
    public static final AdJumper instance = new AdJumper();

    private AdJumper() {
    }

    /** False when the target is empty or nothing can open it. */
    public boolean jump(Context context, String target, String packageName) {
        if (context == null || TextUtils.isEmpty(target)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
