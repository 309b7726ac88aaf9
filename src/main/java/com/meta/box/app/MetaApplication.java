package com.meta.box.app;

import android.app.Application;
import android.content.Context;

import app.startup2.AppStartup;
import app.startup2.StartupImpl;

/**
 * The application: hands each phase of the process to the startup projects.
 */
public class MetaApplication extends Application {
    private final AppStartup startup = new StartupImpl(this);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        startup.attachContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startup.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        startup.terminate();
    }
}
