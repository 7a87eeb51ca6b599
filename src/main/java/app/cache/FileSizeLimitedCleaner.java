/*
 * Gives FileCleaner a size limit: a file stays within limit while the size it is passed is at or
 * below the positive maximum set at construction.
 */
package app.cache;

import java.io.File;

public class FileSizeLimitedCleaner extends FileCleaner {

    private final long maxSize;

    public FileSizeLimitedCleaner(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean isWithinLimit(File file, long size, int count) {
        return size <= maxSize;
    }
}
