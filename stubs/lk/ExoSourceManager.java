// Stand-in for the renamed GSYVideoPlayer's ExoSourceManager (not served): builds the ExoPlayer
// (served) data source factories the players read from, with the request headers of the video and,
// when asked, through the app's video cache (VideoCacheController.cacheManager).
package lk;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.melranor.videocache.VideoCacheController;

import java.util.Map;

public class ExoSourceManager {
    private final Map<String, String> headers;

    private ExoSourceManager(Map<String, String> headers) {
        this.headers = headers;
    }

    public static ExoSourceManager newInstance(Context context, Map<String, String> headers) {
        return new ExoSourceManager(headers);
    }

    /** A plain HTTP source with no headers and no cache. */
    public static DataSource.Factory d() {
        return new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
    }

    /**
     * Reads http(s), file and asset URLs; with cache, http reads go through the video cache, so
     * preloaded videos play from it.
     */
    public DataSource.Factory getDataSourceFactory(Context context, boolean cache, String userAgent) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (userAgent != null) {
            http.setUserAgent(userAgent);
        }
        if (headers != null) {
            http.setDefaultRequestProperties(headers);
        }
        DataSource.Factory upstream = new DefaultDataSource.Factory(context, http);
        if (!cache) {
            return upstream;
        }
        return new CacheDataSource.Factory()
                .setCache(VideoCacheController.INSTANCE.getCacheManager().cache(context.getApplicationContext()))
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
