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

/**
 * Sets the visibility of the player's views on each UI change and forwards the change to
 * mViaVideoPlayerListener; drags are sent as tracking events.
 */
open class TrainVideoPlayer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SmartTrackView(context, attributeSet) {

    private val attrs: AttributeSet? = attributeSet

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

    var mViaVideoPlayerListener: PlayerEventListener? = null
    /**
     * Exposes p, which onInfo resets to -1 once a 702 has been handled.
     */
    val bufferBackValue: Int
        get() = p

    init {
        // Must be set before initAttributes, which reads the styled attributes through H.
        H = context
        initAttributes()
    }

    override fun E() {
        setStateAndUi(7)
        w()
        XLogger.logWarn(TAG, "netWorkErrorLogic")
    }

    /**
     * Stored on every change so onSeekStart can tell the drag direction.
     */
    override fun onSeekProgress(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onSeekProgress(seekBar, progress, fromUser)
        lastProgress = progress
        mViaVideoPlayerListener?.onProgressChanged(progress, duration)
    }

    override fun onSeekStart(seekBar: SeekBar?) {
        super.onSeekStart(seekBar)
        mViaVideoPlayerListener?.onSeekStart()
        if (seekBar != null) {
            val progress = seekBar.progress
            // 1 only when progress is above the last stored value, else 0; from 30 to 45 sends
            // "1_45", and from 30 to 20 sends "0_20".
            val direction = if (progress > lastProgress) 1 else 0
            val event = PageEvent.Builder()
                .pageName("coursePlay").eventName("sc_dragProgress_83")
                .addParam("drag", "${direction}_$progress")
                .build()
            TrackUtil.trackEventData(event)
            lastProgress = progress
        }
    }

    override fun startPlayLogic() {
        super.startPlayLogic()
        XLogger.logWarn(TAG, "startPlayLogic")

    }

    /**
     * Called from the constructor, so an override runs before the subclass's own properties are
     * initialized.
     */
    open fun initAttributes() {
        VideoTypeHelper.setScreenType(1)
        VideoTypeHelper.a()
        VideoTypeHelper.b()

        setReleaseWhenLossAudio(false)
        val manager = H.obtainStyledAttributes(mAttrs, R.styleable.TrainVideoPlayer)
        A0(O0, View.GONE)
        A0(F0, View.GONE)
        A0(B0, View.GONE)
        A0(L0, View.GONE)
        A0(D0, View.GONE)
        A0(i1, View.GONE)
        A0(H0, View.GONE)
        A0(E0, View.GONE)
        A0(I0, View.GONE)
        A0(J0, View.GONE)


        val lastFrame = manager.getDrawable(R.styleable.TrainVideoPlayer_last_frame)
        if (lastFrame != null) {
            setLastFrame(lastFrame)
        }
        // Defaults to true; when false, onTouch swallows every touch.
        touchAble = manager.getBoolean(R.styleable.TrainVideoPlayer_touch_able, true)

        // Recycled once both attributes are read; the TypedArray must not be used afterwards.
        manager.recycle()
    }

    override fun a0() {
        XLogger.logWarn(TAG, "changeUiToCompleteShow")
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
        A0(D0, View.INVISIBLE)
        A0(N0, View.VISIBLE)
        A0(O0, View.INVISIBLE)
        A0(H0, View.GONE)
        if (D0 is ENDownloadView) {
            (D0 as ENDownloadView).reset()
        }
        mViaVideoPlayerListener?.onComplete()
    }

    override fun b0() {
        XLogger.logWarn(TAG, "changeUiToError")
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
        A0(D0, View.INVISIBLE)
        A0(N0, View.INVISIBLE)
        A0(O0, View.INVISIBLE)
        A0(H0, View.GONE)
        if (D0 is ENDownloadView) {
            (D0 as ENDownloadView).reset()
        }
        mViaVideoPlayerListener?.onError()
    }


    override fun c0() {
        XLogger.logWarn(TAG, "changeUiToNormal")
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.VISIBLE)
        A0(D0, View.INVISIBLE)
        A0(N0, View.VISIBLE)
        A0(O0, View.INVISIBLE)
        A0(H0, if (v && v0) View.VISIBLE else View.GONE)
        v1()
        if (D0 is ENDownloadView) {
            (D0 as ENDownloadView).reset()
        }
    }

    override fun d0() {
        XLogger.logWarn(TAG, "changeUiToPauseShow")
        A0(H0, View.INVISIBLE)
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
        A0(D0, View.INVISIBLE)
        A0(N0, View.INVISIBLE)
        A0(O0, View.INVISIBLE)
        if (D0 is ENDownloadView) {
            (D0 as ENDownloadView).reset()
        }
    }

    override fun e0() {
        XLogger.logWarn(TAG, "changeUiToPlayingBufferingShow")
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
        A0(D0, View.VISIBLE)
        A0(N0, View.INVISIBLE)
        A0(O0, View.INVISIBLE)
        A0(H0, View.GONE)
        if (D0 is ENDownloadView) {
            // k() is called only while currentState is 0; any other state is left as is.
            if ((D0 as ENDownloadView).currentState == 0) {
                (D0 as ENDownloadView).start()
            }
        }
    }

    override fun f0() {
        XLogger.logWarn(TAG, "changeUiToPlayingShow")
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
        A0(D0, View.INVISIBLE)
        A0(N0, View.INVISIBLE)
        A0(O0, View.INVISIBLE)
        A0(H0, View.GONE)
        if (D0 is ENDownloadView) {
            (D0 as ENDownloadView).reset()
        }
        mViaVideoPlayerListener?.onPlaying()
    }

    override fun g0() {
        XLogger.logWarn(TAG, "changeUiToPreparingShow")
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
        A0(D0, View.VISIBLE)
        A0(N0, View.INVISIBLE)
        A0(O0, View.INVISIBLE)
        A0(H0, View.GONE)
        if (D0 is ENDownloadView) {
            if ((D0 as ENDownloadView).currentState == 0) {
                (D0 as ENDownloadView).start()
            }
        }
        mViaVideoPlayerListener?.onPreparing()
    }

    override fun m0() {
        A0(M0, View.INVISIBLE)
        A0(L0, View.INVISIBLE)
        A0(O0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
    }

    override fun m1() {
        XLogger.logWarn(TAG, "changeUiToClear")
        A0(L0, View.INVISIBLE)
        A0(M0, View.INVISIBLE)
        A0(B0, View.INVISIBLE)
        A0(D0, View.INVISIBLE)
        A0(N0, View.INVISIBLE)
        A0(O0, View.INVISIBLE)
        A0(H0, View.GONE)
        if (D0 is ENDownloadView) {
            (D0 as ENDownloadView).reset()
        }
    }

    override fun F0() {

    }

    override fun onInfo(what: Int, extra: Int) {
        if (what == 701) { //开始缓冲，需要保存当前的状态
            // Keeps k so the 702 branch can restore it; with x true, k = 2 here gives UI state 3
            // now and 2 again at 702.
            p = k
            XLogger.logWarn(TAG, "start buffering current state == $k")
            if (x && k != 1 && k > 0) {
                setStateAndUi(3)
            }
        } else if (what == 702) { //结束缓冲
            XLogger.logWarn(TAG, "end buffering mBackUpPlayingBufferState == $p")

            if (p != -1) {
                // A saved 3 is restored as 2, so 702 never re-applies 3.
                if (p == 3) {
                    p = 2
                }
                // Restoring is skipped when x is false or k is 1, 5 or not positive; p is cleared
                // either way.
                if (x && k != 1 && k != 5 && k > 0) {
                    setStateAndUi(p)
                }
                // -1 marks no saved value, so a 702 without a prior 701 changes nothing.
                p = -1
            }
        } else if (what == getGSYVideoManager().C()) {
            i = extra
            c?.n(extra)
        }
        XLogger.logWarn(TAG, "onInfo what - $what extra - $extra")
    }


    /**
     * Returning true consumes the event without reaching super.onTouch.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return if (touchAble)
            super.onTouch(v, event)
        else true

    }

    fun setLastFrame(lastFrameDrawable: Drawable) {

        h0()
        val imageView = ImageView(context)
        imageView.setImageDrawable(lastFrameDrawable)

        setThumbImageView(imageView)
    }
    /**
     * onProgressChanged comes from onSeekProgress with duration as total, onSeekStart from onSeekStart, and
     * onPreparing, onPlaying, onComplete and onError from g0, f0, a0 and b0.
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
