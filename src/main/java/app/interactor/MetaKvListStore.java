/*
 * Pairs a key-value store with a mutable list of string maps that starts empty; nothing here reads
 * or fills either.
 */
package app.interactor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.account.storage.AppKvStore;

public final class MetaKvListStore {
    public final AppKvStore metaKV;
    public List<Map<String, String>> entries;

    public MetaKvListStore(AppKvStore appKvStore) {
        this.metaKV = appKvStore;
        this.entries = new ArrayList();
    }
}
