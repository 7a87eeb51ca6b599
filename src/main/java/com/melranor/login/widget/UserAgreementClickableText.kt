/*
 * Span for clickable text that opens the user agreement through the login setup view model when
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

class UserAgreementClickableText(val context: Context, val viewModel: LoginSetupViewModel) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        viewModel.openUserAgreement()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This uses the same colour resource as the privacy policy span.
        ds.color = ContextCompat.getColor(context ,R.color.clickable_text)
        ds.isUnderlineText = false
    }
}
