/*
 * Shows a right-side popup for choosing the video clarity. The constructor inflates the
 * popup_video_clarify layout, wires its three rows, and then sets the size and touch behaviour.
 * Tapping a row sends its VideoClarifyType to the callback and closes the popup. Only the row
 * whose pos equals currentPosition keeps the highlight background. Showing the popup also starts a
 * 250 ms slide in from the right.
 */
package com.melranor.train.widget

import android.animation.ObjectAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.melranor.base.extension.doOnClick
import com.melranor.base.util.DensityUtils
import com.melranor.train.R
import com.melranor.train.course.data.VideoClarifyType
import com.melranor.train.course.listener.IVideoClarifyCallback

/**
 * Side popup for choosing the video clarity; slides in from the right.
 */
class PopWindowRight(
    rootView: View,
    private val currentPosition: Int,
    private val videoClarifyCallback: IVideoClarifyCallback
) : PopupWindow() {

    init {
        val view =
            LayoutInflater.from(rootView.context).inflate(R.layout.popup_video_clarify, null)

        // contentView must be set before initView runs, since every row lookup goes through it.
        contentView = view
        initView()
        // The width is converted from 253 dp to pixels, and the slide-in animation also uses it as
        // its starting offset.
        width = DensityUtils.dp2px(rootView.context, 253f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        // The popup never takes focus, but touches outside its window are still reported to it.
        isOutsideTouchable = true
        // With clipping off, the window may be placed past the screen edges.
        isClippingEnabled = false
    }

    private fun initView() {
        val tvFluency = contentView.requireViewById<LinearLayout>(R.id.ll_super_high_resolution)
        tvFluency.doOnClick {
            Log.i("PopWindowRight", "switch video 1080P")
            videoClarifyCallback.onSwitch(VideoClarifyType.P_1080)
            dismiss()
        }
        // If currentPosition equals P_1080.pos, only this row is highlighted; the other rows then
        // get a null background.
        if (currentPosition == VideoClarifyType.P_1080.pos)
            tvFluency.setBackgroundResource(R.drawable.clarify_item_bg)
        else tvFluency.background = null

        val tvSmooth = contentView.requireViewById<LinearLayout>(R.id.ll_high_resolution)
        tvSmooth.doOnClick {
            Log.i("PopWindowRight", "switch video 720P")
            videoClarifyCallback.onSwitch(VideoClarifyType.P_720)
            dismiss()
        }
        if (currentPosition == VideoClarifyType.P_720.pos)
            tvSmooth.setBackgroundResource(R.drawable.clarify_item_bg)
        else tvSmooth.background = null

        val tvOriginal = contentView.requireViewById<LinearLayout>(R.id.ll_medium_resolution)
        tvOriginal.doOnClick {
            Log.i("PopWindowRight", "switch video 480P")
            videoClarifyCallback.onSwitch(VideoClarifyType.P_480)
            dismiss()
        }
        if (currentPosition == VideoClarifyType.P_480.pos)
            tvOriginal.setBackgroundResource(R.drawable.clarify_item_bg)
        else tvOriginal.background = null
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Starting at translationX = width puts the content fully off to the right, then it moves
        // to 0.
        val showAnim = ObjectAnimator.ofFloat(contentView, "translationX", width.toFloat(), 0f)
        showAnim.duration = 250
        showAnim.start()
    }

}
