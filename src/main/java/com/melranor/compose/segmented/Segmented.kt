/*
 * Draws a horizontal segmented selector: a row of option labels over a rounded track, with a
 * raised box behind the selected option. Each option records its measured width, height and left
 * offset into a shared list once it is laid out. The index that matches `value` picks an entry
 * from that list; the box animates to that entry's width and left offset and takes its height
 * directly. A click only calls `onChange`, so the box moves only once the caller passes a new
 * `value` back. A second overload wraps plain strings into models whose value and label are equal
 * and forwards them to the first.
 */
package com.melranor.compose.segmented

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.melranor.compose.utils.calculateForegroundColor
import kotlin.jvm.JvmName

/**
 * 分段控制器
 */
@SuppressLint("MutableCollectionMutableState", "RememberReturnType")
@Composable
fun Segmented(
    modifier: Modifier = Modifier,
    options: List<SegmentedModel> = emptyList(),
    value: String,
    block: Boolean = false,
    activeTextStyle: TextStyle = MaterialTheme.typography.body2,
    normalTextStyle: TextStyle = activeTextStyle.copy(color = activeTextStyle.color.copy(alpha = ContentAlpha.medium)),
    backgroundColor: Color = MaterialTheme.colors.surface,
    onChange: (option: SegmentedModel) -> Unit
) {
    // 设置选中index
    val selectIndex by remember(options, value) {
        // `indexOfFirst` gives -1 when no option matches. Then no label gets the active style, and
        // the box falls back to zero size. For example, with values ["a","b","c"] and value "b",
        // the index is 1.
        derivedStateOf { options.indexOfFirst { it.value == value } }
    }
    // The density is captured here so that the pixel sizes in `itemRectList` can be turned back
    // into dp for the selected box.
    val localDensity = LocalDensity.current
    // 记录item尺寸的集合，里面的元素顺序是正序的
    val itemRectList = remember(options.size) { mutableStateOf(arrayListOf<Triple<Float, Float, Float>>()) }

    // 记录选中item尺寸的集合，绑定itemRectList的变化
    var selectSize by remember(itemRectList.value, selectIndex) {
        // The state is rebuilt whenever `selectIndex` or the list object changes, and it becomes
        // the target of both animations. An empty list or an out-of-range index gives (0, 0, 0),
        // so the box has no size until its entry is measured.
        mutableStateOf(
            if (itemRectList.value.isEmpty())
                Triple(0f, 0f, 0f)
            else
                itemRectList.value.getOrNull(selectIndex) ?: Triple(0f, 0f, 0f)
        )
    }

    // 选中块的宽度动画
    val selectBoxWidth by animateFloatAsState(
        targetValue = selectSize.first,
        animationSpec = tween(easing = FastOutSlowInEasing)
    )
    // 选中块使用offset布局，所以这里指偏移
    val selectBoxLeft by animateFloatAsState(
        targetValue = selectSize.third,
        animationSpec = tween(easing = FastOutSlowInEasing)
    )

    // 选中块的高度，不做动画
    val selectBoxHeight =
        remember(selectSize) {
            // The height follows `selectSize` with no animation, so a new height applies at once
            // while width and offset slide.
            mutableStateOf(selectSize.second)
        }

    // 首次组合后，手动设置一次selectSize
    LaunchedEffect(Unit) {
        // This runs once after the first composition. By then, layout may have filled the list,
        // which was still empty when `selectSize` was first computed. Copying the selected entry
        // makes the box appear.
        itemRectList.value.getOrNull(selectIndex)?.let { selectSize = it }
    }

    // 背景色处理
    val absoluteElevation = LocalAbsoluteElevation.current + 1.dp
    // The ambient absolute elevation plus one dp goes to `calculateForegroundColor`, and that
    // colour is layered over `backgroundColor` to give the track colour.
    val foreground = calculateForegroundColor(backgroundColor, absoluteElevation)
    val memoBackgroundColor = foreground.compositeOver(backgroundColor)

    // `block` adds fillMaxWidth before the caller's modifier, so the caller's modifier can still
    // narrow or pad the track.
    Box(
        modifier = Modifier
            .background(color = memoBackgroundColor, shape = RoundedCornerShape(2.dp))
            .then(if (block) Modifier.fillMaxWidth() else Modifier)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // 选中块
        Box(
            modifier = Modifier
                .size(with(localDensity) {
                    // Pixels are converted to dp for the size. The following 2dp padding insets
                    // the visible box inside that size, and the offset shifts it by the selected
                    // item's left, in pixels. For example, an entry of (120, 64, 240) at density 2
                    // gives a 60dp by 32dp box moved 240px right.
                    DpSize(
                        selectBoxWidth.toDp(),
                        selectBoxHeight.value.toDp()
                    )
                })
                .padding(2.dp)
                .offset { IntOffset(x = selectBoxLeft.toInt(), y = 0) }
                .shadow(2.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(2.dp))
                .animateContentSize()
        ) {}

        // 选项
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.zIndex(1f)
        ) {
            // The option row sits at zIndex 1, so the labels draw above the selected box that
            // shares this Box.
            options.forEachIndexed { index, option ->
                val disabled = option.disabled == true
                // One interaction source is remembered per item position. With a null indication,
                // a click shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }

                // 每个item记录下size和offset，
                val rectModifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = !disabled,
                        onClick = { onChange(option) }
                    )
                    .onGloballyPositioned { coordinates ->
                        if (itemRectList.value.size != options.size) {
                            // Each rectangle is stored as (width, height, left offset in the
                            // parent), all in pixels. It is inserted at the item's own index, so
                            // the list keeps option order. Entries are added only while the list
                            // is shorter than options, so sizes come from the first layout for the
                            // current number of options.
                            itemRectList.value.add(
                                index,
                                Triple(
                                    coordinates.size.width.toFloat(),
                                    coordinates.size.height.toFloat(),
                                    coordinates.boundsInParent().left
                                )
                            )
                        }
                    }
                    .padding(horizontal = 11.dp, vertical = 4.dp)
                // `rectModifier` measures before its padding, so the stored width and height
                // include the 11dp and 4dp padding. In block mode, weight(1f) gives every item an
                // equal share of the width.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = rectModifier.then(if (block) Modifier.weight(1f) else Modifier)
                ) {
                    // Only the item at `selectIndex` uses `activeTextStyle`; every other item uses
                    // `normalTextStyle`.
                    val textStyle = if (index == selectIndex) activeTextStyle else normalTextStyle
                    // 实现disabled和normal的样式
                    val alpha =
                        if (disabled) ContentAlpha.disabled else textStyle.color.alpha;
                    // Writes the alpha and index to the debug log each time an item is composed.
                    Log.d("Segmented", "alpha:" + alpha + ",index:" + index)
                    // An optional icon is drawn before the label, inside the same centred row.
                    option.icon?.invoke()
                    // A disabled option's alpha is replaced with ContentAlpha.disabled, and its
                    // click is switched off above. The fixed 32dp height with wrapContentHeight
                    // centres the text vertically.
                    Text(
                        text = option.label,
                        modifier = Modifier
                            .height(32.dp)
                            .wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        style = textStyle.copy(color = textStyle.color.copy(alpha = alpha))
                    )
                }
            }
        }
    }

}

/**
 * 简化版入口，直接采用字符串的方式进行配置模型
 */
@Composable
@JvmName(name = "SegmentedSimple")
fun Segmented(
    modifier: Modifier = Modifier,
    options: List<String> = emptyList(),
    value: String,
    block: Boolean = false,
    activeTextStyle: TextStyle = MaterialTheme.typography.body2,
    normalTextStyle: TextStyle = activeTextStyle.copy(color = activeTextStyle.color.copy(alpha = ContentAlpha.medium)),
    onChange: (option: String) -> Unit
) {
    // Each string becomes both value and label. If two strings are equal, `selectIndex` finds only
    // the first of them.
    val arrOptions = options.map { SegmentedModel(value = it, label = it) }

    // Converts a model click back to its value string for the caller.
    val handleChange: (option: SegmentedModel) -> Unit = { option -> onChange(option.value) }

    // Arguments go by position up to `normalTextStyle`. `backgroundColor` is left out, so the
    // first overload's default surface colour applies.
    Segmented(
        modifier,
        arrOptions,
        value,
        block,
        activeTextStyle,
        normalTextStyle,
        onChange = handleChange
    )
}
