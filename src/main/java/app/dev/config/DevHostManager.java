/*
 * Chooses, for each configured host group, which of its candidate hosts is active by checking for
 * marker files on external storage, and collects the picks in pendingResults. The groups array and
 * the repository are built lazily on first access, and building the repository reads the groups,
 * so both come from the same GroupsInitializer data; service lazily resolves the key-value store
 * from Koin. refresh clears the list, then for each group looks up its candidates in the
 * repository map, checks the folder named after the group key under the Dev directory, and takes
 * the first candidate whose file named after its label exists. The pick, or an empty pair when
 * none matches, is logged and appended.
 */
package app.dev.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.EventHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class DevHostManager {
    public static final DevHostManager INSTANCE = null;
    public static final Lazy service = LazyKt.lazy(ServiceInitializer.INSTANCE);
    public static final Lazy groups = LazyKt.lazy(GroupsInitializer.INSTANCE);
    public static final Lazy repository = LazyKt.lazy(RepositoryInitializer.INSTANCE);
    public static final List<Pair<String, Pair<String, String>>> pendingResults = new ArrayList<>();

    public static final DevHostRepository getRepository() {
        return (DevHostRepository) repository.getValue();
    }

    public static final DevHostGroup[] getGroups() {
        return (DevHostGroup[]) groups.getValue();
    }

    public static final void refresh() {
        // Cleared first so the list reflects only this run and is not doubled by repeated calls.
        pendingResults.clear();
        DevHostRepository hostRepository = getRepository();
        DevHostGroup[] groupArray = (DevHostGroup[]) groups.getValue();
        for (DevHostGroup group : groupArray) {
            String key = group.key;
            Function1<Pair<String, String>, Unit> callback = result -> {
                String message = EventHelper.startBuilder("DEVELOPER::")
                        .append(result == null ? null : result.getFirst()).append("  ")
                        .append(result != null ? result.getSecond() : null).toString();
                Timber.d(message);
                // A group without a match still gets an entry with an empty pair, so each run adds
                // one entry per group, in group order.
                Pair<String, String> value = result == null ? new Pair<>("", "") : result;
                pendingResults.add(new Pair<>(group.key, value));
                return Unit.INSTANCE;
            };
            // the first host whose marker file exists in the group's dev folder wins
            List<Pair<String, String>> candidates = hostRepository.groupMap.get(key);
            Pair<String, String> found = null;
            if (candidates != null) {
                // A missing group folder leaves found null, so the group is reported with the
                // empty pair.
                File dir = new File(hostRepository.getDevDir(), key);
                if (!dir.exists()) {
                    dir = null;
                }
                if (dir != null) {
                    // Candidates are tried in declared order; e.g. for HOST, if ONLINE has no file
                    // but PRE and DEV both do, PRE is picked.
                    for (Pair<String, String> candidate : candidates) {
                        if (new File(dir, candidate.getFirst()).exists()) {
                            found = candidate;
                            break;
                        }
                    }
                }
            }
            // Invoked once per group, also when candidates is null because the key is absent from
            // the map.
            callback.invoke(found);
        }
    }
}
