/*
 * Callback interface that receives the new Quality after a change.
 */
package app.player.track

import com.melranor.videoplayer.quality.Quality

interface QualityChangeListener {
    fun onQualityChanged(quality: Quality)
}
