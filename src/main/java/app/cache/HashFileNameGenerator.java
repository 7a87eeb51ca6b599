/*
 * Builds cache file names by hashing the whole URL with CacheUtils.hash and appending a short
 * extension taken from the URL when one is found.
 */
package app.cache;

import android.text.TextUtils;

import com.melranor.videocache.CacheUtils;

public class HashFileNameGenerator implements FileNameGenerator {

    private String getExtension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps only a dot after the last slash followed by at most four characters, so "a/b.mp4"
        // (length 7, dot at 3) gives "mp4", while "a/b.html5" gives none.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length()) {
            extension = url.substring(dotIndex + 1);
        } else {
            extension = "";
        }
        return extension;
    }

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = CacheUtils.hash(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }
}
