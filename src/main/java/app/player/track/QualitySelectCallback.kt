package app.player.track

import com.melranor.videoplayer.quality.Quality

/**
 * QualityPopup reports the quality picked in it here.
 */
fun interface QualitySelectCallback {
    fun onSelected(quality: Quality)
}
