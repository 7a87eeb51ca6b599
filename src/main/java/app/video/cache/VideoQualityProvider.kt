/*
 * Maps the stored cache definition setting to a player quality: 0 gives 480p, 2 gives 1080p, and
 * 1, a missing value or any other number gives 720p.
 */
package app.video.cache

import com.melranor.base.util.KvStore
import com.melranor.videoplayer.quality.Quality

object VideoQualityProvider {
    fun getVideoQuality(): Quality {
        return when (KvStore.FACTORY.instance.getInt("video_cache_definition", 1)) {
            0 -> Quality.Quality480
            1 -> Quality.Quality720
            2 -> Quality.Quality1080
            else -> Quality.Quality720
        }
    }
}
