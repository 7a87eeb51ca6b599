/*
 * Shows a styled, colored text toast that hides itself, either on a timer or after audio playback
 * finishes. Callers chain calls on one instance: setContent builds the spannable text, the range
 * setters add spans to that text, and show puts it on screen. The spannable is rebuilt by each
 * setContent call, so setContent must come first, and spans added before it are lost. With TTS
 * off, a lazily created Timer schedules the hide. With TTS on, the AudioPlayer completion callback
 * does it.
 */
package com.melranor.train.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.train.AudioPlayer
import app.ble.heartrate.HeartRateHelper
import com.melranor.base.util.dp2px
import com.melranor.base.extension.max
import com.melranor.train.R
import com.melranor.train.test.tools.TrainHeartToastZoomSpan
import java.util.Timer
import java.util.TimerTask

class SpanToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout in init, so it is set before any public method can run.
     */
    private val textView: TextView
    /**
     * Set only by setContent; the range setters and show throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var spannableString: SpannableString
    private lateinit var content:String
    /**
     * Chooses how show hides the toast: false uses the timer, true uses audio completion.
     */
    private var ttsEnabled: Boolean = false
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_span_toast, this, true)
        textView = findViewById<TextView>(R.id.span_text)!!
    }


    // A negative start counts back from the end of the text, and then the end does too.
    fun setColorRange(
        @ColorRes colorRes: Int,
        start: Int,
        end: Int,
        flag: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    ): SpanToastView {
        val realStart = (if (start < 0) spannableString.length + start else start).max()
        val realEnd = (if (start < 0) spannableString.length + end else end).max()
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, colorRes))
        spannableString.setSpan(foregroundColorSpan, realStart, realEnd, flag)
        return this
    }


    fun setZoomRange(
        @ColorRes colorRes: Int,
        defaultSize: Float,
        start: Int,
        end: Int,
        flag: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    ): SpanToastView {
        // For example, with a 10-char text and start = -3, end = -1, the span covers indices 7 to
        // 9.
        val realStart = (if (start < 0) spannableString.length + start else start).max()
        val realEnd = (if (start < 0) spannableString.length + end else end).max()

        val textSize = context.dp2px(defaultSize)
        // Passed on as the raw resource id, not resolved through ContextCompat as setColorRange
        // does.
        val textColor = colorRes
        spannableString.setSpan(
            TrainHeartToastZoomSpan(
                textSize,
                context,
                textColor
            ),
            realStart,
            realEnd,
            flag
        )
        return this
    }

    /**
     * The format string gets num as its first argument, and the text color and sp size apply to
     * the whole TextView.
     */
    fun setContent(@StringRes contentRes: Int, num: Int, @ColorRes colorRes: Int=R.color.color_white,size:Float=18f): SpanToastView {
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
        textView.setTextSize(COMPLEX_UNIT_SP,size)
        content = String.format(context.getString(contentRes), num)
        spannableString= SpannableString(content)
        return this
    }

    fun setTtsEnabled(enabled: Boolean): SpanToastView {
        ttsEnabled = enabled
        return this
    }

    /**
     * Created on first use, so a toast shown only with TTS never starts a timer thread.
     */
    private val timer: Timer by lazy {
        Timer()
    }

    /**
     * TimerTask.run executes on the Timer's background thread, so the visibility change is posted
     * to the view's UI thread.
     */
    private fun hideOnMainThread() {
        post {
            setVisibility(INVISIBLE)
        }
    }

    /**
     * action runs only in the TTS branch, after playback completes, and is never invoked on the
     * timer path.
     */
    fun show(action:()->Unit={}) {

        if (!ttsEnabled) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    hideOnMainThread()
                    // Cancels only this TimerTask, not the shared Timer, so later show calls can
                    // still schedule.
                    cancel()
                }
            }, SpanToastViewKt.DURATION)
        } else {
            AudioPlayer.play(context, HeartRateHelper.getMinHeartRate()) {
                action()
                hideOnMainThread()
            }
        }

        textView.text = spannableString
        setVisibility(View.VISIBLE)


    }

    fun stopSpeech(){
        AudioPlayer.pause()
    }

    fun startSpeech(){
        AudioPlayer.resume()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioPlayer.release()
    }

    /**
     * After this, the Timer rejects new tasks, so a later show with TTS off throws
     * IllegalStateException.
     */
    fun cancelTimer(){
        timer.cancel()
    }

}
