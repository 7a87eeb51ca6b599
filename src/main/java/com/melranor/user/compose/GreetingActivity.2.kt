package com.melranor.user.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Each pair holds a display label and the fully qualified class name of an activity; order here is
 * grid order.
 */
private val demoItems = mutableListOf<Pair<String, String>>(
    "Banner实例" to "com.melranor.compose.demo.banner.BannerActivity",
    "Preview实例" to "com.melranor.compose.demo.banner.preview.PreviewTestActivity",
)

/**
 * Returns the backing list itself, not a copy.
 */
fun getDemoItems(): List<Pair<String, String>> {
    return demoItems
}

/**
 * 入口页面列表
 */
@Composable
fun DemoList() {
    // Two fixed columns; the item count is read from getDemoItems() when the grid content runs.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
    ) {
        items(
            count = getDemoItems().size,
            itemContent = {

            }
        )
    }
}
