/*
 * A PopupWindow that can darken a target ViewGroup while it is shown. After each show call it adds
 * a translucent ColorDrawable to the target's overlay, and on dismiss it clears that overlay. It
 * registers itself as its own dismiss listener, so a caller's listener goes in userDismissListener
 * and runs after the dim is cleared. Builder gathers settings into a PopupConfig, makes sure there
 * is a content view, applies the config, runs an optional init block on the content view and
 * finally calls update.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.PopupWindow.OnDismissListener
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

@Suppress("MemberVisibilityCanBePrivate")
class DimPopupWindow : PopupWindow(), OnDismissListener {

    /**
     * When null, applyDim fills this with the root view of the content view's Activity, so the
     * content view must come from an Activity context.
     */
    var dimTarget: ViewGroup? = null
    var dimEnabled = false

    @ColorInt
    var dimColor = Color.BLACK
    /**
     * Scaled to an 8-bit alpha and truncated: 0.7 gives 178.
     */
    var dimAmount = 0.7f
    var userDismissListener: OnDismissListener? = null

    init {
        // Calling setOnDismissListener again would replace this and stop the dim from clearing;
        // set userDismissListener instead.
        setOnDismissListener(this)
    }

    private fun drawDim(viewGroup: ViewGroup) {
        val colorDrawable = ColorDrawable(dimColor)
        // The size is read once at show time, so the dim does not follow later resizes of the
        // target.
        colorDrawable.setBounds(0, 0, viewGroup.width, viewGroup.height)
        colorDrawable.alpha = (255 * dimAmount).toInt()
        viewGroup.overlay.add(colorDrawable)
    }

    private fun clearDim() {
        if (!dimEnabled) return
        // Clears every drawable on the target's overlay, not only the one drawDim added.
        dimTarget?.overlay?.clear()
    }

    private fun applyDim() {
        if (!dimEnabled) return
        if (dimTarget == null) {
            // 默认取Activity的根视图
            dimTarget = ((contentView.context) as Activity).window.decorView.rootView as ViewGroup
        }
        drawDim(dimTarget!!)
    }

    override fun onDismiss() {
        clearDim()
        userDismissListener?.onDismiss()
    }

    /**
     * The shorter overloads pass down to the four-argument one, so the dim is applied exactly once
     * per show.
     */
    override fun showAsDropDown(anchor: View) {
        showAsDropDown(anchor, 0, 0)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        showAsDropDown(anchor, xoff, yoff, 0)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        // On API 24 exactly, the popup is placed just below the anchor's on-screen position with
        // showAtLocation, and the gravity argument is ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Android 7.0 改用showAtLocation显示在锚点下方
            val offset = intArrayOf(0, 0)
            anchor.getLocationOnScreen(offset)
            super.showAtLocation(
                anchor, Gravity.NO_GRAVITY, offset[0] + xoff,
                offset[1] + anchor.height + yoff
            )
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity)
        }
        // Runs after the window is shown; applyDim returns at once unless dimEnabled is set.
        applyDim()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        applyDim()
    }

    class Builder {

        @LayoutRes
        private var layoutResId: Int = 0

        private var context: Context? = null
        private val config = PopupConfig()

        fun setContentView(view: View): Builder {
            config.contentView = view
            return this
        }

        fun setHeight(height: Int): Builder {
            config.height = height
            return this
        }

        fun setWidth(width: Int): Builder {
            config.width = width
            return this
        }

        fun setFocusable(focusable: Boolean): Builder {
            config.focusable = focusable
            return this
        }

        fun setWindowLayoutType(windowLayoutType: Int): Builder {
            config.windowLayoutType = windowLayoutType
            return this
        }

        fun setOutsideTouchable(outsideTouchable: Boolean): Builder {
            config.outsideTouchable = outsideTouchable
            return this
        }

        fun setAnimationStyle(@StyleRes animationStyle: Int): Builder {
            config.animationStyle = animationStyle
            return this
        }

        fun setOnDismissListener(listener: OnDismissListener): Builder {
            config.dismissListener = listener
            return this
        }

        fun setBackgroundEnabled(backgroundEnabled: Boolean): Builder {
            config.backgroundEnabled = backgroundEnabled
            return this
        }

        fun setClippingEnabled(clippingEnabled: Boolean): Builder {
            config.clippingEnabled = clippingEnabled
            return this
        }

        /**
         * With no content view set and layoutResId at 0, this throws IllegalArgumentException.
         */
        private fun ensureContentView() {
            if (config.contentView == null) {
                if (layoutResId == 0) {
                    throw IllegalArgumentException("contentView is null")
                }
                config.contentView = LayoutInflater.from(context).inflate(layoutResId, null)
            }
        }

        /**
         * The content view has to exist before config.apply, which reads it; init runs with the
         * content view as receiver, for example to bind its children, and update pushes the
         * applied settings to the window.
         */
        fun build(init: (View.() -> Unit)? = null): DimPopupWindow {
            ensureContentView()
            val popupWindow = DimPopupWindow()
            config.apply(popupWindow)
            if (init != null) {
                popupWindow.contentView.init()
            }
            popupWindow.update()
            return popupWindow
        }
    }

    companion object
}
