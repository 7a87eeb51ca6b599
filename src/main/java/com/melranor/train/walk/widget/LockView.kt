/*
 * Lets the user drag a slider to the right to unlock. Touch moves shift the slider, and releasing
 * it far enough right swaps the icon and calls the registered listener 200 ms later on the main
 * thread. A short release snaps the slider back. resetSlider restores the locked state after an
 * unlock.
 */
package com.melranor.train.walk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.melranor.train.R

class LockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var slideRoot: View? = null
    private var slideIcon: ImageView? = null
    private var unlockListener: (() -> Unit)? = null
    private var lastTouchX = 0f
    private val handler = Handler(Looper.getMainLooper())
    private var unlockRunnable: Runnable? = null

    init {
        unlockRunnable = Runnable {
            notifyUnlock()
        }
        LayoutInflater.from(context).inflate(R.layout.layout_lock, this)
        slideRoot = findViewById(R.id.ll_slide_root)
        slideIcon = findViewById(R.id.iv_slide_icon)
        initTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener() {
        slideRoot?.setOnTouchListener { view, event ->
            onSlideTouch(view, event)
        }
    }

    /**
     * Moves by the raw-X delta since the previous event; lastTouchX is updated on every event,
     * including down, so the first move is measured from the touch point.
     */
    private fun onSlideTouch(view: View, event: MotionEvent): Boolean {
        val currentX = event.rawX
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = currentX - lastTouchX
                var newX = slideRoot!!.translationX + dx
                // A step that would leave the open range from 3 to width minus icon width minus 20
                // is dropped, not clamped; with width 600 and icon 60 the limit is 520.
                if (newX > LEFT_MARGIN && newX < width - slideIcon!!.width - MARGIN) {
                    slideRoot!!.translationX = newX
                }
            }

            MotionEvent.ACTION_UP -> {
                val transX = slideRoot!!.translationX
                // 回弹阈值：移动到右侧留出边距的位置
                if (transX <= width - slideIcon!!.width - RIGHT_MARGIN) {
                    slideRoot!!.translationX = LEFT_MARGIN
                } else {
                    // 触发解锁
                    slideIcon?.setImageResource(R.drawable.icon_walk_course_unlock_purple)
                    handler.postDelayed(unlockRunnable!!, 200L)

                }
            }
        }
        lastTouchX = currentX
        return true
    }


    private fun notifyUnlock() {
        unlockListener?.invoke()
    }

    /**
     * 重置滑块位置，并恢复锁定图标
     */
    fun resetSlider() {
        slideRoot?.translationX = LEFT_MARGIN
        slideIcon?.setImageResource(R.drawable.icon_walk_course_locked_purple)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending runnable keeps the listener from firing after detach.
        unlockRunnable?.let { handler.removeCallbacks(it) }
    }


    fun setUnLockLis(unLock: () -> Unit) {
        this.unlockListener = unLock

    }

    companion object {
        private const val MARGIN = 20
        private const val LEFT_MARGIN = 3f
        private const val RIGHT_MARGIN = 32

    }

}
