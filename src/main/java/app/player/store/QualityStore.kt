package app.player.store

import com.melranor.videoplayer.quality.Quality

/**
 * The quality the HLS stream is held to; auto until a switch saves another.
 */
object QualityStore {
    private var quality: Quality = Quality.QualityAuto

    @JvmStatic
    fun saveQuality(quality: Quality) {
        this.quality = quality
    }

    @JvmStatic
    fun getQuality(): Quality = quality
}
