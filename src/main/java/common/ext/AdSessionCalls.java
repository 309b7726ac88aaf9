package common.ext;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;

import app.pandora.event.EventDescriptor;

import java.util.Map;

/**
 * Calls into the ad SDK's session provider (com.meta.android.jerry.session.CommonSessionProvider,
 * authority "<package>.jerry.session"), which may live in another process.
 */
public final class AdSessionCalls {
    private AdSessionCalls() {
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

    /** Sends an ad show event with its common fields (see ext.AdEventSender.logEvent). */
    public static void sendEvent(EventDescriptor event, Integer pos, String gamePkg, String gameKey, String type,
                                 Integer errorCode, String errorMessage, String extra, Map<String, ?> params, int mask) {
        ext.AdEventSender.logEvent(event, pos, gamePkg, gameKey, type, errorCode, errorMessage, extra, params, mask);
    }
}
