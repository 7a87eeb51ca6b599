/*
 * Span for clickable text that opens the privacy policy through the login setup view model when
 * tapped. It is drawn in the clickable_text colour with no underline.
 */
package com.melranor.login.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melranor.login.R
import com.melranor.login.viewmodel.LoginSetupViewModel

class PrivacyAgreementClickableText(val context: Context,
                                    val viewModel: LoginSetupViewModel) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        viewModel.openPrivacyPolicy()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour is looked up through the stored context each time the draw state is updated.
        ds.color = ContextCompat.getColor(context ,R.color.clickable_text)
        ds.isUnderlineText = false
    }
}
