package com.meta.box.data.model.search;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The game a search box suggests: its id and the hint text shown in the empty box.
 */
public final class SearchAdInfo implements Serializable {
    private final long gameId;
    private final String shadeTips;

    public SearchAdInfo(long gameId, String shadeTips) {
        this.gameId = gameId;
        this.shadeTips = shadeTips;
    }

    // Default-argument constructor: mask bits 1 and 2 give gameId 0 and no hint.
    public SearchAdInfo(long gameId, String shadeTips, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : gameId, (mask & 2) != 0 ? null : shadeTips);
    }

    public final long getGameId() {
        return this.gameId;
    }

    public final String getShadeTips() {
        return this.shadeTips;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchAdInfo)) {
            return false;
        }
        SearchAdInfo that = (SearchAdInfo) other;
        return this.gameId == that.gameId && Objects.equals(this.shadeTips, that.shadeTips);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.gameId, this.shadeTips);
    }

    @Override
    public String toString() {
        return "SearchAdInfo(gameId=" + this.gameId + ", shadeTips=" + this.shadeTips + ')';
    }
}
