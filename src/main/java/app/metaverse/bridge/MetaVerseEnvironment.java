/*
 * Describes the host app to the engine: its context, build version name, channel, shared
 * HostConfig, non-debug mode and empty extras. The room and hotfix URLs are read from the hotfix
 * config store on every call, so a changed stored value takes effect at the next call. Each URL
 * falls back to a built-in address when the stored value is empty.
 */
package app.metaverse.bridge;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.account.storage.AppKvStore;
import app.account.storage.HotfixConfigStore;
import app.host.api.HostConfig;
import app.host.api.HostEnvironment;

import com.meta.box.BuildConfig;

public final class MetaVerseEnvironment implements HostEnvironment {
    public final Application application;
    public final String channelName;

    public MetaVerseEnvironment(Application application, String channelName) {
        this.application = application;
        this.channelName = channelName;
    }

    @Override
    public HostConfig getHostConfig() {
        return MetaVerseConfig.configProvider;
    }

    @Override
    public String getVersionName() {
        return BuildConfig.META_VERSION_NAME;
    }

    @Override
    public String getRoomUrl() {
        HotfixConfigStore metaStore = ((AppKvStore) MetaVerseConfig.settingsLazy.getValue()).getMetaStore();
        String result = metaStore.getVerseRoomUrl();
        // Example: a stored "" gives the built-in ws address, and any non-empty stored value is
        // returned unchanged.
        if (result.length() == 0) {
            result = "ws://ds.room-server.example:20011";
        }
        return result;
    }

    @Override
    public Context getContext() {
        return this.application;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public Bundle getExtras() {
        // Bundle.EMPTY is one shared instance, so every call returns the same object.
        return Bundle.EMPTY;
    }

    @Override
    public String getChannelName() {
        return this.channelName;
    }

    @Override
    public String getHotfixUrl() {
        String coreHotfixUrl = ((AppKvStore) MetaVerseConfig.settingsLazy.getValue()).getMetaStore().getCoreHotfixUrl2();
        if (coreHotfixUrl.length() == 0) {
            return "https://resources.room-server.example";
        }
        return coreHotfixUrl;
    }
}
