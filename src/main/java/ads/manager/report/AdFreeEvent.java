/*
 * Value object that carries a game package name. Equality, hashing and toString all depend only on
 * gamePkg, so two events for the same package compare equal.
 */
package ads.manager.report;

import kotlin.jvm.internal.Intrinsics;

public final class AdFreeEvent {
    public String gamePkg;

    /**
     * Leaves gamePkg null, which hashCode maps to 0.
     */
    public AdFreeEvent() {
        this.gamePkg = null;
    }

    public AdFreeEvent(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdFreeEvent)) {
            return false;
        }
        // Intrinsics.areEqual counts two null packages as equal.
        return Intrinsics.areEqual(this.gamePkg, ((AdFreeEvent) obj).gamePkg);
    }

    @Override
    public int hashCode() {
        String str = this.gamePkg;
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public String toString() {
        return "AdFreeEvent(gamePkg=" + this.gamePkg + ')';
    }
}
