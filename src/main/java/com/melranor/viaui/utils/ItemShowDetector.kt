package com.melranor.viaui.utils

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the items of [recyclerView] that come into view: each time a scroll settles, [onShow]
 * gets every adapter position whose view is at least the threshold's percent visible and was not
 * in view at the previous check. [sendOnShow] also checks once the list is first laid out;
 * [sendOnResume] checks again, reporting everything in view, when the host resumes.
 */
class ItemShowDetector(
    private val recyclerView: RecyclerView,
    private val onShow: (position: Int) -> Unit
) {
    private var threshold = 50
    private var reportOnResume = false
    private var shown = emptySet<Int>()
    private val rect = Rect()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) check()
            }
        })
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            private var observedLifecycle: Lifecycle? = null
            private val resumeObserver = object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    if (!reportOnResume) return
                    shown = emptySet()
                    recyclerView.post { check() }
                }
            }

            override fun onViewAttachedToWindow(v: View) {
                observedLifecycle?.removeObserver(resumeObserver)
                observedLifecycle = v.findViewTreeLifecycleOwner()?.lifecycle
                observedLifecycle?.addObserver(resumeObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                observedLifecycle?.removeObserver(resumeObserver)
                observedLifecycle = null
            }
        })
    }

    /** The share of an item's height, in percent, that must be visible for it to count as shown. */
    fun setShowThreshold(percent: Int) {
        threshold = percent
    }

    fun sendOnResume(send: Boolean) {
        reportOnResume = send
    }

    fun sendOnShow(send: Boolean) {
        if (send) recyclerView.post { check() }
    }

    private fun check() {
        val visible = HashSet<Int>()
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || child.height == 0) continue
            if (child.getLocalVisibleRect(rect) && rect.height() * 100 >= child.height * threshold) {
                visible.add(position)
            }
        }
        visible.filterNot { it in shown }.sorted().forEach(onShow)
        shown = visible
    }
}
