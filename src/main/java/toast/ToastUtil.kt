/*
 * All methods funnel into two builders: makeText(context, text), a short Toast.makeText, and
 * makeLayoutToast, which inflates a layout and writes the message into its first TextView.
 * String-resource overloads resolve the id first, and the aliases only forward. Only show displays
 * anything.
 */
package toast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.melranor.base.util.AppContext

/**
 * The app's toasts: a message (text or string resource), or a toast layout whose text view gets
 * the message. Each returns the Toast for the caller to show, except show(text).
 */
object ToastUtil {

    /**
     * A null message becomes an empty string, so a toast is still built, just blank.
     */
    @JvmStatic
    fun makeText(context: Context, text: CharSequence?): Toast =
        Toast.makeText(context, text ?: "", Toast.LENGTH_SHORT)

    /**
     * The id is resolved with the given context before forwarding; an unknown id makes getString
     * throw.
     */
    @JvmStatic
    fun makeText(context: Context, @StringRes resId: Int): Toast = makeText(context, context.getString(resId))

    @JvmStatic
    fun makeText(context: Context, @LayoutRes layout: Int, text: CharSequence?, duration: Int): Toast =
        makeLayoutToast(context, layout, text, duration)

    /** A toast showing the layout, with the message in its first text view. */
    @JvmStatic
    fun makeLayoutToast(context: Context, @LayoutRes layout: Int, text: CharSequence?, duration: Int): Toast {
        // The layout is inflated with no parent, so its root's layout params are not applied.
        val view = LayoutInflater.from(context).inflate(layout, null)
        // A null message leaves the layout's own text untouched; a layout with no TextView
        // silently drops the message.
        if (text != null) firstText(view)?.text = text
        return Toast(context).apply {
            this.view = view
            this.duration = duration
        }
    }

    /**
     * This passes null text, so the layout keeps whatever text it already has.
     */
    @JvmStatic
    fun makeToast(context: Context, @LayoutRes layout: Int, duration: Int): Toast =
        makeLayoutToast(context, layout, null, duration)

    @JvmStatic
    fun makeToast(context: Context, text: CharSequence?): Toast = makeText(context, text)

    @JvmStatic
    fun makeCustom(context: Context, @LayoutRes layout: Int, text: CharSequence?, duration: Int): Toast =
        makeLayoutToast(context, layout, text, duration)

    // Text toasts under their other names: plain, success, warning and error toasts all carry
    // the message alone.
    @JvmStatic fun create(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun createToast(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun showToast(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun ofText(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun error(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun showError(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun makeErrorText(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun success(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun showSuccess(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun warning(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun showWarning(context: Context, text: CharSequence?) = makeText(context, text)
    @JvmStatic fun ofRes(context: Context, @StringRes resId: Int) = makeText(context, resId)
    @JvmStatic fun makeTextRes(context: Context, @StringRes resId: Int) = makeText(context, resId)
    @JvmStatic fun makeToastRes(context: Context, @StringRes resId: Int) = makeText(context, resId)
    @JvmStatic fun makeTextFromRes(context: Context, @StringRes resId: Int) = makeText(context, resId)

    /** Shows the message at once, from the application context. */
    @JvmStatic
    fun show(text: CharSequence?) {
        // The application context means no activity is needed; the toast has the short duration
        // from makeText.
        makeText(AppContext.getContext(), text).show()
    }

    /**
     * The search is depth-first in child order. For a root LinearLayout holding an ImageView and
     * then a TextView, the TextView is returned. A TextView nested in an earlier child group wins
     * over a later direct child.
     */
    private fun firstText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) firstText(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
