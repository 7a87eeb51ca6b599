/*
 * Switches video quality by preparing a second player for the new quality's URL next to the one
 * already playing. switchQuality records the old quality and creates that player through
 * AppTrackHelper with the callback built in setup, so setup must run first or the callback is
 * null. It then starts the new player on the view's URL. The callback either swaps the new player
 * in on onRestore, or on onError drops it and returns to the previous quality, telling the
 * listener in both cases.
 */
package app.player.track

import android.annotation.SuppressLint
import app.player.callback.PlayerCallback
import app.player.manager.AppTrackHelper
import com.melranor.videoplayer.model.VideoUrlSet
import com.melranor.videoplayer.quality.Quality
import com.melranor.videoplayer.view.SmartTrackView

/**
 * 基础轨道选择管理器
 *
 */
class BasicTrackSelectManager(
    val mSmartPick: SmartTrackView,
    private val videoUrlSet: VideoUrlSet
) : TrackSelectManager {

    private var currentUrlSet: VideoUrlSet? = null

    private var listener: TrackSelectListener? = null

    private var appTrackHelper: AppTrackHelper? = null

    private var playerCallback: PlayerCallback? = null

    override var quality: Quality = Quality.Quality720 // 默认720p
        private set

    private var previousQuality: Quality = Quality.QualityNull // 上一个清晰度

    @SuppressLint("LongLogTag")
    override fun setup(quality: Quality) {

        this.playerCallback = object : PlayerCallback {
            override fun onPause() {}

            override fun onStop() {}

            override fun onResume() {
                if (null != appTrackHelper) {
                    appTrackHelper!!.start()
                    appTrackHelper!!.seekTo(mSmartPick.currentPositionWhenPlaying.toLong())
                }
            }

            override fun onError(what: Int, extra: Int) {
                appTrackHelper?.release()
                mSmartPick.post {
                    resetToQualityUrl()
                    if (this@BasicTrackSelectManager.quality != Quality.QualityAuto) {
                        listener?.onQualitySwitched(previousQuality)
                    }
                }
                // The posted block runs after this assignment, so resetToQualityUrl and the Auto
                // check inside it already see the restored previous quality.
                this@BasicTrackSelectManager.quality = previousQuality
            }

            override fun onCompletion() {}
            override fun onBuffering() {}
            override fun onSeekComplete() {}
            override fun onProgress(progress: Int) {}
            override fun onPrepared() {}
            override fun onInfo(what: Int, extra: Int) {}

            // Hand-over: the new player becomes the attached main player with the old player's
            // position and speed. The surface then moves from the old player to the new one, and
            // only after that is the old player released.
            override fun onRestore() {
                if (null != appTrackHelper) {
                    val mainPlayer = AppTrackHelper.instance()
                    AppTrackHelper.attachPlayer(this@BasicTrackSelectManager.appTrackHelper)
                    appTrackHelper!!.setPosition(mainPlayer.position)
                    appTrackHelper!!.speed = mainPlayer.speed
                    mainPlayer.setSurface(null)
                    appTrackHelper!!.setSurface(mSmartPick.surface)
                    resetToQualityUrl()
                    mSmartPick.restartPlay()
                    mainPlayer.release()

                    if (this@BasicTrackSelectManager.quality != Quality.QualityAuto) {
                        mSmartPick.post {
                            listener?.onQualityRestored(this@BasicTrackSelectManager.quality)
                        }
                    }
                }
            }
        }


        this.currentUrlSet = videoUrlSet
        this.quality = quality
    }

    override fun switchQuality(quality: Quality) {
        if (this.quality != quality) {
            this.mSmartPick.changeUiToStartSwitchClarifyShow()

            val url = currentUrlSet?.getUrlByQuality(quality) ?: ""
            // Example: going from 720p to 1080p, previousQuality becomes 720p and quality becomes
            // 1080p before the new player exists, so an error callback can restore 720p.
            previousQuality = this.quality
            this.quality = quality
            appTrackHelper?.release()
            appTrackHelper = AppTrackHelper.create(playerCallback)
            // 初始化播放器
            appTrackHelper?.initialize(mSmartPick.context?.applicationContext);
            // 开始切换
            applyUrl(url)
            // applyUrl has just set the view's url, so the new player starts on the target
            // quality's address with the view's headers, cache, speed and looping settings.
            appTrackHelper?.play(
                mSmartPick.url,
                mSmartPick.mapHeadData,
                mSmartPick.isCacheEnabled,
                mSmartPick.speed,
                mSmartPick.isLooping,
                mSmartPick.cachePath,
                null
            )
            listener?.onTrackSwitched()
        }
    }

    override fun setListener(listener: TrackSelectListener) {
        this.listener = listener
    }


    override fun release() {
        appTrackHelper?.release()
        appTrackHelper = null
    }

    /**
     * Does nothing while there is no helper player, so the view's url only changes during a
     * switch.
     */
    private fun applyUrl(url: String) {
        appTrackHelper?.let {
            this@BasicTrackSelectManager.mSmartPick.setOriginUrl(url)
            mSmartPick.url = url
        }
    }

    /**
     * Points the view back at the URL for the current quality and forgets the helper. After
     * onRestore that player carries on as the main player; after onError it has already been
     * released.
     */
    private fun resetToQualityUrl() {
        val quality1: String = this.currentUrlSet?.getUrlByQuality(quality) ?: ""
        applyUrl(quality1)
        appTrackHelper = null
    }

}
