/*
 * Inserts spaces after the third and seventh digits while a phone number is typed. On every
 * change, it passes the text, spaces included, to the view model.
 */
package login.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.melranor.login.viewmodel.PhoneBindViewModel

/**
 * 引入EditText
 * 用于手机号码格式设限
 *
 */
class PhoneNumberFormatWatcher(
    private val editText: EditText,
    private val viewModel: PhoneBindViewModel
) : TextWatcher {
    private var beforeTextLength = 0
    private var onTextLength = 0
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextLength = s?.length ?: 0
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.validatePhoneNumber(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
        val contents = editText.text.toString()
        val length = contents.length
        onTextLength = length
        // At length 4 or 9, a space goes before the last typed character, so "1381" becomes "138
        // 1". setText re-enters this watcher, but the new length 5 triggers nothing.
        if (onTextLength > beforeTextLength) {
            if (length == 4 || length == 9) {
                val stringBuilder = StringBuffer(contents)
                stringBuilder.insert(length - 1, " ")
                editText.setText(stringBuilder.toString())
                editText.setSelection(editText.text.length)
            }
        } else {
            //delete
            if (contents.endsWith(" ")) {
                val stringBuilder = StringBuffer(contents)
                stringBuilder.delete(onTextLength - 1, onTextLength)
                editText.setText(stringBuilder.toString())
                editText.setSelection(editText.text.length)
            }
        }
    }
}
