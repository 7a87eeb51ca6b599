/*
 * Puts an EmptyPagesContainer in the place of a view, so state pages can later replace that view.
 * The view is either an activity's first content child or any given view. Each path detaches the
 * target, inserts the container at the target's position with the target's layout params, then
 * puts the target back inside the container.
 */
package com.melranor.base.emptypages

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object EmptyPagesAttacher {
    /**
     * attach the empties container root target view[android.R.id.content] of activity
     * use listener if you want to do anything on empties views shown successfully
     */
    @JvmStatic
    fun attachToActivity(activity: Activity): EmptyPagesContainer {
        return attachToActivityWithListener(activity, null)
    }

    @JvmStatic
    fun attachToActivityWithListener(activity: Activity, listener: EmptyPagesContainer.ShowListener?): EmptyPagesContainer {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Must run after setContentView; with no child here targetView is null and reading its
        // layoutParams throws.
        val targetView = rootView.getChildAt(0)
        // A view may have only one parent, so it is detached before the container adds it.
        rootView.removeView(targetView)
        val targetViewLayoutParams = targetView.layoutParams

        val container = EmptyPagesContainer(targetView.context, targetView, listener)
        rootView.addView(container, 0, targetViewLayoutParams)
        container.showTarget()
        return container
    }

    /**
     * wrap the root target view(the change view that you set to[EmptyPagesContainer.showState]) with empties view
     **/
    @JvmStatic
    fun wrapView(targetView: View): EmptyPagesContainer {
        return wrapViewWithListener(targetView, null)
    }

    @JvmStatic
    fun wrapViewWithListener(targetView: View, listener: EmptyPagesContainer.ShowListener?): EmptyPagesContainer {
        val parent = targetView.parent as ViewGroup?
        val container = EmptyPagesContainer(targetView.context, targetView, listener)
        // With no parent the container is returned unplaced, and the caller must add it to a
        // layout.
        if (null != parent) {
            // Example: children [header, target, footer] give index 1, so the container takes the
            // middle slot.
            val targetIndex = if (parent.childCount != 0) {
                var index = 0
                for (i in 0 until parent.childCount) {
                    if (parent.getChildAt(i) == targetView) {
                        index = i
                        break
                    }
                }
                index
            } else {
                0
            }
            parent.removeView(targetView)

            parent.addView(container, targetIndex, targetView.layoutParams)
        }
        container.showTarget()
        return container
    }
}

/** Wraps the view in an empty-pages container, as EmptyPagesAttacher.wrapView. */
fun createEmptyPages(targetView: View): EmptyPagesContainer = EmptyPagesAttacher.wrapView(targetView)

/**
 * Same as createEmptyPages: wraps the view in place rather than attaching to an activity.
 */
fun attachEmptyPages(targetView: View): EmptyPagesContainer = EmptyPagesAttacher.wrapView(targetView)
