package common.ext;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;

/**
 * Calls into the ad SDK's session provider (com.meta.android.jerry.session.CommonSessionProvider,
 * authority "<package>.jerry.session"), which may live in another process.
 */
public final class ViewExtKt {
    private ViewExtKt() {
    }

    public static ContentProviderClient obtainClient(Context context) {
        if (context == null) {
            return null;
        }
        return context.getContentResolver().acquireUnstableContentProviderClient(context.getPackageName() + ".jerry.session");
    }

    public static Bundle callMethod(ContentProviderClient client, String method, String arg, Bundle extras) {
        if (client == null) {
            return null;
        }
        try {
            return client.call(method, arg, extras);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            client.close();
        }
    }
}
