/*
 * Builds a Material top app bar that keeps its title centred on the bar even when the leading and
 * trailing sections differ in width. A leading row (a back button by default), a weighted title
 * row and a trailing row sit in one horizontal Row inside a Surface. Each side row reports its
 * width after layout, and a change recomputes the title padding. That padding is held in
 * remembered state, so the shifted title appears on the next recomposition, one layout pass after
 * the side sections change.
 */
package com.melranor.compose.titlebar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melranor.compose.R
import theme.defaultBackgroundColor

/**
 * Height of the content row only; the top inset from the content padding is added on top of it.
 */
val AppBarHeight: Dp = 48.dp
private val ContentHorizontalPadding: Dp = 4.dp
/**
 * With these defaults the bar spans 38dp + 48dp = 86dp vertically, with a 4dp inset at each
 * horizontal end.
 */
private val DefaultContentPadding = PaddingValues(
    start = ContentHorizontalPadding,
    end = ContentHorizontalPadding,
    top = 38.dp,
    bottom = 0.dp
)

/**
 *  将3个容器的 1/3 中心点固定在同一个X轴位置的 上下结构TitleBar
 *
 *  在动态的使用左/右容器，使其有内容后. 中心容器的内容 始终 居中
 */
@Composable
fun CenterTopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = defaultBackgroundColor(),
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = 0.dp,
    contentPadding: PaddingValues = DefaultContentPadding,
    backInvoke: (() -> Unit)? = null,
    leading: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    title: @Composable () -> Unit
) {
    Surface(
        modifier=modifier,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // These are plain locals, not remembered, so they restart at 0.dp on every recomposition;
        // the next position callback with a nonzero width then recomputes the padding.
        var leftSectionWidth = 0.dp
        var rightSectionWidth = 0.dp
        // Writing this state from calculateTitlePadding schedules a recomposition that applies the
        // new padding to the title row.
        var titlePadding by remember {
            mutableStateOf(PaddingValues(0.dp,0.dp))
        }
        // Pads the narrower side so the title stays centered between both sections
        val calculateTitlePadding:()->Unit = {
            val differ = leftSectionWidth - rightSectionWidth
            var start = 0.dp
            var end = 0.dp
            if (differ < 0.dp) {
                // Here differ is negative, so subtracting it gives the positive gap; for example,
                // left 0dp and right 48dp give start = 48dp.
                start -= differ
            }else {
                // For example, left 48dp and right 0dp give end = 48dp, so the title area runs
                // from 48dp to the width minus 48dp and its centre matches the bar's. Equal widths
                // give zero on both sides.
                end += differ
            }
            titlePadding = PaddingValues(start,0.dp,end,0.dp)
        }

        // Padding comes before height, so contentPadding lies outside the 48dp content height.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(AppBarHeight),//48
            Arrangement.Start,
            Alignment.CenterVertically,
        ) {
            // Medium alpha dims the leading actions relative to the title, which gets high alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                with(LocalDensity.current) {
                    Row(
                        Modifier
                            .fillMaxHeight()
                            .onGloballyPositioned {
                                // toDp relies on the Density receiver from the enclosing with
                                // block. The inequality check skips the state write when the width
                                // is unchanged, so padding is not rewritten on every layout pass.
                                val width = it.size.width.toDp()
                                if (width != leftSectionWidth) {
                                    leftSectionWidth = width
                                    calculateTitlePadding()
                                }
                            },
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        content = leading ?: {
                            // Used only when no leading content is supplied. The button still
                            // shows when backInvoke is null, and a click then does nothing.
                            IconButton(
                                onClick = {
                                    backInvoke?.invoke()
                                }
                            ) {
                                Icon(painterResource(id = R.drawable.via_c_title_bar_back),"backInvoke")
                            }
                        }
                    )
                }
            }

            // Row measures the unweighted side rows first, so the weight gives the title whatever
            // space remains; the padding then moves its centre.
            Row(
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(titlePadding),
                Arrangement.Center,
                Alignment.CenterVertically
            ) {
                // The title defaults to the h6 text style at high content alpha.
                ProvideTextStyle(value = MaterialTheme.typography.h6) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        title()
                    }
                }
            }

            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                with(LocalDensity.current) {
                    Row(
                        Modifier
                            .fillMaxHeight()
                            .onGloballyPositioned {
                                // Mirrors the leading side. The default empty trailing row
                                // measures 0dp wide, so only the leading width then drives the
                                // padding.
                                val width = it.size.width.toDp()
                                if (width != rightSectionWidth) {
                                    rightSectionWidth = width
                                    calculateTitlePadding()
                                }
                            },
                        Arrangement.End,
                        Alignment.CenterVertically,
                        content = trailing ?: {}
                    )
                }
            }
        }
    }
}
