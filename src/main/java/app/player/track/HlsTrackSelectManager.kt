/*
 * Switches HLS quality on the one running player instead of opening a second one. Moving to Auto
 * rebuilds the HLS source so ExoPlayer can adapt freely, and reports success at once. Moving away
 * from Auto rebuilds the source for a fixed rendition and stops early if the current height
 * already matches. Other switches ask the view's manager to change quality and start an
 * AutoDismissTimer. When that timer fires, its SwitchFinishListener returns to the previous
 * quality if the view has not reached the target.
 */
package app.player.track

import android.net.Uri
import android.util.Log
import app.player.quality.QualityResolution
import app.player.store.QualityStore
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.melranor.videoplayer.media.exo2.IjkExo2MediaPlayer
import com.melranor.videoplayer.quality.Quality
import com.melranor.videoplayer.view.SmartTrackView
import java.util.HashMap
import lk.ExoSourceManager

/**
 * HLS轨道选择管理器（用于HLS视频）
 *
 */
class HlsTrackSelectManager(
    private val mSmartPick: SmartTrackView
) : TrackSelectManager {

    private val TAG = "M3U8TrackSelectManager"

    override var quality: Quality = Quality.QualityAuto // 默认自动清晰度
        private set

    private var listener: TrackSelectListener? = null

    private var autoDismissTimer: AutoDismissTimer? = null

    override fun switchQuality(quality: Quality) {
        if (this.quality == quality) {
            Log.i(TAG, "current quality is equal to previous quality")
            return
        }

        if (quality == Quality.QualityAuto) {
            this.quality = quality
            mSmartPick.gsyVideoManager.changeQuality(this.quality)
            listener?.onQualityRestored(quality)
            // 取消计时器
            autoDismissTimer?.cancelTimer()

            // 切换到自适应清晰度
            val player = mSmartPick.gsyVideoManager.playerManager.currentPlayer
            // Only the Exo-backed player can take a new media source; with any other player, the
            // quality change above stands without a source rebuild.
            if (player is IjkExo2MediaPlayer) {
                val exoPlayer = player.getInternalPlayer()

                val mediaItem = MediaItem.Builder().setUri(Uri.parse(mSmartPick.hlsUrl)).build()
                val mediaSource = (HlsMediaSource.Factory(
                    ExoSourceManager.newInstance(
                        mSmartPick.context,
                        HashMap()
                    ).getDataSourceFactory(mSmartPick.context, false, null)
                )
                    .setAllowChunklessPreparation(false)
                    .createMediaSource(mediaItem))

                // Passing false keeps the current playback position instead of restarting from the
                // beginning.
                exoPlayer.setMediaSource(mediaSource, false)
            }
            return
        } else if (this.quality == Quality.QualityAuto) {
            // 上一个清晰度是auto
            val player = mSmartPick.gsyVideoManager.playerManager.currentPlayer
            if (player is IjkExo2MediaPlayer) {
                val exoPlayer = player.getInternalPlayer()

                val mediaItem = MediaItem.Builder().setUri(Uri.parse(mSmartPick.hlsUrl)).build()
                val mediaSource = (HlsMediaSource.Factory(
                    ExoSourceManager.d()
                )
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(mediaItem))

                exoPlayer.setMediaSource(mediaSource, false)
            }

            // 目标清晰度与当前分辨率相同时无需切换
            if (QualityResolution.heightOf(quality) == mSmartPick.curResolutionHeight) {
                listener?.onQualityRestored(quality)
                this.quality = quality
                Log.i(TAG, "current quality is auto, but switch to same resolution")
                return
            }
        }

        // 显示清晰度UI切换状态
        mSmartPick.changeUiToStartSwitchClarifyShow()
        // 开始清晰度切换
        listener?.onTrackSwitched()

        // 取消已有的计时器
        autoDismissTimer?.cancelTimer()

        // 记录上一个清晰度
        val previousQuality = this.quality
        // 设置新清晰度并切换
        this.quality = quality
        // previousQuality is captured before this change so the timer's listener can roll back to
        // it. Any timer from an earlier switch was cancelled just above, so it cannot roll back
        // this one.
        mSmartPick.gsyVideoManager.changeQuality(this.quality)

        // 启动计时器
        autoDismissTimer = AutoDismissTimer(SwitchFinishListener(quality, previousQuality))
        autoDismissTimer!!.startTimer()
    }

    override fun setListener(listener: TrackSelectListener) {
        this.listener = listener
    }

    override fun setup(quality: Quality) {
        this.quality = quality
        // Unlike switchQuality, setup also saves the chosen quality through QualityStore.
        QualityStore.saveQuality(quality)
    }

    override fun release() {
        // Only the pending timer is cancelled; the player is left untouched.
        autoDismissTimer?.cancelTimer()
    }

    /**
     * 清晰度切换计时结束
     */
    private inner class SwitchFinishListener(
        val quality: Quality,
        val previousQuality: Quality
    ) : OnFinishListener {
        override fun onFinish() {
            autoDismissTimer?.cancelTimer()
            Log.i(TAG, "switch timer finish.")

            // 未切换到目标清晰度时回退
            if (!mSmartPick.isCurrentQuality(this.quality)) {
                listener?.onQualitySwitched(this.previousQuality)
                this@HlsTrackSelectManager.quality = this.previousQuality
                // 恢复到之前的清晰度
                mSmartPick.gsyVideoManager.changeQuality(this@HlsTrackSelectManager.quality)
            }
        }
    }
}
