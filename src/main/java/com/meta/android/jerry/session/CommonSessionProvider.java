/*
 * Content provider that serves only as an entry point for session events. onCreate stores the
 * provider's context as the application in the shared AppState holder. call turns activity start
 * and stop notifications into session tasks, which it posts through ThreadDispatcher. The query,
 * insert, update, delete and getType methods do no work and return null or 0.
 */
package com.meta.android.jerry.session;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import ad.splash.manager.AppState;
import app.session.SessionManager;
import app.session.SessionStartTask;
import app.session.SessionStopTask;
import app.thread.ThreadDispatcher;

public class CommonSessionProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        AppState appState = AppState.AppStateHolder.instance;
        // The application is filled in only when nothing has set it yet, so an earlier value is
        // kept and never overwritten here.
        if (appState.application == null) {
            appState.application = (Application) getContext();
        }
        // Returning true reports the provider as created even when the application was already
        // set.
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();

        // Method names other than these two are ignored, and the caller still gets an empty Bundle
        // back.
        if ("METHOD_ON_ACTIVITY_START".equals(method)) {
            SessionManager sessionManager = SessionManager.getInstance();
            ThreadDispatcher.postWork(new SessionStartTask(sessionManager, null));
        } else if ("METHOD_ON_ACTIVITY_STOP".equals(method)) {
            SessionManager sessionManager = SessionManager.getInstance();
            // extras must be non-null for a stop call. A missing key reads as false.
            boolean isBackPressed = extras.getBoolean("EXTRA_IS_BACK_PRESSED");
            ThreadDispatcher.postWork(new SessionStopTask(sessionManager, null, isBackPressed));
        }

        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
