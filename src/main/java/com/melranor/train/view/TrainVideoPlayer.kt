/*
 * A video player view built on SmartTrackView that hides the stock controls at construction and
 * reads a last-frame drawable and a touch flag from XML attributes. Each changeUiTo method applies
 * a fixed set of widget visibilities for one player state and may notify an optional
 * PlayerEventListener. onInfo saves the state when buffering starts (701) and restores it when
 * buffering ends (702). Seek callbacks keep lastProgress current, so that each finished drag is
 * tracked as an analytics event carrying its direction and end position.
 */
package com.melranor.train.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import app.analytics.TrackUtil
import com.melranor.train.R
import com.melranor.videoplayer.view.SmartTrackView
import log2.XLogger
import moe.codeest.enviews.ENDownloadView
import event.PageEvent
import util.VideoTypeHelper

open class TrainVideoPlayer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SmartTrackView(context, attributeSet) {

    /**
     * Constructor parameters are not kept as properties, so the attribute set is stored here and
     * exposed through mAttrs for initAttributes and its overrides.
     */
    private val attrs: AttributeSet? = attributeSet

    /**
     * Holds the last non-user progress, or the end position of the previous drag; onSeekStop
     * compares the dropped position against it.
     */
    private var lastProgress = 0

    /**
     * 是否可以拖动
     */
    private var touchAble  = true

    companion object {
        const val TAG = "TrainVideoPlayer"
    }

    protected val mAttrs: AttributeSet?
        get() = attrs

    /**
     * Every callback is invoked with ?., so with no listener set the state changes still update
     * the UI but notify nobody.
     */
    var mViaVideoPlayerListener: PlayerEventListener? = null
    /**
     * Exposes mBackUpPlayingBufferState, which onInfo resets to -1 once a 702 has been handled.
     */
    val bufferBackValue: Int
        get() = mBackUpPlayingBufferState

    init {
        // Must be set before initAttributes, which reads the styled attributes through mContext.
        mContext = context
        initAttributes()
    }

    override fun netWorkErrorLogic() {
        setStateAndUi(CURRENT_STATE_ERROR)
        w()
        XLogger.logWarn(TAG, "netWorkErrorLogic")
    }

    /**
     * Stored on every change but the user's own, so onSeekStop can tell the drag direction.
     */
    override fun onSeekProgress(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onSeekProgress(seekBar, progress, fromUser)
        if (!fromUser) lastProgress = progress
        mViaVideoPlayerListener?.onProgressChanged(progress, duration)
    }

    override fun onSeekStart(seekBar: SeekBar?) {
        super.onSeekStart(seekBar)
        mViaVideoPlayerListener?.onSeekStart()
    }

    /**
     * When seekBar is null, no event is sent and lastProgress is left unchanged.
     */
    override fun onSeekStop(seekBar: SeekBar?) {
        super.onSeekStop(seekBar)
        if (seekBar != null) {
            val progress = seekBar.progress
            // Forward drags give 1, and anything else gives 0, including a drop on the same spot:
            // with lastProgress 40, stopping at 55 sends "1_55", while stopping at 30 or at 40
            // sends "0_30" or "0_40".
            val direction = if (progress > lastProgress) 1 else 0
            val event = PageEvent.Builder()
                .pageName("coursePlay").eventName("sc_dragProgress_83")
                .addParam("drag", "${direction}_$progress")
                .build()
            TrackUtil.trackEventData(event)
            // The next drag is measured against this end point unless non-user progress updates
            // arrive first.
            lastProgress = progress
        }
    }

    override fun startPlayLogic() {
        super.startPlayLogic()
        XLogger.logWarn(TAG, "startPlayLogic")

    }

    /**
     * Called from init, so an override runs before the subclass's own property initializers have
     * run.
     */
    open fun initAttributes() {
        VideoTypeHelper.setScreenType(VideoTypeHelper.SCREEN_TYPE_FULL_WIDTH)
        VideoTypeHelper.a()
        VideoTypeHelper.b()

        setReleaseWhenLossAudio(false)
        // The TypedArray is read for last_frame and touch_able and recycled at the end of this
        // method; any new attribute read must come before recycle.
        val manager = mContext.obtainStyledAttributes(mAttrs, R.styleable.TrainVideoPlayer)
        // The stock controls are hidden here; from then on, the changeUiTo methods decide what is
        // shown in each state.
        setViewShowState(mBottomProgressBar, View.GONE)
        setViewShowState(mFullscreenButton, View.GONE)
        setViewShowState(mStartButton, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
        setViewShowState(mLoadingProgressBar, View.GONE)
        setViewShowState(mTitleTextView, View.GONE)
        setViewShowState(mLockScreen, View.GONE)
        setViewShowState(mBackButton, View.GONE)
        setViewShowState(mCurrentTimeTextView, View.GONE)
        setViewShowState(mTotalTimeTextView, View.GONE)


        // The attribute is optional; without it, the thumb view is left as it is.
        val lastFrame = manager.getDrawable(R.styleable.TrainVideoPlayer_last_frame)
        if (lastFrame != null) {
            setLastFrame(lastFrame)
        }
        touchAble = manager.getBoolean(R.styleable.TrainVideoPlayer_touch_able, true)

        manager.recycle()
    }

    /**
     * The thumb layout stays visible on completion, so a drawable set through setLastFrame is what
     * remains on screen.
     */
    override fun changeUiToCompleteShow() {
        XLogger.logWarn(TAG, "changeUiToCompleteShow")
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        // The loading view is reset whenever it is hidden, so the next buffering or preparing
        // state can start it again from STATE_PRE.
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        mViaVideoPlayerListener?.onComplete()
    }

    /**
     * Unlike completion, the thumb layout is hidden too, and the listener gets onError.
     */
    override fun changeUiToError() {
        XLogger.logWarn(TAG, "changeUiToError")
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        mViaVideoPlayerListener?.onError()
    }


    /**
     * This is the only state that shows the start button; the lock button appears only when
     * fullscreen and mNeedLockFull are both true. No listener callback is sent.
     */
    override fun changeUiToNormal() {
        XLogger.logWarn(TAG, "changeUiToNormal")
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    /**
     * Hides every widget including the lock button, and sends no listener callback.
     */
    override fun changeUiToPauseShow() {
        XLogger.logWarn(TAG, "changeUiToPauseShow")
        setViewShowState(mLockScreen, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    /**
     * Shows only the loading view; no listener callback is sent.
     */
    override fun changeUiToPlayingBufferingShow() {
        XLogger.logWarn(TAG, "changeUiToPlayingBufferingShow")
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            // start() is called only while currentState is STATE_PRE; any other state is left as is.
            if ((mLoadingProgressBar as ENDownloadView).currentState == ENDownloadView.STATE_PRE) {
                (mLoadingProgressBar as ENDownloadView).start()
            }
        }
    }

    override fun changeUiToPlayingShow() {
        XLogger.logWarn(TAG, "changeUiToPlayingShow")
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        mViaVideoPlayerListener?.onPlaying()
    }

    /**
     * Has the same visibilities as the buffering state, but also notifies onPreparing.
     */
    override fun changeUiToPreparingShow() {
        XLogger.logWarn(TAG, "changeUiToPreparingShow")
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            if ((mLoadingProgressBar as ENDownloadView).currentState == ENDownloadView.STATE_PRE) {
                (mLoadingProgressBar as ENDownloadView).start()
            }
        }
        mViaVideoPlayerListener?.onPreparing()
    }

    /**
     * Leaves the loading view, thumb layout and lock button as they are.
     */
    override fun hideAllWidget() {
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
    }

    /**
     * Hides everything and resets the loading view; no listener callback is sent.
     */
    override fun changeUiToClear() {
        XLogger.logWarn(TAG, "changeUiToClear")
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
    }

    /**
     * The empty body means a tap on the player does not toggle any controls.
     */
    override fun onClickUiToggle() {

    }

    /**
     * Example while playing with mHadPlay true: 701 saves the playing state and switches to
     * buffering; 702 finds the saved state, restores playing and resets the backup to -1. A 702
     * with nothing saved (-1) only logs.
     */
    override fun onInfo(what: Int, extra: Int) {
        if (what == 701) { //开始缓冲，需要保存当前的状态
            // Keeps mCurrentState so the 702 branch can restore it; with mHadPlay true, playing here
            // gives the buffering UI now and the playing UI again at 702.
            mBackUpPlayingBufferState = mCurrentState
            XLogger.logWarn(TAG, "start buffering current state == $mCurrentState")
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START)
            }
        } else if (what == 702) { //结束缓冲
            XLogger.logWarn(TAG, "end buffering mBackUpPlayingBufferState == $mBackUpPlayingBufferState")

            if (mBackUpPlayingBufferState != -1) {
                // A saved buffering state is restored as playing, so 702 never re-applies buffering.
                if (mBackUpPlayingBufferState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    mBackUpPlayingBufferState = CURRENT_STATE_PLAYING
                }
                // Restoring is skipped when mHadPlay is false or mCurrentState is preparing, paused or
                // not positive; mBackUpPlayingBufferState is cleared either way.
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PAUSE && mCurrentState > 0) {
                    setStateAndUi(mBackUpPlayingBufferState)
                }
                mBackUpPlayingBufferState = -1
            }
        } else if (what == getGSYVideoManager().getRotateInfoFlag()) {
            // The rotation is stored even when mTextureView is null, so it is kept for later use
            // by the base player.
            mRotate = extra
            mTextureView?.setRotation(extra)
        }
        // Logs every code, including 701, 702 and the rotate flag.
        XLogger.logWarn(TAG, "onInfo what - $what extra - $extra")
    }


    /**
     * Returning true without calling super consumes the event, so drags and taps on the player do
     * nothing while touchAble is false.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return if (touchAble)
            super.onTouch(v, event)
        else true

    }

    /**
     * Clears the current thumb before setting a new ImageView, so repeated calls replace the last
     * frame instead of adding another one; it can be called after construction as well as from
     * initAttributes.
     */
    fun setLastFrame(lastFrameDrawable: Drawable) {

        clearThumbImageView()
        val imageView = ImageView(context)
        imageView.setImageDrawable(lastFrameDrawable)

        setThumbImageView(imageView)
    }
    /**
     * onProgressChanged comes from onSeekProgress with duration as total, onSeekStart from onSeekStart, and
     * onPreparing, onPlaying, onComplete and onError from changeUiToPreparingShow, changeUiToPlayingShow,
     * changeUiToCompleteShow and changeUiToError.
     */
    interface PlayerEventListener {

        fun onProgressChanged(progress: Int, total: Long)
        fun onBuffering()
        fun onPreparing()
        fun onPause()
        fun onPlaying()
        fun onClear()
        fun onSeekStart()
        fun onComplete()
        fun onError()

        /** The ones below only the course player sends. */
        fun onPlayIconClick() {}
        fun onPlayStart() {}
        fun onControlsHidden() {}
    }
}
