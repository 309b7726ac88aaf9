/* Stand-in for the MetaCloud IM UI kit's start-up. */
package com.ly123.tes.mgs.metacloud;

import android.app.Application;

public final class MetaIM {
    private static Application application;
    private static Object config;

    private MetaIM() {
    }

    public static void init(Application app, Object imConfig) {
        application = app;
        config = imConfig;
    }
}
