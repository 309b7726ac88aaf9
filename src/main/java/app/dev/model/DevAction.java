/*
 * Value object pairing a display name with a navigation id; equality, hashing and text all use
 * both fields.
 */
package app.dev.model;

import app.util.EventHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DevAction {
    public final String name;
    public final int navId;

    public DevAction(String name, int navId) {
        this.name = name;
        this.navId = navId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DevAction)) {
            return false;
        }
        DevAction other = (DevAction) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return navId == other.navId;
    }

    @Override
    public int hashCode() {
        // E.g. a name hashing to 10 with navId 3 gives 10 * 31 + 3 = 313.
        return name.hashCode() * 31 + navId;
    }

    @Override
    public String toString() {
        return EventHelper.appendAndBuild(
                EventHelper.startBuilder("DevAction(name=").append(name).append(", navId="), navId, ')');
    }
}
