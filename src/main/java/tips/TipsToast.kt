package tips

import com.melranor.base.util.AppContext
import toast.ToastUtil

/** A short text toast shown from anywhere, on the application context. */
object TipsToast {
    fun show(message: CharSequence?) = ToastUtil.makeText(AppContext.getContext(), message).show()
}
