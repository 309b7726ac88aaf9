/*
 * Collects each emitted list of H5 page config items and records the enabled ones in the owning
 * manager's override map, keyed by item code and created on the first emission. An enabled item
 * with code 15 also has its url logged and written under "ad_recharge_url" in the analytics
 * store's key-value storage.
 */
package app.interactor;

import app.adfree.cache.AdFreeStore;
import com.meta.box.data.model.H5PageConfigItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class H5PageConfigCollector implements FlowCollector {
        public final H5PageConfigManager owner;
        public H5PageConfigCollector(H5PageConfigManager owner) { this.owner = owner; }
        @Override public Object emit(Object remote, Continuation continuation) {
            // The emitted value must be an ArrayList of H5PageConfigItem; the casts below rely on
            // that.
            ArrayList configs = (ArrayList) remote;
            if (owner.overrideConfigs == null) {
                owner.overrideConfigs = new HashMap();
            }
            H5PageConfigManager manager = owner;
            HashMap<Long, H5PageConfigItem> map = manager.overrideConfigs;
            if (map != null) {
                Iterator iterator = configs.iterator();
                while(iterator.hasNext()) {
                    H5PageConfigItem item = (H5PageConfigItem) iterator.next();
                    // Items whose isTrue() is false are skipped, and a later enabled item with the
                    // same code replaces the earlier entry.
                    if (item.isTrue()) {
                        map.put(new Long(item.getCode()), item);
                        // code 15 carries the ad-free recharge url
                        if (item.getCode() == 15L) {
                            timber.log.Timber.d("ad_free_saveAdRechargeUrl %s", new Object[]{item.getUrl()});
                            AdFreeStore store = manager.metaKV.getAnalyticsStore();
                            store.metaKv.putString("ad_recharge_url", item.getUrl());
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
