/*
 * A clickable text span that asks the login setup view model to open the privacy policy when
 * tapped.
 */
package app.login.links

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melranor.login.R
import com.melranor.login.viewmodel.LoginSetupViewModel

class LoginSetupClickSpan(
    private val context: Context,
    private val viewModel: LoginSetupViewModel
) : ClickableSpan() {

    override fun onClick(widget: View) {
        viewModel.openPrivacyPolicy()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Replaces the link color and underline that super applies with the clickable_text color
        // and no underline.
        ds.color = ContextCompat.getColor(context, R.color.clickable_text)
        ds.isUnderlineText = false
    }
}
