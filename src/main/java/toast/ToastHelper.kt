/*
 * makeToast does the work: with no icon it hands off to ToastUtil's plain text toast, and with one
 * it builds a custom view. makeSuccess and makeHint pass no icon, so they always get the plain
 * toast.
 */
package toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/** Centred toasts with an optional icon above the message; the caller shows them. */
object ToastHelper {

    @JvmStatic
    fun makeToast(context: Context, message: CharSequence?, icon: Drawable? = null): Toast {
        // The plain toast skips the setGravity call below, so it is not centred here.
        if (icon == null) return ToastUtil.makeText(context, message)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply { setImageDrawable(icon) })
            addView(TextView(context).apply { text = message; gravity = Gravity.CENTER })
        }
        // The custom toast shows content as its view, for LENGTH_SHORT, centred with no offset.
        return Toast(context).apply {
            view = content
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }
    }

    @JvmStatic
    fun makeWithIcon(context: Context, message: CharSequence?, icon: Drawable?) = makeToast(context, message, icon)

    @JvmStatic
    fun makeSuccess(context: Context, message: CharSequence?) = makeToast(context, message)

    @JvmStatic
    fun makeHint(context: Context, message: CharSequence?) = makeToast(context, message)
}
