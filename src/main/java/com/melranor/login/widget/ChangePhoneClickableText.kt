/*
 * Span for clickable text that calls the captcha view model's requestBind when tapped. It is drawn
 * in the color_7E75D9 colour with no underline.
 */
package com.melranor.login.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melranor.login.R
import com.melranor.login.viewmodel.CaptchaViewModel

class ChangePhoneClickableText(val context: Context, val viewModel: CaptchaViewModel) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        viewModel.requestBind()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link style first, so the colour and underline set
        // here replace it.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.color_7E75D9)
        ds.isUnderlineText = false
    }
}
