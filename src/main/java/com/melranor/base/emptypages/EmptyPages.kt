/*
 * Puts an EmptyPagesContainer in place of an existing view, then calls initialization on the
 * container and returns it. The container is built around the replaced view and takes over that
 * view's slot and layout params in the parent. The Activity overload replaces the first child of
 * the window's content frame. The View overload finds the target's index among its parent's
 * children.
 */
package com.melranor.base.emptypages

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object EmptyPages {

    @JvmStatic
    @JvmOverloads
    fun bindEmptyPages(
        activity: Activity,
        listener: EmptyPagesContainer.OnRetryEventListener? = null
    ): EmptyPagesContainer {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        // The activity must already have a content view. Otherwise the content frame has no child
        // here and the lines below fail.
        val rootView = contentView.getChildAt(0)
        contentView.removeView(rootView)
        // The removed view keeps its layout params, so the container gets the same size rules.
        val rootParams = rootView.layoutParams
        val emptyView = EmptyPagesContainer(rootView.context, rootView, listener)
        contentView.addView(emptyView, 0, rootParams)
        emptyView.initialization()
        return emptyView
    }

    @JvmStatic
    @JvmOverloads
    fun bindEmptyPages(
        targetView: View,
        listener: EmptyPagesContainer.OnRetryEventListener? = null
    ): EmptyPagesContainer {
        // If the target has no parent, the container is still built and initialized but never
        // attached, and the caller must place it.
        val parentView = targetView.parent as ViewGroup?
        val emptyView = EmptyPagesContainer(targetView.context, targetView, listener)
        parentView?.run {
            var targetViewIndex = 0
            for (index in 0 until childCount) {
                if (getChildAt(index) == targetView) {
                    targetViewIndex = index
                    break
                }
            }
            // Removing the target and inserting the container at the saved index keeps the order
            // of the siblings unchanged.
            removeView(targetView)
            addView(emptyView, targetViewIndex, targetView.layoutParams)
        }
        emptyView.initialization()
        return emptyView
    }
}
