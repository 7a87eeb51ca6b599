/*
 * Gives FileCleaner a count limit: a file stays within limit while the count it is passed is at or
 * below the positive maximum fixed at construction.
 */
package app.cache;

import java.io.File;

public class FileCountLimitedCleaner extends FileCleaner {

    private final int maxCount;

    public FileCountLimitedCleaner(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    protected boolean isWithinLimit(File file, long size, int count) {
        return count <= maxCount;
    }
}
