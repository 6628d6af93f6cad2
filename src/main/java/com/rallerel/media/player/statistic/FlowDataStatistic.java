package com.rallerel.media.player.statistic;

/**
 * Counts the bytes a play downloads: the total, and what came in since it was last asked.
 */
public class FlowDataStatistic {
    private long totalBytes;
    private long intervalBytes;

    public synchronized void addBytes(long bytes) {
        if (bytes > 0) {
            totalBytes += bytes;
            intervalBytes += bytes;
        }
    }

    public synchronized long getTotalBytes() {
        return totalBytes;
    }

    /** The bytes since the previous call, which starts the next interval. */
    public synchronized long getDynamicIntervalBytes() {
        long bytes = intervalBytes;
        intervalBytes = 0;
        return bytes;
    }

    public synchronized void reset() {
        totalBytes = 0;
        intervalBytes = 0;
    }
}
