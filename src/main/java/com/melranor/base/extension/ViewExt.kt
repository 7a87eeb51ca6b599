package com.melranor.base.extension

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

/** Runs the action once the view is shown: at once if it already is, else after the layout that shows it. */
fun View.runWhenShown(action: () -> Unit) {
    if (isShown && width > 0) {
        action()
        return
    }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (isShown) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        }
    })
}

/** Sets the drawable as the view's background. */
fun View.applyBackground(drawable: Drawable?) {
    background = drawable
}

/** A click listener that ignores a second tap within 500 ms of the last handled one. */
fun View.onSafeClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}

/** Sets the action as the view's click listener. */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
