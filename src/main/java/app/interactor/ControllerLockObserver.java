/*
 * Turns a controller-config result into the ad-free entrance lock flag. It decides locked or not,
 * reports an analytics event with the outcome, then publishes the flag to the interactor's
 * adFlagData and writes it under is_lock_entrance. Every call ends with both writes, so a failed
 * or missing result still stores false.
 */
package app.interactor;

import androidx.lifecycle.Observer;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.controller.ControllerConfigResult;
import com.meta.box.data.model.controller.ControllerHubConfig;
import com.meta.box.data.model.controller.ControllerHubResult;
import com.meta.box.data.model.controller.UserPrivilegeParams;

import java.util.List;
import java.util.Map;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ControllerLockObserver implements Observer {
    public final UserPrivilegeInteractor owner;

    public ControllerLockObserver(UserPrivilegeInteractor userPrivilegeInteractor) {
        this.owner = userPrivilegeInteractor;
    }

    @Override
    public final void onChanged(Object value) {
        UserPrivilegeInteractor userPrivilegeInteractor = this.owner;
        DataResult dataResult = (DataResult) value;
        // Defaults to unlocked; only a successful result whose lock-entrance entry has a first
        // result with isHit equal to 1 flips it.
        boolean locked = false;
        if (dataResult != null && dataResult.isSuccess()) {
            ControllerConfigResult data = (ControllerConfigResult) dataResult.getData();
            ControllerHubResult<UserPrivilegeParams> entrance;
            List<ControllerHubConfig<UserPrivilegeParams>> results;
            ControllerHubConfig controllerHubConfig;
            // the entrance is locked when the first configured result is a hit
            if (data != null && (entrance = data.getKey_lock_members_entrance()) != null
                    && (results = entrance.getResults()) != null
                    && (controllerHubConfig = CollectionsKt.firstOrNull(results)) != null
                    && controllerHubConfig.isHit() == 1) {
                locked = true;
            }
            timber.log.Timber.d("ad_free_入口是否锁区%s", Boolean.valueOf(locked));
            EventNames eventNames = EventNames.instance;
            EventDescriptor eventDescriptor = EventNames.eventMembersAdRemoveControlSwitch;
            // Status is close when locked and open otherwise, e.g. a first result with isHit 0
            // gives open.
            Map mapOf = kotlin.collections.MapsKt.mapOf(new Pair("status", locked ? "close" : "open"));
            app.pandora.AnalyticsTracker remoteConfig = RemoteConfig.AnalyticsTracker;
            EventWrapper createEvent = remoteConfig.createEvent(eventDescriptor);
            if (mapOf != null) {
                createEvent.putParams(mapOf);
            }
            createEvent.send();
        } else {
            EventNames eventNames = EventNames.instance;
            EventDescriptor eventDescriptor = EventNames.eventMembersAdRemoveControlSwitch;
            Map mapOf = kotlin.collections.MapsKt.mapOf(new Pair("status", "timeout"));
            app.pandora.AnalyticsTracker remoteConfig = RemoteConfig.AnalyticsTracker;
            EventWrapper createEvent = remoteConfig.createEvent(eventDescriptor);
            if (mapOf != null) {
                createEvent.putParams(mapOf);
            }
            createEvent.send();
        }
        // Publishes the flag first, then writes the same value to the analytics key-value store,
        // so both hold the outcome of this one result.
        userPrivilegeInteractor.adFlagData.setValue(Boolean.valueOf(locked));
        userPrivilegeInteractor.metaKV.getAnalyticsStore().metaKv.putBoolean("is_lock_entrance", locked);
    }
}
