/*
 * A Compose demo screen lists three clickable labels over one shared list of four preview items.
 * The first two labels each call show() on their own modal state, which opens the in-place Preview
 * bound to that state. The second of those Previews starts at index 2. The third label launches
 * PreviewActivity with the list and a start index passed as intent extras.
 */
package com.melranor.compose.demo.banner.preview

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.melranor.compose.modal.rememberModalState
import com.melranor.compose.preview.Preview
import com.melranor.compose.preview.PreviewActivity
import com.melranor.compose.preview.PreviewItem
import java.util.ArrayList

@Composable
fun PreviewTest() {

    // An ArrayList rather than a List, because startPreviewActivity hands it to
    // putParcelableArrayList, which takes that type.
    val data = arrayListOf<PreviewItem>(
        PreviewItem("https://5b0988e595225.cdn.sohucs.com/q_70,c_zoom,w_640/images/20180504/631aaaab01f44171b52e94e180add324.jpeg"),
        PreviewItem("https://5b0988e595225.cdn.sohucs.com/q_mini,c_zoom,w_640/images/20171027/3ecb80b5bc5a4f0787da470ac4f93c2e.jpeg"),
        PreviewItem("https://5b0988e595225.cdn.sohucs.com/q_70,c_zoom,w_640/images/20190422/a0156d138a9f40dca7a4bb759eb3d235.jpeg"),
        PreviewItem("https://lmg.jj20.com/up/allimg/811/042215132636/150422132636-7-1200.jpg"),
    )

    // Each Preview gets its own state, so show() on one opens only that Preview.
    val modalState0 = rememberModalState()
    val modalState1 = rememberModalState()

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    LazyColumn(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item {
            Text(
                text = "基础用法",
                modifier = Modifier.clickable {
                    modalState0.show()
                }
            )
        }
        item {
            Text(
                text = "指定初始位置",
                modifier = Modifier.clickable {
                    modalState1.show()
                }
            )
        }
        item {
            Text(
                text = "打开新的Activity",
                modifier = Modifier.clickable {
                    startPreviewActivity(context, data)
                }
            )
        }
    }
    // Converts the full display height from pixels to dp with the current density; for example,
    // 2400 px at density 3 gives 800 dp.
    val screenHeight = with(LocalDensity.current) {
        Resources.getSystem().displayMetrics.heightPixels.toDp()
    }

    Preview(
        modifier = Modifier.height(screenHeight),
        data = data,
        modalState = modalState0
    )

    // initialPosition 2 opens on the third of the four items.
    Preview(
        modifier = Modifier.height(screenHeight),
        data = data,
        initialPosition = 2,
        modalState = modalState1
    )
}

/**
 * The list and start index are stored under keys taken from PreviewActivity.listKey() and
 * indexKey(). The index defaults to 0, the first item.
 */
fun startPreviewActivity(context: Context, data: ArrayList<PreviewItem>, index: Int = 0) {
    context.startActivity(Intent(context, PreviewActivity::class.java).apply {
        putExtras(Bundle().apply {
            putParcelableArrayList(PreviewActivity.listKey(), data)
            putInt(PreviewActivity.indexKey(), index)
        })
    })
}
