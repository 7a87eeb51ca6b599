/*
 * Shows a grid of chosen picture paths with an add cell. Through it the user can pick a picture
 * from a dialog, delete one, or open all of them in a full-screen viewer. PicSelector seeds the
 * shared top-level selectedPaths list once, then hands PicList three callbacks. PicList sizes the
 * grid from its measured width and draws PicItem for each path and AddItem for the empty
 * placeholder, which must stay last. An optional MediaActionListener is told about each seeded or
 * picked item, along with a listener that removes the path again when that item is deselected.
 */
package com.melranor.compose.selector

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.melranor.base.extension.setupSelectImage
import com.melranor.compose.R
import com.melranor.compose.image.NetworkImage
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.luck.picture.lib.entity.LocalMedia
import com.melranor.viaui.picture.viewer.ImagesViewerActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlin.math.ceil

// 末尾的空字符串作为添加按钮的占位
private val selectedPaths = mutableStateListOf("")

/**
 * Square grey cell with a centred add icon; tapping it reports its own grid index, which
 * PicSelector keeps as selectPos.
 */
@Composable
private fun AddItem(width: Dp, pos: Int, pickPic: (pos: Int) -> Unit) {
    Box(
        modifier = Modifier
            .background(
                Color(0xFFF3F4F5),
                shape = RoundedCornerShape(9.dp)
            )
            .size(width)
            .clickable { pickPic(pos) },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.via_icon_add_photo),
            contentDescription = "添加图片",
            modifier = Modifier.size(39.dp)
        )
    }
}

/**
 * Square thumbnail whose image opens the viewer at pos and whose corner icon deletes pos; both
 * callbacks receive the index, not the path.
 */
@Composable
private fun PicItem(
    width: Dp,
    uri: String = "",
    pos: Int,
    delPic: (pos: Int) -> Unit,
    previewPic: (pos: Int) -> Unit
) {
    Box(
        modifier = Modifier.size(width),
        contentAlignment = Alignment.TopStart
    ) {

        Box(
            modifier = Modifier
                .size(width),
            contentAlignment = Alignment.TopStart
        ) {
            NetworkImage(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(9.dp))
                    .clickable { previewPic(pos) }, data = uri,
                contentScale = ContentScale.Crop
            )
        }

        // A start padding of width minus 24dp pushes the icon toward the top-right corner; it is
        // drawn after the image, so it sits on top and takes the tap.
        Image(
            painter = painterResource(id = R.drawable.pic_selector_del),
            contentDescription = "删除",
            modifier = Modifier
                .padding(start = width - 24.dp, top = 3.dp)
                .clickable { delPic(pos) })
    }
}


/**
 * Lays out selectedPaths in a fixed-column grid whose height is computed here, because the grid is
 * given an explicit height rather than wrapping its content.
 */
@Composable
private fun PicList(
    selectConfig: PicSelectorConfig,
    addItems: (pos: Int) -> Unit,
    delPic: (pos: Int) -> Unit,
    previewPic: (pos: Int) -> Unit
) {

    // Width in pixels from the last layout pass; it is 0 on the first composition.
    var totalWidth by remember { mutableStateOf(0) }
    // For example, if px2dp gives 330dp, with 3 per row and horizontalSpace 15: (330 - 15*2) / 3 =
    // 100dp per cell.
    val itemWidth =
        (totalWidth.px2dp() - selectConfig.horizontalSpace.dp * (selectConfig.countPerColumn - 1)) / selectConfig.countPerColumn
    // While the add button is shown it takes a cell of its own, so it is counted as well.
    val rows = if (selectedPaths.size <= selectConfig.maxPic) {
        // For example, 4 pictures plus the placeholder at 3 per row gives ceil(5/3) = 2 rows.
        ceil(selectedPaths.size.toDouble() / selectConfig.countPerColumn).toInt()
    } else {
        // Here the list holds maxPic pictures plus the hidden placeholder, so the placeholder is
        // left out: with maxPic 9 and 3 per row, ceil(9/3) = 3 rows.
        rowCount(selectConfig.countPerColumn)
    }
    // For example, 2 rows of 100dp with verticalSpace 10 give 100*2 + 10 = 210dp.
    val gridHeight = itemWidth * rows + selectConfig.verticalSpace.dp * (rows - 1)

    LazyVerticalGrid(
        GridCells.Fixed(selectConfig.countPerColumn),
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .height(gridHeight)
            .onGloballyPositioned { coordinates ->
                // coordinates 通过 coordinates.size 方法获取所在控件的宽高，又或者通过
                // coordinates.positionInRoot() 方法获取控件在根布局的左上角位置，
                // positionInRoot() 返回的是 Offset 对象，包含了 x, y 两轴的偏移数据
                totalWidth = coordinates.size.width
            },
        verticalArrangement = Arrangement.spacedBy(selectConfig.verticalSpace.dp),
        horizontalArrangement = Arrangement.spacedBy(selectConfig.horizontalSpace.dp)
    ) {
        // Cells are emitted only once a real width is known, so nothing is drawn at the zero-width
        // size.
        if (totalWidth > 0) {
            itemsIndexed(selectedPaths) { index: Int, item: String ->
                if (item.isNotEmpty()) {
                    PicItem(
                        itemWidth,
                        item,
                        index,
                        delPic, previewPic
                    )
                } else if (index < selectConfig.maxPic) {
                    // The placeholder shows as an add cell only while its index is below maxPic;
                    // once maxPic pictures sit before it, nothing is drawn for it.
                    AddItem(width = itemWidth, pos = index, addItems)
                }
            }
        }
    }
}

/**
 * Rows needed for the pictures alone, leaving out the trailing placeholder; a list holding only
 * the placeholder still gets 1 row.
 */
fun rowCount(countPerColumn: Int): Int {
    return ceil(((if (selectedPaths.size > 1) selectedPaths.size - 1 else 1).toDouble()) / countPerColumn).toInt()

}

/**
 * act supplies the fragment manager and the viewer's context, extraUri seeds the pictures shown at
 * first, and onPicDelete is told the index of each picture after it is removed.
 */
@Composable
fun PicSelector(
    act: FragmentActivity,
    config: PicSelectorConfig,
    onPicDelete: ((index: Int) -> Unit)? = null,
    imageHandler: MediaActionListener? = null,
    extraUri: ArrayList<String>? = null
) {
    var selectPos by remember { mutableStateOf(0) }
    // Saved across recreation so the seeding below runs only once per saved state; the path list
    // itself is top-level and keeps its contents.
    var pending by rememberSaveable { mutableStateOf(true) }
    // Remembered so the same listener instance is handed to imageHandler for every item.
    val listener = remember {
        object : MediaSelectListener {
            /**
             * A deselected item is removed by matching compressPath or path; when paths repeat, the last
             * match is the one removed.
             */
            override fun onSelectChanged(selected: Boolean, entity: LocalMedia) {
                if (!selected) {
                    // Ends up holding the last matching index, because the loop does not stop at
                    // the first match.
                    var toDel = -1
                    selectedPaths.forEachIndexed { index, item ->
                        if (entity.compressPath == item || entity.path == item) {
                            toDel = index
                        }
                    }
                    if (toDel >= 0) {
                        selectedPaths.removeAt(toDel)
                    }
                }
            }

        }
    }

    // Rebuilds the list with seeded paths first and the placeholder last; any earlier contents of
    // the shared list are dropped.
    if (pending) {
        selectedPaths.clear()
        if (extraUri?.isNotEmpty() == true) {
            selectedPaths.addAll(extraUri)
            // Each seeded path is wrapped in a LocalMedia with only its path set, and its index is
            // the position it got in the list.
            for (i in 0 until extraUri.size) {
                val temp = LocalMedia()
                temp.setPath(extraUri[i])
                imageHandler?.onItemAction(temp, i, listener)
            }
        }
        selectedPaths.add("")

        pending = false
    }

    // The dialog is created and set up once and kept across recompositions.
    val selectDialog = remember {
        val dialog = ViaSelectImageDialog.create()
        dialog.setupSelectImage(act, object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
            }

            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.let {
                    // Inserts before the placeholder: with 3 pictures and the placeholder (size
                    // 4), the new path goes to index 3 and the placeholder moves to 4. Only the
                    // first result's compressPath is stored.
                    selectedPaths.add(
                        if (selectedPaths.size > 1) selectedPaths.size - 1 else 0,
                        it[0].compressPath
                    )
                    // selectPos is the index of the tapped add cell, which equals the insert index
                    // as long as the list did not change between the tap and the result.
                    imageHandler?.onItemAction(it[0], selectPos, listener)
                }

            }

        }, false, true)
        mutableStateOf(dialog)
    }

    // The add callback stores the tapped index before opening the dialog, since onResult reads it
    // later.
    PicList(config, addItems = {
        selectPos = it
        selectDialog.value.showDialog(act.supportFragmentManager)
    }, delPic = {
        selectedPaths.removeAt(it)
        if (onPicDelete != null) {
            // Called after removal, so the index names the position the deleted picture held
            // before the list shifted.
            onPicDelete(it)
        }
    }, previewPic = {
        val list = ArrayList(selectedPaths)
        if (list.last().isEmpty()) {
            // The viewer gets only real paths; since the placeholder is last, dropping it keeps
            // each tapped index pointing at the same picture.
            list.removeLast()
        }
        ImagesViewerActivity.start(act, list, it, false)
    })
}
