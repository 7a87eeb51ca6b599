/*
 * A FrameLayout that shows either the wrapped target view, stretched to fill it, or a single state
 * page. showState swaps its children. CONTENT and SUCCESS restore the target. Other states show
 * the state's view and notify the ShowListener through runWhenShown.
 */
package com.melranor.base.emptypages

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melranor.base.extension.runWhenShown

@SuppressLint("ViewConstructor")
class EmptyPagesContainer(context: Context, originTargetView: View, private val listener: ShowListener?) :
    FrameLayout(context) {
    interface ShowListener {
        fun onShown()
    }

    private val targetView = originTargetView
    private val animator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0.0f, 1.0f).also { it.duration = 500L }
    }

    private fun addTargetView() {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The target must have no parent here, or addView throws; callers detach it first.
        addView(targetView, 0, params)
    }

    fun showTarget() {
        addTargetView()
    }

    fun showState(state: EmptyPageState) {
        val isEmptyTarget = childCount == 0
        if (isEmptyTarget) {
            showTarget()
        }

        when (state.state) {
            Pages.CONTENT, Pages.SUCCESS -> {
                removeAllViews()
                addTargetView()
            }
            else -> {
                // A state without a view leaves the current children in place, so the target stays
                // visible.
                state.view?.let { view ->
                    removeAllViews()
                    (view.parent as? ViewGroup)?.removeView(view)
                    addView(view)
                    view.runWhenShown {
                        listener?.onShown()
                    }
                }
            }
        }
    }
}
