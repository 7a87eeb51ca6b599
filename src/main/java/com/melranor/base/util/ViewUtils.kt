/*
 * Enlarges a view's touch target. The code posts to the view's parent, then installs a
 * TouchDelegate whose rectangle is the view's hit rectangle grown by deltaX on each side and
 * deltaY above and below.
 */
@file:JvmName("ViewUtils")

package com.melranor.base.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

@Suppress("unused")
fun extentTouchArea(
    view: View?,
    deltaX: Int = 100,
    deltaY: Int = 100
) {
    // Posting waits until layout has run, so getHitRect returns real bounds; a null view or parent
    // does nothing.
    val parent = view?.parent as View?
    parent?.post {
        val rect = Rect()
        view?.isEnabled = true
        view?.getHitRect(rect)

        // With the default values, a 40x40 hit rectangle grows to 240x240.
        rect.top -= deltaY
        rect.bottom += deltaY
        rect.left -= deltaX
        rect.right += deltaX

        parent.touchDelegate = TouchDelegate(rect, view)
    }
}
