/*
 * Stand-in for libpag (com.tencent.tav:libpag), the PAG animation renderer: its native renderer
 * can't load on the JVM. A PAG file is named by its asset path and not decoded.
 */
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile(path);
    }
}
