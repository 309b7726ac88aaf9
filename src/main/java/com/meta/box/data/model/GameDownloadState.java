package com.meta.box.data.model;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The download button state of one game; progress is set only while downloading.
 */
public final class GameDownloadState {
    private final long id;
    private final GameDownloadStatus status;
    private final Float progress;

    public GameDownloadState(long id, GameDownloadStatus status, Float progress) {
        this.id = id;
        this.status = status;
        this.progress = progress;
    }

    // Default-argument constructor: mask bit 4 leaves progress null.
    public GameDownloadState(long id, GameDownloadStatus status, Float progress, int mask, DefaultConstructorMarker marker) {
        this(id, status, (mask & 4) != 0 ? null : progress);
    }

    public final long getId() {
        return this.id;
    }

    public final GameDownloadStatus getStatus() {
        return this.status;
    }

    public final Float getProgress() {
        return this.progress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameDownloadState)) {
            return false;
        }
        GameDownloadState that = (GameDownloadState) other;
        return this.id == that.id && this.status == that.status && Objects.equals(this.progress, that.progress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.status, this.progress);
    }

    @Override
    public String toString() {
        return "GameDownloadState(id=" + this.id + ", status=" + this.status + ", progress=" + this.progress + ')';
    }
}
