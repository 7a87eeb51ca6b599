package app.player.quality

import com.melranor.videoplayer.quality.Quality

/**
 * Video height of each quality. Auto, origin and none have no fixed height and give 0.
 */
object QualityResolution {
    @JvmStatic
    fun heightOf(quality: Quality): Int = when (quality) {
        Quality.Quality480 -> 480
        Quality.Quality720 -> 720
        Quality.Quality1080 -> 1080
        Quality.Quality2K -> 1440
        Quality.Quality4K -> 2160
        else -> 0
    }
}
