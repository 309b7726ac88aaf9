/*
 * Tracks youth-limit mode through two LiveData streams: one carries whether the limit is applied,
 * the other carries a hit flag paired with the controller config that produced it. If the
 * key-value store already marks the limit open, the constructor applies it at once and stores the
 * experiment flag. Otherwise the current controller config decides whether a hit is posted, and
 * that config is observed from then on.
 */
package app.interactor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.pandora.event.EventDescriptor;
import app.pandora.AnalyticsTracker;
import app.account.storage.AppKvStore;
import app.account.storage.UserMetaStore;
import app.account.storage.YouthsLimitStore;
import app.analytics2.EventNames;
import com.meta.box.data.model.controller.ControllerConfigResult;
import com.meta.box.data.model.controller.ControllerHubConfig;
import com.meta.box.data.model.controller.ControllerHubResult;
import com.meta.box.data.model.controller.YouthLimitConfigParams;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.random.Random;
import kotlin.reflect.KProperty;

public final class YouthLimitManager {
    public final ControllerConfigStore controllerInteractor;
    public final AppKvStore metaKv;

    public final MutableLiveData<Boolean> youthLimitStatus;
    /**
     * A read-only view of the same object as youthLimitStatus, so values posted there appear here.
     */
    public final LiveData<Boolean> youthLimitStatusLive;

    public final MediatorLiveData<Pair<Boolean, ControllerConfigResult>> youthLimitResultLive;
    public final LiveData<Pair<Boolean, ControllerConfigResult>> youthLimitResultData;


    public YouthLimitManager(AppKvStore metaKV, ControllerConfigStore controllerInteractor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metaKV, "metaKV");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controllerInteractor, "controllerInteractor");
        this.metaKv = metaKV;
        this.controllerInteractor = controllerInteractor;
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        this.youthLimitStatus = mutableLiveData;
        this.youthLimitStatusLive = mutableLiveData;
        MediatorLiveData<Pair<Boolean, ControllerConfigResult>> mediatorLiveData = new MediatorLiveData<>();
        this.youthLimitResultLive = mediatorLiveData;
        this.youthLimitResultData = mediatorLiveData;
        // When the stored flag is open, this object never reads or observes the controller config.
        if (metaKV.getYouthsLimitStore().isLimitOpened()) {
            applyYouthLimit(true);
            YouthsLimitStore youthsLimitStore = metaKV.getYouthsLimitStore();
            Objects.requireNonNull(youthsLimitStore);
            // The experiment key is written true directly, so no result pair is posted on this
            // path.
            youthsLimitStore.mmkv.putBoolean(youthsLimitStore.experimentKey, true);
        } else {
            boolean hit = true;
            ControllerConfigResult value = controllerInteractor.controllerConfig.getValue();
            ControllerHubResult<YouthLimitConfigParams> key_lock_youths_limit;
            List<ControllerHubConfig<YouthLimitConfigParams>> results;
            ControllerHubConfig config;
            // the first hub result decides whether the limit is hit
            if (value == null || (key_lock_youths_limit = value.getKey_lock_youths_limit()) == null
                    || (results = key_lock_youths_limit.getResults()) == null || (config = kotlin.collections.CollectionsKt.firstOrNull(results)) == null
                    || config.isHit() != 1) {
                // For example, an empty results list gives false, and so does a first result with
                // isHit 0, even when a later result has 1.
                hit = false;
            }
            // The config is read again here; when hit is false, nothing is posted at this point.
            postYouthLimitResult(hit, controllerInteractor.controllerConfig.getValue());
            // observeForever must run on the main thread and binds no lifecycle, so the observer,
            // which holds this manager, stays attached until it is removed.
            controllerInteractor.controllerConfig.observeForever(new YouthLimitObserver(this));
        }
    }


    public final void setLimitOpened(boolean opened) {
        // Only updates the status LiveData; the open flag that isYouthModeOn reads is not written
        // here.
        applyYouthLimit(opened);
    }

    public final boolean isYouthModeOn() {
        // Read from the store on every call, so it can differ from the last value posted to
        // youthLimitStatus.
        return metaKv.getYouthsLimitStore().isLimitOpened();
    }

    public final void applyYouthLimit(boolean enabled) {
        if (enabled) {
            EventNames.instance.getClass();
            EventDescriptor eventDescriptor = EventNames.eventYouthsLimitShow;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventDescriptor, "event");
            AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
            UserMetaStore resIdStore = metaKv.getResIdStore();
            resIdStore.getClass();
            KProperty<Object>[] properties = UserMetaStore.$$delegatedProperties;
            // Defaults are filled only when the nickname is empty; a stored nickname leaves both
            // the nickname and the avatar unchanged.
            if (((String) resIdStore.com_youthsNick.getValue(resIdStore, properties[7])).length() == 0) {
                UserMetaStore resIdStore2 = metaKv.getResIdStore();
                Random.Default random = Random.Default;
                // One of 15 nicknames and, below, one of 2 avatars are drawn independently from
                // the same Random.Default.
                String nickname = (String) kotlin.collections.CollectionsKt.random(kotlin.collections.CollectionsKt.listOf("快乐的小猪", "有趣的小草", "开心的大树", "幸福的小草", "开心的小猪", "快乐的小草", "幸福的小猪", "幸福的老虎", "有趣的老虎", "幸福的小羊", "无聊的大树", "无聊的老虎", "开心的小草", "有趣的小猪", "快乐的老虎"), random);
                resIdStore2.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nickname, "<set-?>");
                resIdStore2.com_youthsNick.setValue(resIdStore2, properties[7], nickname);
                UserMetaStore resIdStore3 = metaKv.getResIdStore();
                String avatarUrl = (String) kotlin.collections.CollectionsKt.random(kotlin.collections.CollectionsKt.listOf("https://cdn.avatar-host.example/1627636776858_738.jpg", "https://cdn.avatar-host.example/1627636776984_985.jpg"), random);
                resIdStore3.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(avatarUrl, "<set-?>");
                resIdStore3.com_youthsPic.setValue(resIdStore3, properties[6], avatarUrl);
            }
        }
        // Posted for both true and false; postValue hands the value to the main thread, and if
        // several posts arrive before it runs, observers see only the last one.
        this.youthLimitStatus.postValue(enabled);
    }

    public final void postYouthLimitResult(boolean hit, ControllerConfigResult controllerConfigResult) {
        // A miss or a null config stores and posts nothing, so any earlier posted pair stays the
        // current value.
        if (hit && controllerConfigResult != null) {
            YouthsLimitStore youthsLimitStore = metaKv.getYouthsLimitStore();
            Objects.requireNonNull(youthsLimitStore);
            youthsLimitStore.mmkv.putBoolean(youthsLimitStore.experimentKey, hit);
            MutableLiveData<Pair<Boolean, ControllerConfigResult>> mutableLiveData = this.youthLimitResultLive;
            Boolean valueOf = hit;
            mutableLiveData.postValue(new Pair(valueOf, controllerConfigResult));
        }
    }
}
