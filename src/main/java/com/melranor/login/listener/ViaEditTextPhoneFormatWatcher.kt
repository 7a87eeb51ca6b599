/*
 * Formats a phone number while it is typed. It adds a space after the third and seventh digits,
 * and it removes a trailing space when text is deleted. Every change is also sent to the phone
 * bind view model for checking.
 */
package com.melranor.login.listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.melranor.login.viewmodel.PhoneBindViewModel

/**
 * 手机号码
 */
class ViaEditTextPhoneFormatWatcher(
    private val editText: EditText,
    private val phoneBindViewModel: PhoneBindViewModel
) : TextWatcher {

    private var beforeLength = 0
    private var afterLength = 0

    override fun afterTextChanged(editable: Editable?) {
        val stringBuffer: StringBuffer
        val charStr = editText.text.toString()
        afterLength = charStr.length
        if (afterLength > beforeLength) {
            // For example, typing the fourth character of 1381 gives 138 1, and typing the ninth
            // of 138 12345 gives 138 1234 5.
            if (charStr.length == 4 || charStr.length == 9) {
                stringBuffer = StringBuffer(charStr).insert(charStr.length - 1, " ")
            } else return
        } else {
            if (charStr.endsWith(" ")) {
                stringBuffer = StringBuffer(charStr).delete(afterLength - 1, afterLength)
            } else return
        }
        // setText runs this watcher again, but the new length then matches no branch, so the
        // watcher does not loop.
        editText.setText(stringBuffer.toString())
        editText.setSelection(editText.text!!.length)
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        beforeLength = charSequence?.length ?: 0
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        phoneBindViewModel.checkPhoneNumber(charSequence.toString())
    }
}
