/*
 * Derives qualities from whichever VideoUrlSet fields are non-null and non-empty. This happens
 * synchronously in load, which is why isReady is always true. Results are then filtered by the
 * supported list and by screen height.
 */
package com.melranor.videoplayer.parser

import android.content.Context
import com.melranor.videoplayer.model.VideoUrlSet
import com.melranor.videoplayer.quality.Quality
import app.player.quality.QualityResolution
import com.melranor.base.util.ScreenUtils

class VideoUrlSourceParser(
    private val context: Context,
    private val videoUrlSet: VideoUrlSet?
) : SourceParser {

    val qualities: MutableList<Quality> = arrayListOf()

    /**
     * A null set adds nothing. LD and FD both add Quality480, so it can appear twice, and calling
     * load again appends a second round because the list is never cleared. For Quality480,
     * getUrlByQuality reads only the LD field, even when FD is the one that added it.
     */
    private fun addAvailableQualities() {
        videoUrlSet?.run {
            if (!this.videoFor4K.isNullOrEmpty()) {
                qualities.add(Quality.Quality4K)
            }
            if (!this.videoFor2K.isNullOrEmpty()) {
                qualities.add(Quality.Quality2K)
            }
            if (!this.videoForOD.isNullOrEmpty()) {
                qualities.add(Quality.QualityOrigin)
            }
            if (!this.videoForSD.isNullOrEmpty()) {
                qualities.add(Quality.Quality720)
            }
            if (!this.videoForLD.isNullOrEmpty()) {
                qualities.add(Quality.Quality480)
            }
            if (!this.videoForFD.isNullOrEmpty()) {
                qualities.add(Quality.Quality480)
            }
            if (!this.videoForHD.isNullOrEmpty()) {
                qualities.add(Quality.Quality1080)
            }
        }
    }

    override fun load() {
        addAvailableQualities()
    }

    /** The set is read at once in load. */
    override fun isReady(): Boolean = true

    /**
     * Duplicates pass through unchanged, and unlike the HLS parser no QualityAuto is appended.
     */
    override fun getAvailableQualities(): List<Quality> {
        val screenHeight = ScreenUtils.getScreenHeight(context)
        return qualities.filter { it in getSupportedQualities() }
            .filter { QualityResolution.heightOf(it) <= screenHeight }
    }

    /**
     * This counts raw entries. With only LD and FD set it returns true for the single quality
     * Quality480, and it also counts 4K or 2K entries that getAvailableQualities drops.
     */
    override fun hasMultipleQualities(): Boolean = qualities.size > 1

}
