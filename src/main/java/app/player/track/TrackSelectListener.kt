package app.player.track

import com.melranor.videoplayer.quality.Quality

/**
 * 轨道选择监听器
 *
 */
interface TrackSelectListener {
    /**
     * 开始切换清晰度
     */
    fun onTrackSwitched()

    /**
     * 清晰度切换失败
     */
    fun onQualitySwitched(quality: Quality)

    /**
     * 清晰度切换成功
     *
     * @param quality 切换后的清晰度
     */
    fun onQualityRestored(quality: Quality)
}
