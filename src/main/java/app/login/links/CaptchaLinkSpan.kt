/*
 * A clickable text span that calls requestBind on the captcha view model when tapped and draws its
 * text in a fixed color resource.
 */
package app.login.links

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melranor.base.util.AppContext
import com.melranor.login.R
import com.melranor.login.viewmodel.CaptchaViewModel

class CaptchaLinkSpan(private val viewModel: CaptchaViewModel) : ClickableSpan() {
    override fun onClick(widget: View) {
        viewModel.requestBind()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color comes from the global app context because this span holds no Context of its
        // own.
        ds.color = ContextCompat.getColor(AppContext.getContext(), R.color.color_316CF5)
        ds.isUnderlineText = false
    }
}
