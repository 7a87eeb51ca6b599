package cache

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.melranor.base.util.StorageUtils
import com.melranor.videoplayer.quality.Quality
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Preloads course videos into the app's video cache folder (ExoPlayer's SimpleCache, keyed by URL),
 * one video at a time in the order given, so a player reading through [cache] plays them offline.
 */
class CacheManager internal constructor() {

    private var simpleCache: SimpleCache? = null
    private val executor = Executors.newSingleThreadExecutor()
    private val running = ConcurrentHashMap<String, CacheWriter>()

    @Synchronized
    fun cache(context: Context): SimpleCache = simpleCache ?: SimpleCache(
        StorageUtils.getIndividualCacheDirectory(context.applicationContext),
        NoOpCacheEvictor(),
        StandaloneDatabaseProvider(context.applicationContext)
    ).also { simpleCache = it }

    /**
     * Queues each URL not already being loaded. The URLs are the chosen quality's files already
     * (the caller picks them by definition), so [quality] only tells a log line which it was.
     */
    fun startPreload(context: Context, urls: List<String>, quality: Quality, callback: CacheCallback?) {
        val dataSource = CacheDataSource.Factory()
            .setCache(cache(context))
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
            .createDataSource()
        urls.filter { it.isNotEmpty() && !running.containsKey(it) }.forEach { url ->
            val writer = CacheWriter(dataSource, DataSpec(Uri.parse(url)), null, null)
            running[url] = writer
            executor.execute {
                try {
                    if (running[url] === writer) writer.cache()
                } catch (e: Exception) {
                    android.util.Log.w("PreLoadCache", "preload ${quality.label} $url: ${e.message}")
                } finally {
                    running.remove(url, writer)
                }
            }
        }
    }

    fun isPreloading(context: Context): Boolean = running.isNotEmpty()

    fun stopPreload(context: Context, urls: List<String>) {
        urls.forEach { running.remove(it)?.cancel() }
    }

    /** The bytes held for these URLs. */
    fun calculateCacheSize(context: Context, urls: List<String>): Long {
        val cache = cache(context)
        return urls.distinct().sumOf { cache.getCachedBytes(it, 0, C.LENGTH_UNSET.toLong()) }
    }

    /** Stops loading these URLs and drops what is held for them. */
    fun deleteCache(context: Context, urls: List<String>) {
        stopPreload(context, urls)
        val cache = cache(context)
        urls.forEach { cache.removeResource(it) }
    }
}
