package app.interactor;

import androidx.lifecycle.Observer;

import com.meta.box.data.model.controller.ControllerConfigResult;
import com.meta.box.data.model.controller.ControllerHubConfig;
import com.meta.box.data.model.controller.ControllerHubResult;
import com.meta.box.data.model.controller.UserPrivilegeParams;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Turns the controller config into the lock of the in-game item exchange: locked when the first
 * configured result of key_lock_game_items_exchange is a hit. The flag is what
 * AdFreeStore.isLockGameInternalEntrance reads.
 */
public final class LockGameInternalObserver implements Observer<ControllerConfigResult> {
    public final UserPrivilegeInteractor owner;

    public LockGameInternalObserver(UserPrivilegeInteractor userPrivilegeInteractor) {
        this.owner = userPrivilegeInteractor;
    }

    @Override
    public final void onChanged(ControllerConfigResult data) {
        boolean locked = false;
        ControllerHubResult<UserPrivilegeParams> exchange;
        List<ControllerHubConfig<UserPrivilegeParams>> results;
        ControllerHubConfig<UserPrivilegeParams> first;
        if (data != null && (exchange = data.getKey_lock_game_items_exchange()) != null
                && (results = exchange.getResults()) != null
                && (first = CollectionsKt.firstOrNull(results)) != null
                && first.isHit() == 1) {
            locked = true;
        }
        timber.log.Timber.d("InternalPurchase_lock_game_internal_entrance %s", Boolean.valueOf(locked));
        owner.metaKV.getAnalyticsStore().metaKv.putBoolean("is_lock_game_internal_entrance", locked);
    }
}
