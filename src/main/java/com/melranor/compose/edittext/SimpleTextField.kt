/*
 * Wraps BasicTextField in a decoration box that lays out an optional leading icon and, while the
 * text is empty, a label or placeholder. The caller owns the value: edits go out through
 * onValueChange and show only once the caller passes the new value back in.
 */
package com.melranor.compose.edittext

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * A one-line text field without decoration: an optional icon before it, and a label (or
 * placeholder) shown while it is empty.
 */
@Composable
fun SimpleTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    inputIcon: (@Composable () -> Unit)? = null,
    inputLabelText: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    cursorBrush: Brush = SolidColor(Color.Black)
) {
    // singleLine is fixed to true, so the text stays on one line and Enter inserts no line break.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When no icon is given, nothing is drawn here, and the text starts after only the
                // box's 8dp start padding.
                inputIcon?.let {
                    it()
                }
                // The hint and the inner field share this Box at its start, so the hint sits where
                // typed text will appear.
                Box(modifier = Modifier.padding(start = 8.dp), contentAlignment = Alignment.CenterStart) {
                    // Shows the label when one is given and falls back to the placeholder
                    // otherwise. Neither is drawn once any character is typed.
                    if (value.text.isEmpty()) {
                        (inputLabelText ?: placeholder)?.invoke()
                    }
                    // The field shows and takes input only through this call. Because it comes
                    // after the hint, it is drawn over it.
                    innerTextField()
                }
            }
        }
    )
}
