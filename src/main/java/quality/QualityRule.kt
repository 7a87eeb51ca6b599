package quality

import com.melranor.videoplayer.quality.Quality
import util.NetworkUtils

/** The network (NetworkUtils.getNetworkQuality) that a video definition needs to play without stalls. */
object QualityRule {
    fun requiredBandwidth(quality: Quality): Int =
        if (quality.priority <= Quality.Quality1080.priority) NetworkUtils.QUALITY_HIGH else NetworkUtils.QUALITY_LOW
}
