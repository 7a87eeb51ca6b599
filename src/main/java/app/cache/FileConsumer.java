/*
 * Declares a callback that handles one file and may throw IOException while doing so.
 */
package app.cache;

import java.io.File;
import java.io.IOException;

public interface FileConsumer {
    void accept(File file) throws IOException;
}
