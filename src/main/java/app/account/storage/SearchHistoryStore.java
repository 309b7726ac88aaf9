/*
 * Loads the saved search history from MMKV when constructed.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryStore {
    public final MMKV mmKV;
    public Set<String> searchHistory;

    public SearchHistoryStore(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmKV");
        this.mmKV = mMKV;
        // Read once at construction. A missing key yields the supplied empty LinkedHashSet.
        this.searchHistory = mMKV.decodeStringSet("key_search_history", new LinkedHashSet<>(), LinkedHashSet.class);
    }
}
