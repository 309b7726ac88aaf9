/* Stand-in for the Reyun install tracker: reports nothing. */
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void initWithKeyAndChannelId(android.app.Application application, String appKey, String channelId) {
        Log.d("Tracking", "init " + channelId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d("Tracking", "login " + accountId);
    }

    public static void exitSdk() {
        Log.d("Tracking", "exit");
    }
}
