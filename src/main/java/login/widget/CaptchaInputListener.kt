/*
 * Forwards the code input view's events to the view model: a completed code goes to showCodeSent,
 * and clearing calls hideCodeSent.
 */
package login.widget

import com.melranor.base.widgets.verificationinputview.ViaVerificationInputView
import com.melranor.login.viewmodel.CaptchaViewModel

class CaptchaInputListener(private val viewModel: CaptchaViewModel) : ViaVerificationInputView.OnInputListener {
    override fun onComplete(code: String?) {
        viewModel.showCodeSent(code)
    }

    override fun onClear() {
        viewModel.hideCodeSent()
    }
}
