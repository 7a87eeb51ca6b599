/*
 * Renders a list of image URIs as a fixed-column grid of rounded, cropped thumbnails and launches
 * ImagesViewerActivity at the tapped index. PicPreview hands the list and config to PicList.
 * PicList measures the grid's own pixel width, converts it to dp, and derives the square cell size
 * and total grid height from it. Each PicItem reports its index back through the onPreview
 * callback. The first composition sees a width of zero, so items appear only after the layout
 * callback stores the real width and triggers recomposition.
 */
package com.melranor.compose.selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.fragment.app.FragmentActivity
import com.melranor.base.util.DensityUtils
import com.melranor.compose.image.NetworkImage
import com.melranor.viaui.picture.viewer.ImagesViewerActivity
import kotlin.math.ceil

@Composable
private fun PicItem(
    size: Dp,
    uri: String = "",
    pos: Int,
    onPreview: (Int) -> Unit
) {
    Box(modifier = Modifier.size(size)) {
        NetworkImage(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(9.dp))
                .clickable {
                    onPreview(pos)
                }
        , data = uri, contentScale = ContentScale.Crop)
    }
}

@Composable
private fun PicList(
    list: ArrayList<String>,
    config: PicPreviewConfig,
    onPreview: (Int)-> Unit
) {
    var totalWidth by remember {
        mutableStateOf(0)
    }
    // Cell side is the width minus the gaps between columns, divided by the column count. For
    // example, a 360dp width with 3 columns and 12dp gaps gives (360 − 24) / 3 = 112dp.
    val cellWidthDp = (totalWidth.px2dp() - (config.countPerColumn-1)*config.horizontalSpace.dp)/config.countPerColumn
    // The row count rounds up, so 7 images at 3 per row gives 3 rows.
    val column = ceil(list.size.toDouble()/config.countPerColumn).toInt()

    // Height is set explicitly as rows times cell size plus the gaps between rows, so 3 rows of
    // 112dp with 12dp gaps gives 360dp. onGloballyPositioned writes the measured pixel width into
    // state, which recomposes the grid with real cell sizes.
    LazyVerticalGrid(
        columns = GridCells.Fixed(config.countPerColumn), Modifier
            .fillMaxWidth()
            .height(column * cellWidthDp + config.verticalSpace.dp * (column - 1))
            .onGloballyPositioned { coordinates ->
                totalWidth = coordinates.size.width
            },
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy((config.verticalSpace.dp)),
        horizontalArrangement = Arrangement.spacedBy(config.horizontalSpace.dp)
    ) {
        // Items are laid out only once the grid width is known
        if (totalWidth > 0) {
            // Empty strings render no thumbnail but keep their slot index, so preview positions
            // still match picData.
            itemsIndexed(list) { index, item ->
                if(item.isNotEmpty()) {
                    PicItem(cellWidthDp, item, index, onPreview)
                }
            }
        }
    }
}

@Composable
fun PicPreview(act: FragmentActivity, config: PicPreviewConfig,picData: ArrayList<String>) {
    PicList(list = picData, config =  config, {
        // The tapped index picks the starting image within the same list passed to the viewer.
        ImagesViewerActivity.start(act, picData, it, false)
    })
}

/**
 * Reads LocalContext, so it can only be called during composition.
 */
@Composable
fun Int.px2dp() = DensityUtils.px2dp(LocalContext.current, this.toFloat()).dp
