package app.player.track

import com.melranor.videoplayer.quality.Quality

/**
 * 轨道选择管理器
 *
 */
interface TrackSelectManager {

    /**
     * 当前清晰度
     */
    val quality: Quality

    /**
     * 切换清晰度
     *
     * @param quality 清晰度
     */
    fun switchQuality(quality: Quality)

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    fun setListener(listener: TrackSelectListener)

    /**
     * 设置清晰度
     *
     * @param quality 清晰度
     */
    fun setup(quality: Quality)

    /**
     * 释放资源
     */
    fun release()
}
