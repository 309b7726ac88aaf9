/*
 * Supplies the fixed host groups for the groups lazy value: two groups, each listing three (label,
 * base URL) pairs.
 */
package app.dev.config;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GroupsInitializer extends Lambda<DevHostGroup[]> implements Function0<DevHostGroup[]> {
    public static final GroupsInitializer INSTANCE = new GroupsInitializer();

    @Override
    public DevHostGroup[] invoke() {
        // Pair order sets priority, because refresh takes the first label whose marker file exists
        // under the group key folder; the labels double as those file names.
        return new DevHostGroup[]{
                new DevHostGroup("HOST",
                        new Pair<>("ONLINE", "https://api.host-one.example/"),
                        new Pair<>("PRE", "http://pre-api.host-one.example/"),
                        new Pair<>("DEV", "http://dev-api.host-one.example/")),
                new DevHostGroup("MW_HOTFIX",
                        new Pair<>("ONLINE", "https://resources.host-two.example"),
                        new Pair<>("TEST", "http://test1010-api.host-two.example"),
                        new Pair<>("DEV", "http://dev-api.host-two.example"))};
    }

    /**
     * Arity 0 matches the no-argument invoke.
     */
    public GroupsInitializer() {
        super(0);
    }
}
