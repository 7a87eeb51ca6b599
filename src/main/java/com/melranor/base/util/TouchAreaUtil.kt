/*
 * Enlarges a view's tappable area by posting a TouchDelegate onto its parent; with the defaults of
 * 100, a hit rect of (10,10,60,60) becomes (-90,-90,160,160). This replaces any existing delegate
 * on the parent and enables the view.
 */
package com.melranor.base.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

fun expandTouchArea(view: View?, expandedWidth: Int = 100, expandedHeight: Int = 100) {
    val parentView = view?.parent as View?
    parentView?.post {
        applyTouchDelegate(view, expandedHeight, expandedWidth, parentView)
    }
}

private fun applyTouchDelegate(view: View?, expandedHeight: Int, expandedWidth: Int, parentView: View) {
    val touchBounds = Rect().apply {
        view?.isEnabled = true
        view?.getHitRect(this)
        top -= expandedHeight
        bottom += expandedHeight
        left -= expandedWidth
        right += expandedWidth
    }
    parentView.touchDelegate = TouchDelegate(touchBounds, view)
}
