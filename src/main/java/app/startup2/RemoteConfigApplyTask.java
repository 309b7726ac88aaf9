/*
 * Startup task that applies developer host settings. After DevHostManager.refresh, it walks
 * DevHostManager.pendingResults and handles two keys. A non-empty HOST value becomes the BASE_URL
 * override in DevOverrides. A non-empty MW_HOTFIX value is logged and written as the hotfix URL in
 * HotfixConfigStore. Other keys and empty values are skipped, and DevOverrides.apply runs once
 * after the loop.
 */
package app.startup2;

import app.account.storage.AppKvStore;
import app.account.storage.HotfixConfigStore;
import app.dev.config.DevHostManager;
import app.startup.diagnostics.DevOverrides;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import support.text.StringBuilders;
import timber.log.Timber;

import java.util.Objects;

public final class RemoteConfigApplyTask extends Lambda implements Function0 {
    public static final RemoteConfigApplyTask INSTANCE = new RemoteConfigApplyTask();

    public RemoteConfigApplyTask() {
        super(0);
    }

    @Override
    public Object invoke() {
        DevHostManager.refresh();
        // Each entry pairs a key with an inner pair whose second element holds the value; the
        // inner first element is not read.
        for (Pair<String, Pair<String, String>> pair : DevHostManager.pendingResults) {
            String first = pair.getFirst();
            // value stays null for an empty string, so a HOST entry with an empty value sets no
            // override.
            String value = null;
            if (Intrinsics.areEqual(first, "HOST")) {
                String host = pair.getSecond().getSecond();
                if (host.length() > 0) {
                    value = host;
                }
                if (value != null) {
                    DevOverrides.setOverride("BASE_URL", value);
                }
            } else if (Intrinsics.areEqual(first, "MW_HOTFIX")) {
                String hotfixUrl = pair.getSecond().getSecond();
                if (hotfixUrl.length() > 0) {
                    value = hotfixUrl;
                }
                if (value != null) {
                    // For key MW_HOTFIX and value abc the log text is
                    // DEVELOPER:CLEAR-RESTART:MW_HOTFIX abc}.
                    String message = StringBuilders.builderOf("DEVELOPER:CLEAR-RESTART:").append(pair.getFirst()).append(' ').append(value).append('}').toString();
                    Timber.d(message);
                    HotfixConfigStore hotfixConfigStore = ((AppKvStore) DevHostManager.service.getValue()).getHotfixConfigStore();
                    Objects.requireNonNull(hotfixConfigStore);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    // Writes the delegated hotfix URL property
                    hotfixConfigStore.hotfixUrlDelegate.setValue(hotfixConfigStore, HotfixConfigStore.delegatedProperties[0], value);
                }
            }
        }
        // Runs after the loop even when no entry matched.
        DevOverrides.apply();
        return Unit.INSTANCE;
    }
}
