/*
 * Builds a demo screen in Compose with a title bar that has a back button, a two-column grid of
 * links, four action cards and a picture selector with two previews. getComposeContent stacks
 * DemoList above DemoHeaderResponse. DemoList reads the file-level demoItems list, and the cards
 * draw their text through CardWords and send their clicks to mViewModel. Each overridden lifecycle
 * callback reports to LaunchManager, PageManger or both, and the reports come before and/or after
 * the super call.
 */
package com.melranor.user.compose

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.R as BaseR
import com.melranor.compose.selector.PicPreview
import com.melranor.compose.selector.PicPreviewConfig
import com.melranor.compose.selector.PicSelectorConfig
import com.melranor.compose.selector.PicSelector
import com.melranor.compose.titlebar.CenterTopAppBar
import com.melranor.user.R
import route.RouteAnnotation

@RouteAnnotation("/user/compose")
class GreetingActivity : BaseComposeActivity<GreetingViewModel>() {

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // Returns a lambda rather than emitting UI here, so the tree is only built when the caller
        // invokes it.
        return {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CenterTopAppBar(
                    leading = {
                        IconButton(onClick = { finish() }) {
                            icon(iconRes = BaseR.drawable.base_ic_app_back)
                        }
                    },
                    title = { title(R.string.userString1) }
                )
                // Grid first, then cards and pictures, so the Column lays them out top to bottom
                // in that order.
                DemoList()
                DemoHeaderResponse()
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun DemoHeaderResponse() {
        // The first card has a 16dp top gap to clear the grid, and the next three have 4dp. Each
        // click only forwards to the matching mViewModel method, so what a card triggers lives in
        // the view model.
        Card(
            modifier = Modifier
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent1() },
            onClick = { mViewModel.headerUpgrade() },
        )
        Card(
            modifier = Modifier
                .padding(16.dp, 4.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent2() },
            onClick = { mViewModel.headerPopup() },
        )
        Card(
            modifier = Modifier
                .padding(16.dp, 4.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent3() },
            onClick = { mViewModel.headerToast() },
        )
        Card(
            modifier = Modifier
                .padding(16.dp, 4.dp, 16.dp, 0.dp)
                .fillMaxWidth(),
            content = { cardContent4() },
            onClick = { mViewModel.headerRedirect() },
        )

        // The three-value padding sets start, top and end, so the bottom edge stays at 0dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(15.dp, 0.dp, 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PicSelector(
                self,
                PicSelectorConfig(),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Six copies of one address are passed, so every preview cell shows the same picture.
            PicPreview(
                self,
                PicPreviewConfig(),
                picData = arrayListOf(
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Same setup with four pictures. Only verticalSpace = 4 differs from the defaults of
            // PicPreviewConfig.
            PicPreview(
                self,
                PicPreviewConfig(verticalSpace = 4),
                picData = arrayListOf(
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                    "http://pictures.example/user_info/1669861674239449.jpeg",
                )
            )
        }
    }


    override fun onStart() {
        // Begin and end are placed on either side of super.onStart(), so the traced span covers
        // the superclass work.
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    /**
     * Only LaunchManager is told here, and only before super, unlike onStart.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)

        // This call comes after super and after the PageManger span closes, and it is the only one
        // that passes false.
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }

    /**
     * The launch mark comes first. The begin/end pair then brackets super.onCreate, in the same
     * pattern as onStart and onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this,"onCreate",true)
    }
}

/**
 * Each pair maps a grid label to a fully qualified activity class name. The name must belong to
 * this app, because setClassName(context, …) takes the package from the context.
 */
private val demoItems = mutableListOf<Pair<String, String>>(
    "Banner实例" to "com.melranor.compose.demo.banner.BannerActivity",
    "Preview实例" to "com.melranor.compose.demo.banner.preview.PreviewTestActivity",
)

/**
 * Returns the mutable backing list itself under a read-only type, not a copy, so any change to
 * demoItems shows up here.
 */
fun getDemoItems(): List<Pair<String, String>> {
    return demoItems
}

/**
 * 入口页面列表
 */
@Composable
fun DemoList() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
    ) {
        // With two entries and GridCells.Fixed(2), the grid fills a single row. The 4dp padding
        // sits outside the click area and the 12dp padding inside it, so the touch target is the
        // text plus 12dp, with a 4dp gap between cells. An unknown class name makes startActivity
        // throw ActivityNotFoundException.
        items(
            count = getDemoItems().size,
            itemContent = { index ->
                val context = LocalContext.current
                val (label, className) = getDemoItems()[index]
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(4.dp)
                        .clickable { context.startActivity(Intent().setClassName(context, className)) }
                        .padding(12.dp)
                )
            }
        )
    }
}

/** An icon of the title bar, tinted by the bar's content colour. */
@Composable
private fun icon(iconRes: Int) {
    Icon(painterResource(iconRes), contentDescription = null)
}

/**
 * Looks up the string resource at composition, so it follows the current locale and configuration.
 */
@Composable
private fun title(titleRes: Int) {
    Text(stringResource(titleRes))
}

// Each card names the header action its click asks the backend for.
@Composable
private fun cardContent1() = CardWords("upgrade", "版本升级")

@Composable
private fun cardContent2() = CardWords("popup", "弹窗")

@Composable
private fun cardContent3() = CardWords("toast", "Toast提示")

@Composable
private fun cardContent4() = CardWords("redirect", "页面跳转")

/**
 * Draws the action key and its label in one padded row, with 12dp between them.
 */
@Composable
private fun CardWords(action: String, words: String) {
    Row(modifier = Modifier.padding(16.dp)) {
        Text(text = action)
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = words)
    }
}
