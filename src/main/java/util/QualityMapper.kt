/*
 * Picks the Quality whose reference width is nearest the given width. Ties keep the smaller
 * quality, since only a strictly smaller difference replaces it: 1600 is 320 from both 1280 and
 * 1920, giving Quality720.
 */
package util

import com.melranor.videoplayer.quality.Quality
import kotlin.math.abs

object QualityMapper {

    fun qualityForWidth(width: Int): Quality {
        var bestQuality = Quality.Quality480
        var bestDiff = Int.MAX_VALUE

        fun check(targetWidth: Int, q: Quality) {
            val diff = abs(width - targetWidth)
            if (diff < bestDiff) {
                bestDiff = diff
                bestQuality = q
            }
        }

        check(854, Quality.Quality480)
        check(1280, Quality.Quality720)
        check(1920, Quality.Quality1080)
        check(2560, Quality.Quality2K)
        check(3840, Quality.Quality4K)

        return bestQuality
    }

}
