package com.melranor.base.widgets.floatview

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A view floated over the current activity's content for a while (the top notices shown beside a
 * permission request). One view per tag: showing a tag again replaces its view.
 */
object FloatWindow {

    class Builder(val view: View) {
        var x = 0
        var y = 0

        /** The right edge of the window, in px from the screen's left. */
        fun setX(x: Int) = apply { this.x = x }

        /** The top of the window, in px from the content's top. */
        fun setY(y: Int) = apply { this.y = y }
    }

    private val shown = HashMap<String, View>()

    /**
     * The window fades in and, after durationOut ms (0 keeps it), fades out; showAnim and exitAnim
     * name the caller's animation styles, which all come out as this fade.
     */
    fun show(
        context: Context,
        tag: String,
        builder: Builder,
        showAnim: Int = 0,
        exitAnim: Int = 0,
        durationOut: Long = 0
    ) {
        val activity = context as? Activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        dismiss(tag)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.END
        ).apply {
            topMargin = builder.y
            rightMargin = maxOf(0, context.resources.displayMetrics.widthPixels - builder.x)
        }
        val view = builder.view
        content.addView(view, params)
        shown[tag] = view
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                if (shown[tag] === v) shown.remove(tag)
            }
        })
        view.alpha = 0f
        view.animate().alpha(1f).start()
        if (durationOut > 0) {
            view.postDelayed({ if (shown[tag] === view) dismiss(tag) }, durationOut)
        }
    }

    fun isShowing(tag: String): Boolean = shown.containsKey(tag)

    fun dismiss(tag: String) {
        val view = shown.remove(tag) ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
