/*
 * Builds custom centered toasts from an inflated layout, with a tinted frame background, colored
 * text and an optional icon. The make helpers resolve the frame and text colors (and the success
 * icon for makeSuccess), then pass everything to createToast, which builds the view. The singleton
 * holds shared state: the typeface and icon-tint settings are read on every build. It also keeps a
 * weak reference to the last toast so the next build can cancel it when multiple toasts are not
 * allowed. Toasts are returned without being shown, so callers must call show().
 */
package app.toast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.melranor.viaui.R
import com.melranor.viaui.databinding.ViaLayoutNormalToastyBinding
import com.melranor.viaui.utils.getDrawableCompat
import com.melranor.viaui.utils.resolveColor
import com.melranor.viaui.utils.setViewBackground
import com.melranor.viaui.utils.tintDrawable
import java.lang.ref.WeakReference

@SuppressLint("InflateParams")
object ViaToast {
    private val condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    /**
     * Applied to both text views each time createToast runs.
     */
    private var toastTypeface: Typeface = condensedTypeface
    /**
     * When true, the icon is tinted with the text color before it is set.
     */
    private var tintIcon = true
    /**
     * When false, createToast cancels the tracked toast and tracks the new one; when true,
     * tracking is skipped entirely.
     */
    private var allowMultiple = false
    /**
     * Weak, so a finished toast can be collected; get() then returns null.
     */
    private var currentToast: WeakReference<Toast>? = null

    @SuppressLint("ShowToast")
    @CheckResult
    fun createToast(
        context: Context, message: CharSequence, icon: Drawable?,
        @ColorInt frameColor: Int, @ColorInt textColor: Int, duration: Int, withIcon: Boolean
    ): Toast {
        // Created with empty text because the message goes into the custom view that replaces the
        // default view below.
        val currentToast = Toast.makeText(context, "", duration)
        val toastBinding = ViaLayoutNormalToastyBinding.inflate(LayoutInflater.from(context))
        // The !! throws if the frame drawable cannot be resolved; the drawable is then tinted with
        // frameColor for the root background.
        val drawableFrame = context.getDrawableCompat(R.drawable.via_toasty_frame)!!
        drawableFrame.tintDrawable(frameColor)

        toastBinding.root.setViewBackground(drawableFrame)

        if (withIcon) {
            // Throws IllegalArgumentException when withIcon is true but icon is null.
            requireNotNull(icon) { "Avoid passing 'icon' as null if 'withIcon' is set to true" }
            toastBinding.toastIcon.setViewBackground(icon)
            toastBinding.toastIcon.setViewBackground(if (tintIcon) icon.tintDrawable(textColor) else icon)
            toastBinding.toastIcon.visibility = View.VISIBLE
            // Icon mode shows the icon plus toastText; plain mode shows only toastSingleText.
            toastBinding.toastText.visibility = View.VISIBLE
            toastBinding.toastSingleText.visibility = View.GONE
        } else {
            toastBinding.toastIcon.visibility = View.GONE
            toastBinding.toastText.visibility = View.GONE
            toastBinding.toastSingleText.visibility = View.VISIBLE
        }

        // Both text views receive the same message, color and typeface, so either mode displays
        // correctly.
        toastBinding.toastText.text = message
        toastBinding.toastText.setTextColor(textColor)
        toastBinding.toastText.typeface = toastTypeface
        toastBinding.toastSingleText.text = message
        toastBinding.toastSingleText.setTextColor(textColor)
        toastBinding.toastSingleText.typeface = toastTypeface
        currentToast.view = toastBinding.root

        currentToast.setGravity(Gravity.CENTER, 0, 0)

        // 不允许多个提示同时存在时，先取消上一个
        if (!allowMultiple) {
            if (this.currentToast != null) {
                // If the previous toast has already been collected, get() is null and nothing is
                // cancelled.
                if (this.currentToast!!.get() != null) {
                    this.currentToast!!.get()!!.cancel()
                }
            }

            this.currentToast = WeakReference(currentToast)
        }

        return currentToast
    }


    @CheckResult
    fun makeNormal(context: Context, message: CharSequence): Toast {
        // No icon is requested, so passing a null icon is allowed.
        return makeIconToast(context, message, Toast.LENGTH_SHORT, null, withIcon = false)
    }

    @CheckResult
    fun makeNormalWithDuration(context: Context, message: CharSequence, duration: Int): Toast {
        return makeIconToast(context, message, duration, null, withIcon = false)
    }

    @CheckResult
    fun makeIconToast(
        context: Context, message: CharSequence, duration: Int, icon: Drawable?, withIcon: Boolean
    ): Toast {
        // Frame and white text colors are resolved from resources on every call.
        return createToast(
            context, message, icon,
            context.resolveColor(R.color.color_toasty_frame),
            context.resolveColor(R.color.color_white),
            duration, withIcon
        )
    }

    @CheckResult
    fun makeSuccessFromResource(context: Context, @StringRes resId: Int): Toast {
        val message = context.getString(resId)
        val duration = Toast.LENGTH_SHORT
        return makeSuccess(context, message, duration, true)
    }

    /**
     * 成功信息
     */
    @CheckResult
    fun makeSuccess(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast {
        // If the success drawable resolves to null while withIcon is true, requireNotNull in
        // createToast throws.
        return createToast(
            context, message, context.getDrawableCompat(R.drawable.via_icon_toasty_success),
            context.resolveColor(R.color.color_toasty_frame),
            context.resolveColor(R.color.color_white),
            duration, withIcon
        )
    }

}
