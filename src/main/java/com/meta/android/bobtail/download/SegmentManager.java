/*
 * Splits a content length into 1 MB inclusive byte ranges and hands them to download runners.
 * acquire returns the first segment that is neither complete nor active. A runner that fails
 * releases its segment, which returns it to the pool and bumps a release counter. Completed
 * segments stay in the active set, so getActiveBytes sums finished and in-progress bytes together.
 * isReleaseLimitReached lets the caller stop retrying once releases exceed three per segment.
 */
package com.meta.android.bobtail.download;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * segment manager
 */
public final class SegmentManager {

    private final List<Segment> segments = new Vector<>();
    /**
     * Guarded by the segments monitor in acquire, release and getActiveBytes.
     */
    private final Set<Segment> activeSegments = new HashSet<>();
    private final AtomicInteger releasedCount = new AtomicInteger(0);
    private final int totalCount;

    public SegmentManager(long contentLength) {
        int step = 1024 * 1024; // 每1MB一段
        if (contentLength >= step) {
            for (long i = 0; i < contentLength; i += step) {
                // For example, 2621440 bytes gives [0,1048575], [1048576,2097151] and
                // [2097152,2621439], with the last range trimmed to the content length.
                long end = Math.min(i + step, contentLength) - 1;
                segments.add(new Segment(i, end));
            }
        } else {
            // A length under 1 MB gives one segment, for example 500 bytes gives [0,499].
            segments.add(new Segment(0L, contentLength - 1L));
        }
        // Allows three releases per segment. With 3 segments the limit is 9, so
        // isReleaseLimitReached turns true on the tenth release.
        totalCount = segments.size() * 3;
    }

    public Segment acquire() { // thread safe
        // Locks on the Vector itself so that the scan and the add to activeSegments happen as one
        // step.
        synchronized (segments) {
            for (Segment segment : segments) {
                if (segment.isComplete() || activeSegments.contains(segment)) continue;
                activeSegments.add(segment);
                return segment;
            }
            return null;
        }
    }

    public void release(Segment segment) { // thread safe
        if (segment == null) return;
        synchronized (segments) {
            activeSegments.remove(segment);
            releasedCount.incrementAndGet();
        }
    }

    public long getActiveBytes() { // thread safe
        long bytes = 0;
        synchronized (segments) {
            for (Segment segment : activeSegments) {
                bytes += Segment.getDownloadedCounter(segment).get();
            }
        }
        return bytes;
    }

    public boolean isComplete() {
        // The list is filled only in the constructor, so this unlocked scan always sees a fixed
        // set of segments.
        for (Segment segment : segments) {
            if (!segment.isComplete()) return false;
        }
        return true;
    }

    public boolean isReleaseLimitReached() {
        return releasedCount.get() > totalCount;
    }

    /**
     * segment
     */
    public static class Segment {

        private final long start;
        private final long end;
        private final AtomicLong downloaded = new AtomicLong(0L);

        public Segment(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public static AtomicLong getDownloadedCounter(Segment segment) {
            return segment.downloaded;
        }

        public long getEnd() {
            return end;
        }

        public void addDownloaded(long val) {
            downloaded.getAndAdd(val);
        }

        public long getStart() {
            return start;
        }

        public boolean isComplete() {
            // The range is inclusive, so [0,1048575] needs exactly 1048576 bytes to count as
            // complete.
            return downloaded.get() == (end - start + 1);
        }

        public void reset() {
            // Zeroes the counter so a retry rewrites the whole segment from its start offset.
            downloaded.getAndSet(0);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Two segments are equal when they cover the same start and end.
            boolean eq = obj instanceof Segment;
            if (!eq) return false;
            Segment segment = (Segment) obj;
            eq = start == segment.start && end == segment.end;
            return eq;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Segment{");
            sb.append("start=");
            sb.append(start);
            sb.append(", end=");
            sb.append(end);
            sb.append("}");
            return sb.toString();
        }

    }


}
