/*
 * Starts the given activity class in a new task, passing the load id and the play parameters'
 * extra info as intent extras; a null context or null parameters is logged and nothing is
 * launched.
 */
package com.meta.android.bobtail.manager.core.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;
import com.meta.android.bobtail.util.Logger2;

import java.io.Serializable;

public final class AdVideoLauncher {

    private static final String TAG = "a";

    public static void startVideoActivity(Context context, String realLoadId, AdVideoPlayParam adVideoParams, Class<? extends Activity> activityClazz) {
        if (null == context || null == adVideoParams) {
            Logger2.getInstance().logError(TAG, "start videoActivity error!!!");
            return;
        }

        Intent intent = new Intent(context, activityClazz);
        intent.putExtra("load_id", realLoadId);
        // The cast picks the Serializable overload of putExtra, so the extra info must be
        // serializable at runtime or this line throws ClassCastException.
        intent.putExtra("extraInfo", (Serializable) (adVideoParams.getExtraInfo()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
