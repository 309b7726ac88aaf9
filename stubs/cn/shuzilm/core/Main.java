/* Stand-in for the Shuzilm device-id tracker: it has no id to give and answers with an empty one. */
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    private static String key;

    public static void init(Context context, String apiKey) {
        key = apiKey;
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        listener.handler("");
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler("");
    }
}
