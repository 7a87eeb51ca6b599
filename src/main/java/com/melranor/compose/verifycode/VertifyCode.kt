/*
 * Draws a row of verification-code boxes on a Canvas and collects digits from the platform text
 * input service. When the canvas gains focus it opens an input session with a number-password
 * keyboard. Committed digit text is appended to a remembered string, up to count characters, and
 * onComplete fires when the last box fills. A delete key press, seen through preview key events,
 * drops the last character. Drawing reads that string to place box outlines or underlines, centred
 * characters drawn with a native Paint, and a blinking cursor in the next empty box whose alpha
 * comes from an infinite animation.
 */
package com.melranor.compose.verifycode

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp

/**
 * count sets both the number of boxes and the longest code accepted. Several colour defaults
 * derive from activeLineColor: textColor uses it directly, and normalLineColor uses it at disabled
 * alpha.
 */
@Composable
fun VerifyCode(
    modifier: Modifier = Modifier,
    count: Int = 6,
    //每个输入框的间隔
    space: Dp = 10.dp,
    //输入框的大小
    size: DpSize = DpSize(40.dp, 40.dp),
    //线高度
    lineHeight: Dp = 2.dp,
    //字体大小
    textFontSize: TextUnit = 32.sp,
    //激活的颜色
    activeLineColor: Color = MaterialTheme.colors.onSurface,
    //字体颜色
    textColor: Color = activeLineColor,
    //没有输入时的颜色
    normalLineColor: Color = activeLineColor.copy(alpha = ContentAlpha.disabled),
    //光标宽度
    cursorLineWidth: Dp = 2.dp,
    //光标高
    cursorLineHeight: Dp = Dp.Unspecified,
    //光标高占比输入框
    cursorLineHeightRatio: Float = 0.4f,
    //光标颜色
    cursorLineColor: Color = Color.Black,
    //输入框样式
    type: VerifyType = VerifyType.BottomLine,
    onComplete: (String) -> Unit
) {

    val density = LocalDensity.current
    // Dp and sp values are turned into pixels with the current density, because the Canvas drawing
    // below works in pixels.
    val spacePx = density.run { space.toPx() }
    val lineHeightPx = density.run { lineHeight.toPx() }

    val cursorLineWidthPx = density.run { cursorLineWidth.toPx() }

    val fontSizePx = with(LocalDensity.current) {
        textFontSize.toPx()
    }

    // Remembered with the text color and size as keys, so the paint is rebuilt when
    // textColor or textFontSize change later.
    val fontWhitePaint = remember(textColor, fontSizePx) {
        mutableStateOf(
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor.toArgb()
                textSize = fontSizePx
                textAlign = Paint.Align.CENTER
            }
        )
    }

    val boxWidthPx = density.run { size.width.toPx() }

    val boxHeightPx = density.run { size.height.toPx() }

    // The width covers count boxes and only count - 1 gaps, so the last box has no trailing space;
    // with the defaults, 6 × 40dp + 5 × 10dp = 290dp.
    val totalWidth = size.width * count + (count - 1) * space


    // The value runs from 0 to 1 in 300 ms and then reverses, so the cursor fades in and out on a
    // 600 ms cycle.
    val kTime = rememberInfiniteTransition()
    // Animate a Float value.
    val alpha by kTime.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 300, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The entered digits are shared by the edit-command callback, the delete-key handler and the
    // drawing code; writing this state redraws the canvas.
    val content = remember { mutableStateOf("") }

    val textInputService = LocalTextInputService.current

    val focusRequester = remember {
        mutableStateOf(FocusRequester())
    }

    // The open session is kept so it can be stopped on focus loss or disposal.
    val inputSession = remember { mutableStateOf<TextInputSession?>(null) }

    // Keyed on the service, so the session is also stopped and cleared when the service instance
    // changes or the composable leaves composition.
    DisposableEffect(textInputService) {
        onDispose {
            inputSession.value?.let { textInputService?.stopInput(it) }
            inputSession.value = null
        }
    }

    Canvas(
        modifier = Modifier
            .width(totalWidth)
            .height(density.run { boxHeightPx.toDp() })
            .focusRequester(focusRequester.value)
            .onFocusChanged {
                if (it.isFocused) {
                    // The session always starts from an empty TextFieldValue; the keyboard's own
                    // buffer is not synced with content, which is managed separately here.
                    inputSession.value = textInputService?.startInput(
                        value = TextFieldValue(""),
                        imeOptions = ImeOptions.Default.copy(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        onEditCommand = { editList ->
                            editList.forEach { editCommand ->
                                // only the command type is logged, never the entered digits
                                Log.d("VerifyCode", "command:${editCommand::class.java.simpleName}")
                                // The length before this command is captured so the completion
                                // check below can detect the step from not full to full.
                                val currentText = content.value
                                if (currentText.length < count) {
                                    if (editCommand is CommitTextCommand) {
                                        val commitText = editCommand.text
                                        if (TextUtils.isDigitsOnly(commitText)){
                                            // Only as many characters as boxes remain are taken.
                                            // For example, "1234" with count 6 and a commit of
                                            // "5678" keeps "56" and becomes "123456". A commit
                                            // that contains any non-digit is dropped whole.
                                            val  newText = "$currentText${commitText.take(count - currentText.length)}"
                                            content.value = newText
                                        }
                                    }
                                }

                                // This fires only for the command that fills the last box, so
                                // onComplete is called once for each completed code.
                                if (content.value.length == count && currentText.length < count){
                                    onComplete(content.value)
                                }
                            }

                        },
                        onImeActionPerformed = { action ->
                            Log.d("VerifyCode", "imeAction:$action")
                            if (action == ImeAction.Done) {
                                textInputService.hideSoftwareKeyboard()
                            }
                        }
                    )
                } else {
                    // Losing focus ends the session, so the next focus starts a new one.
                    inputSession.value?.let { textInputService?.stopInput(it) }
                    inputSession.value = null
                }
            }
            .focusTarget()
            .focusable()
            .onPreviewKeyEvent {
                // Only ACTION_DOWN is handled, so each press removes one character instead of two.
                // dropLast on an empty string leaves it empty. After a delete, onComplete can fire
                // again once the code is refilled.
                if (it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN
                    && it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                    content.value = content.value.dropLast(1)
                }
                // Returning false lets the key event continue to other handlers.
                return@onPreviewKeyEvent false
            }
            .pointerInput(Unit) {
                // Requesting focus triggers onFocusChanged above, which opens the input session
                // before the keyboard is shown.
                detectTapGestures(
                    onTap = { offset ->
                        focusRequester.value.requestFocus()
                        textInputService?.showSoftwareKeyboard()
                    }
                )

            }
            .then(modifier)

    ) {
        // The ratio is applied to the box width, not its height. With a 40px box and 0.4, the
        // cursor is 16px tall.
        val currentCursorHeight = if (cursorLineHeight == Dp.Unspecified) {
            boxWidthPx * cursorLineHeightRatio
        } else {
            cursorLineHeight.toPx()
        }
        for (index in 0 until count) {
            if (type == VerifyType.BottomLine) {
                // Filled boxes and the next empty box use the active colour. With two digits
                // entered, boxes 0, 1 and 2 are active.
                val color = if (index <= content.value.length) {
                    activeLineColor//选中未选中的颜色
                } else {
                    normalLineColor
                }
                // Box i starts at i × (box width + space); the text and cursor use the same
                // formula, so all three line up.
                val start = (boxWidthPx + spacePx) * index
                val top = boxHeightPx - lineHeightPx
                drawLine(
                    color = color,
                    start = Offset(start, top),
                    end = Offset(start + boxWidthPx, top),
                    strokeWidth = lineHeightPx
                )
            } else if (type == VerifyType.Square) {
                val color = if (index <= content.value.length) {
                    activeLineColor//选中未选中的颜色
                } else {
                    normalLineColor
                }
                val rectTop = Offset((boxWidthPx + spacePx) * index, 0f)
                // The outline height is reduced by the stroke width.
                val rectSize = Size(boxWidthPx, boxHeightPx - lineHeightPx)
                drawRect(
                    color = color,
                    topLeft = rectTop,
                    size = rectSize,
                    style = Stroke(
                        lineHeightPx
                    )
                )
            }

        }

        val range = (0 until content.value.length)
        range.forEach { index ->
            drawContext.canvas.run {
                val char = content.value[index].toString()
                val x = (boxWidthPx + spacePx) * index
                val rect = Rect(
                    x.toInt(),
                    0,
                    (x + boxWidthPx).toInt(),
                    boxHeightPx.toInt()
                )
                val fmi = fontWhitePaint.value.fontMetrics
                // This offset centres the glyph's ascent-to-descent span on the box centre. With
                // ascent −30 and descent 8, the offset is 38 / 2 − 8 = 11, so the baseline sits
                // 11px below centreY.
                val baseline = rect.centerY() + ((fmi.descent - fmi.ascent) / 2 - fmi.descent)
                Log.d("VerifyCode", "drawText")
                nativeCanvas.drawText(
                    char,
                    rect.centerX().toFloat(),
                    baseline,
                    fontWhitePaint.value
                )
            }
        }
        // The cursor is drawn only while boxes remain, in the box at index length.
        if (content.value.length < count) {
            val startX = (boxWidthPx + spacePx) * content.value.length
            // The offset puts the cursor stroke near the middle of the box. For a 40px box and a
            // 2px cursor, it is (40 − 2) / 2 = 19px.
            val cursorOffset = (boxWidthPx - cursorLineWidthPx) / 2
            drawLine(
                color = cursorLineColor,
                start = Offset(startX + cursorOffset, (boxHeightPx - currentCursorHeight) / 2),
                end = Offset(
                    (boxWidthPx + spacePx) * content.value.length + cursorOffset,
                    (boxHeightPx + currentCursorHeight) / 2
                ),
                strokeWidth = cursorLineWidthPx,
                alpha = alpha
            )
        }

    }


}
