/*
 * Extends TrainVideoPlayer for course playback. It overrides the UI state callbacks (preparing,
 * playing, buffering, pause, error, complete, clear) to set the bottom progress bar, loading
 * indicator, thumbnail, gesture view and lock screen, to drive the ENDownloadView animation, and
 * to notify mViaVideoPlayerListener. playCourseVideo hands the URLs to playVideo and stores the
 * chosen URL under "current_play_url", and onError may rewrite that key after calling
 * switchToFallbackQuality. Seek, quality-switch and info callbacks share flags and timestamps, so
 * that when buffering ends onInfo reports at most one stall category to TrackUtil. While the guide
 * toast flag is set, hideCommonViews keeps widgets on screen.
 */
package com.melranor.train.player

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.RelativeLayout
import app.analytics.TrackUtil
import com.melranor.base.util.dp2px
import com.melranor.base.extension.onClick
import com.melranor.base.util.PreferenceHelper
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.view.TrainVideoPlayer
import com.melranor.train.view.TrainVideoPlayerKt
import com.melranor.train.widget.HeartDeviceView
import com.melranor.videoplayer.model.VideoUrlSet
import com.melranor.videoplayer.quality.Quality
import log2.XLogger
import app.video.cache.VideoQualityProvider
import moe.codeest.enviews.ENDownloadView
import event.PageEvent

class CourseVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TrainVideoPlayer(context, attrs) {

    /**
     * Set by seekToPosition. While it is true, the buffering UI does not show controls. The next
     * changeUiToPlayingShow clears it instead of calling showControls and onPlayStart.
     */
    private var seekPending: Boolean = false
    /**
     * Stays null until the first showHeartDevice call. hideHeartDevice and setHeartDeviceValue do
     * nothing while it is null.
     */
    private var heartDeviceView: HeartDeviceView? = null
    /**
     * A value of 0 means no buffering start is pending. It is set on info 701 and reset to 0 once
     * a 702 has been measured against it.
     */
    private var bufferStartTime: Long = 0
    private var lastBufferEndTime: Long = 0
    /**
     * Only the seek bar path (onSeekStart) sets this flag, and every info 702 clears it.
     * seekToPosition uses seekPending instead.
     */
    private var seekStarted: Boolean = false
    /**
     * Both quality callbacks set this flag and stamp bitrateSwitchTime. On a 701 that comes more
     * than 5000 ms after the stamp, both are cleared. Example: a switch at t=10000 and buffering
     * at t=16000 give 6000 > 5000, so that stall is not counted as a switch stall.
     */
    private var bitrateSwitching: Boolean = false
    private var bitrateSwitchTime: Long = 0
    /**
     * Read by hideCommonViews. It is written by showGuideToast, clearGuideToast and
     * setShowingGuideToast.
     */
    private var guideToastShowing: Boolean = false
    /** Holds the playing UI back until an error lifts it. */
    private var mPlayingUiBlocked: Boolean = false

    override fun changeUiToStartSwitchClarifyShow() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToStartSwitchClarifyShow")

        // Unlike the other states, this one leaves mLoadingProgressBar's visibility as it is and
        // only starts its animation.
        hideAllWidget()
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            // start() is called only when currentState is STATE_PRE, so a repeated switch callback does not
            // call it again.
            if ((mLoadingProgressBar as ENDownloadView).currentState == ENDownloadView.STATE_PRE) {
                (mLoadingProgressBar as ENDownloadView).start()
            }
        }
    }

    /**
     * Declared public so callers of this class can query the superclass result.
     */
    public override fun isSwitchEnabled(): Boolean {
        return super.isSwitchEnabled()
    }

    /**
     * A failed selection is stamped the same way as a successful one, so buffering that follows
     * either is classified as a bitrate-switch stall in onInfo.
     */
    override fun onSelectFailed(quality: Quality?) {
        super.onSelectFailed(quality)
        bitrateSwitching = true
        bitrateSwitchTime = System.currentTimeMillis()
    }

    override fun onSelectSuccess(quality: Quality?) {
        super.onSelectSuccess(quality)
        bitrateSwitching = true
        bitrateSwitchTime = System.currentTimeMillis()
    }

    override fun selectQuality(quality: Quality?) {
        super.selectQuality(quality)
        // quality?.label is null when quality is null, and that null is passed to putString as the
        // switchType value.
        val builder: PageEvent.Builder = PageEvent.Builder().pageName("coursePlay").eventName("c_bitrateSwitching_240")
        val pageEvent = builder.putString("switchType", quality?.label).build()
        TrackUtil.trackEventData(pageEvent)
    }


    override fun initAttributes() {
        super.initAttributes()

        setViewShowState(progressBar, VISIBLE)
        setViewShowState(mTitleTextView, VISIBLE)
        setViewShowState(switchSizeView, VISIBLE)

        // Controls are dismissed after AUTO_DISMISS_TIME (5000 ms).
        setDismissControlTime(TrainVideoPlayerKt.AUTO_DISMISS_TIME)

        // Clicks on the play icon are only forwarded to the listener. With no listener set, the
        // click does nothing.
        playStateIcon.onClick {
            mViaVideoPlayerListener?.onPlayIconClick()
        }
    }

    override fun changeUiToCompleteShow() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToCompleteShow")

        hideAllWidget()
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mLoadingProgressBar,
            INVISIBLE
        )
        // On completion mThumbImageViewLayout is made VISIBLE, while every other state in this
        // class sets it INVISIBLE.
        setViewShowState(
            mThumbImageViewLayout,
            VISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )
        // Each UI method here either resets the ENDownloadView (this state and the other
        // non-loading states) or starts it behind the STATE_PRE check (the switch, preparing and
        // buffering states).
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        // The listener is notified only after the completion UI has been applied.
        mViaVideoPlayerListener?.onComplete()
    }

    fun clearGuideToast() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToGuideToastClear")
        // Only clears the flag. It does not bring back the widgets that showGuideToast hid.
        guideToastShowing = false
    }

    override fun changeUiToError() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToError")

        hideAllWidget()
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mLoadingProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )

        hideControls()
        // Lifts the block checked by the playing (changeUiToPlayingShow) and buffering (changeUiToPlayingBufferingShow) UIs, so the playing UI can
        // appear again after an error.
        mPlayingUiBlocked = false
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }

        // As in the other states, the listener is told last, after the views, controls and block
        // flag have been reset.
        mViaVideoPlayerListener?.onError()
    }

    fun showGuideToast() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToGuideToastShow")
        // The flag is set before the widgets are hidden. From then on, hideCommonViews returns
        // early until the flag is cleared.
        guideToastShowing = true
        hideAllWidget()
    }

    override fun changeUiToNormal() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToNormal")
        // Unlike most states, this one does not call hideAllWidget, so the other widgets keep
        // their current visibility.
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mLoadingProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    fun resetProgress() {
        // Resets only progressBar. mBottomProgressBar is left as it is.
        progressBar.progress = 0
    }

    override fun changeUiToPauseShow() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToPauseShow")

        // Pause makes mLockScreen INVISIBLE, so it keeps its layout space, while the other states
        // set it GONE. Pause calls no listener method and does not hide widgets.
        setViewShowState(
            mLockScreen,
            INVISIBLE
        )
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mLoadingProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    fun hideHeartDevice() {
        // Hides the view without removing it from surfaceContainer, so showHeartDevice can reuse
        // it.
        heartDeviceView?.visibility = View.INVISIBLE
    }

    /** 试看：不显示手环 */
    fun setupTrialMode() {
        hideHeartDevice()
    }

    /** 训练：显示手环及其电量 */
    fun setupTrainMode() {
        // The device view may still end up INVISIBLE here, because showHeartDevice shows it only
        // when the BLE status is CONNECTED.
        showHeartDevice()
    }

    override fun changeUiToPlayingBufferingShow() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToPlayingBufferingShow")

        // Controls appear while buffering only if the playing UI is not blocked and the buffering
        // does not come from a seekToPosition call.
        if (!mPlayingUiBlocked && !seekPending) {
            showControls()
        }
        // 各种ui清空：
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        // Buffering and preparing are the only states that make the loading indicator VISIBLE.
        setViewShowState(
            mLoadingProgressBar,
            VISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            // Same currentState == STATE_PRE guard as the other loading paths, so buffering that repeats
            // while the view is already in another state does not call start() again.
            if ((mLoadingProgressBar as ENDownloadView).currentState == ENDownloadView.STATE_PRE) {
                (mLoadingProgressBar as ENDownloadView).start()
            }
        }
    }

    fun isGuideToastShowing(): Boolean {
        return guideToastShowing
    }

    override fun changeUiToPlayingShow() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToPlayingShow")

        // While blocked, the playing UI is not shown and none of onPlaying, onPlayStart or the
        // seek flag are touched. The error UI (changeUiToError) lifts the block.
        if (mPlayingUiBlocked) {
            return
        }
        // 各种ui清空：
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mLoadingProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        // onPlaying runs on every unblocked transition to playing, including the one that follows
        // a programmatic seek.
        mViaVideoPlayerListener?.onPlaying()

        // One seekToPosition call suppresses showControls and onPlayStart exactly once, because
        // the flag is consumed here.
        if (seekPending) {
            seekPending = false
        } else {
            showControls()

            mViaVideoPlayerListener?.onPlayStart()
        }
    }

    override fun changeUiToPreparingShow() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToPreparingShow")
        // 各种ui清空：
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mLoadingProgressBar,
            VISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            // Preparing uses the same currentState == STATE_PRE guard before start().
            if ((mLoadingProgressBar as ENDownloadView).currentState == ENDownloadView.STATE_PRE) {
                (mLoadingProgressBar as ENDownloadView).start()
            }
        }
        // onPreparing is called after the loading animation has been started.
        mViaVideoPlayerListener?.onPreparing()
    }

    override fun onSeekStart(seekBar: SeekBar?) {
        super.onSeekStart(seekBar)
        // Marks the following buffering as a seek stall. onInfo clears it on the next 702.
        seekStarted = true
    }

    fun seekToPosition(position: Long) {
        seekTo(position)
        // The flag is set after seekTo returns. The next changeUiToPlayingShow and the buffering
        // UIs before it read it.
        seekPending = true
    }

    /**
     * 基础播放入口
     */
    fun playCourseVideo(
        videoId: String?,
        urlSet: VideoUrlSet?,
        fileUrl: String?,
    ) {
        playVideo(
            videoId,
            urlSet,
            fileUrl,
            VideoQualityProvider.getVideoQuality(),
            "course"
        )

        // fileUrl wins over urlSet. If both are null, the stored "current_play_url" keeps its
        // previous value.
        if (fileUrl != null) {
            PreferenceHelper.getInstance().putString("current_play_url", fileUrl)
        } else if (urlSet != null) {
            PreferenceHelper.getInstance().putString(
                "current_play_url",
                urlSet.getUrlByQuality(VideoQualityProvider.getVideoQuality()) ?: ""
            )
        }
    }

    override fun init(context: Context) {
        super.init(context)
    }

    fun showHeartDevice() {
        // The view is created and added to surfaceContainer only once. Later calls only refresh
        // its battery and visibility.
        if (heartDeviceView == null) {
            // The view is added to surfaceContainer on first use only, so later calls do not add
            // it twice.
            heartDeviceView = HeartDeviceView(context)
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Pinned to the end edge of surfaceContainer with a 14 dp end margin.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.marginEnd = context.dp2px(14f)
            surfaceContainer.addView(heartDeviceView, layoutParams)
        }
        // The battery shown is BleDeviceManager.lastIndex. It overwrites any value passed earlier
        // to setHeartDeviceValue.
        heartDeviceView?.setBattery(BleDeviceManager.lastIndex)
        // The view is shown only when BleDeviceManager.status is CONNECTED. Any other status keeps
        // it INVISIBLE.
        heartDeviceView?.visibility =
            if (BleDeviceManager.status == BleStatus.CONNECTED)
                View.VISIBLE else View.INVISIBLE
    }

    override fun hideCommonViews() {
        // While the guide toast is showing, neither the widgets are hidden nor onControlsHidden is
        // called.
        if (guideToastShowing) {
            return
        }
        hideAllWidget()
        mViaVideoPlayerListener?.onControlsHidden()
    }

    override fun changeUiToClear() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToClear")

        // Like the switch UI, this leaves the loading indicator's visibility unchanged. It only
        // resets the animation.
        hideAllWidget()
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        // The listener gets the same onControlsHidden call as from hideCommonViews.
        mViaVideoPlayerListener?.onControlsHidden()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)

        XLogger.logWarn("CourseVideoPlayer", "onError: what == $what")

        val pageEvent = PageEvent.Builder()
            .pageName("")
            .eventName("custom_video_error")
            .putInt("onError", what)
            .build()
        // The raw error code goes to trackTechData, and the category events below go to
        // trackEventData.
        TrackUtil.trackTechData(pageEvent)

        // Only error 2004 tries a lower quality. The stored play URL is then updated to the URL
        // for the quality now in currentQuality. If getUrlByQuality returns null, an empty string is
        // stored.
        if (what == 2004) {
            if (hasFallbackQuality()) {
                switchToFallbackQuality()
                PreferenceHelper.getInstance().putString(
                    "current_play_url",
                    urlSet.getUrlByQuality(currentQuality) ?: ""
                )
            }
            // This event is sent for code 2004 whether or not a fallback quality existed. Every
            // other code sends st_video_216.
            PageEvent.Builder().pageName("").eventName("st_courseNetworkAnomaly_214").also {
                TrackUtil.trackEventData(it.build())
            }
        } else {
            PageEvent.Builder().pageName("").eventName("st_video_216").also {
                TrackUtil.trackEventData(it.build())
            }
        }
    }

    override fun onInfo(what: Int, extra: Int) {
        super.onInfo(what, extra)
        when (what) {
            // buffering start
            701 -> {
                bufferStartTime = System.currentTimeMillis()
                // Example: a quality switch stamped at t=1000 with buffering starting at t=4000
                // gives 3000, which is within 5000. The switch flag stays set, and that stall
                // counts as a bitrate stall.
                if (bufferStartTime - bitrateSwitchTime > 5000L) {
                    bitrateSwitching = false
                    bitrateSwitchTime = 0L
                }
            }
            // buffering end
            702 -> {
                lastBufferEndTime = System.currentTimeMillis()
                // A 702 with no recorded 701 reports nothing. The flags below are still cleared.
                if (bufferStartTime > 0) {
                    val stuckTime = lastBufferEndTime - bufferStartTime
                    // Only the first matching branch fires. With both seekStarted and
                    // bitrateSwitching true, only the seek stall is sent.
                    when {
                        seekStarted -> {
                            XLogger.logWarn("CourseVideoPlayer", "st_videoSeekStuck_248 -- time = $stuckTime")
                            val pageEvent = PageEvent.Builder().pageName("").eventName("st_videoSeekStuck_248")
                                .putLong("time", stuckTime)
                                .build()
                            TrackUtil.trackEventData(pageEvent)
                        }
                        bitrateSwitching -> {
                            XLogger.logWarn("CourseVideoPlayer", "st_videoSwitchBitrateStuck_246 -- time = $stuckTime")
                            val pageEvent = PageEvent.Builder().pageName("").eventName("st_videoSwitchBitrateStuck_246")
                                .putLong("time", stuckTime)
                                .build()
                            TrackUtil.trackEventData(pageEvent)
                        }
                        // A stall at playback position 0 is reported separately from later stalls.
                        currentPositionWhenPlaying == 0L -> {
                            XLogger.logWarn("CourseVideoPlayer", "st_videoStartStuck_247 -- time = $stuckTime")
                            val pageEvent = PageEvent.Builder().pageName("").eventName("st_videoStartStuck_247")
                                .putLong("time", stuckTime)
                                .build()
                            TrackUtil.trackEventData(pageEvent)
                        }
                        // Only this last category has a minimum duration. Example: an 150 ms stall
                        // mid-video sends nothing, but a 150 ms seek stall is still sent.
                        stuckTime > 200 -> {
                            XLogger.logWarn("CourseVideoPlayer", "st_videoStuck_219 -- time = $stuckTime")
                            val pageEvent = PageEvent.Builder().pageName("").eventName("st_videoStuck_219")
                                .putLong("time", stuckTime)
                                .build()
                            TrackUtil.trackEventData(pageEvent)
                        }
                    }
                    bufferStartTime = 0L
                }
                // Every 702 clears the seek and switch state, so each seek or quality change
                // affects only the next buffering end.
                seekStarted = false
                bitrateSwitching = false
                bitrateSwitchTime = 0L
            }
        }
    }

    override fun showPlayingBufferingUi() {
        XLogger.logWarn("CourseVideoPlayer", "changeUiToPlayingBufferingClear")
        // Hides the widgets and resets the loading animation, but leaves the loading indicator's
        // visibility as it is.
        hideAllWidget()
        setViewShowState(
            mBottomProgressBar,
            INVISIBLE
        )
        setViewShowState(
            mThumbImageViewLayout,
            INVISIBLE
        )
        setViewShowState(
            mGestureView,
            INVISIBLE
        )
        setViewShowState(
            mLockScreen,
            GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    /**
     * These overrides have empty bodies and do not call super, so the base class's touch and
     * scroll gesture handling does not run for this player.
     */
    override fun onTouchDownEvent(event: MotionEvent) {
    }

    override fun onTouchUpEvent(event: MotionEvent) {
    }

    override fun onHorizontalScrollStep(totalOffsetX: Float, totalOffsetY: Float, slideSize: Float) {
    }

    override fun onVerticalScrollStep(totalOffsetX: Float, totalOffsetY: Float) {
    }

    fun resetGestures() {
    }

    fun setHeartDeviceValue(value: Int) {
        // Does nothing before showHeartDevice has created the view.
        heartDeviceView?.setBattery(value)
    }

    fun setShowingGuideToast(showing: Boolean) {
        // Sets the flag without hiding any widgets, unlike showGuideToast.
        guideToastShowing = showing
    }

    fun onFullscreenEnter() {

    }

    fun onFullscreenExit() {

    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
    }
}
