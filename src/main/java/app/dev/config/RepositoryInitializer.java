/*
 * Builds the DevHostRepository for the repository lazy value from the current groups.
 */
package app.dev.config;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryInitializer extends Lambda implements Function0 {
    public static final RepositoryInitializer INSTANCE = new RepositoryInitializer();

    @Override
    public Object invoke() {
        DevHostGroup[] groups = DevHostManager.getGroups();
        // Calling getGroups here resolves the groups lazy value first, and the repository gets its
        // own copy of the array.
        DevHostGroup[] params = Arrays.copyOf(groups, groups.length);
        return new DevHostRepository(Arrays.copyOf(params, params.length), null);
    }

    public RepositoryInitializer() {
        super(0);
    }
}
