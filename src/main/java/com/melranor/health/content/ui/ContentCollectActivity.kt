/*
 * Shows the user's saved articles as a paged, pull-to-refresh list under a title bar with a back
 * button, and routes each tap to a video page or a web page depending on the item. Paging data
 * comes from the view model's contents flow, and the same collected items feed both the rows and
 * the exposure tracking that runs when scrolling goes idle. Clicks and exposures are sent as page
 * events under the myCollectionPage page, and lifecycle overrides wrap the base callbacks with
 * timing calls.
 */
package com.melranor.health.content.ui

import app.analytics.TrackUtil
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.efs.sdk.launch.LaunchManager
import com.google.gson.Gson
import com.umeng.pagesdk.PageManger
import com.melranor.compose.refresh.SwipeRefreshList
import com.melranor.compose.titlebar.CenterTopAppBar
import com.melranor.health.content.R
import com.melranor.health.content.viewmodel.ContentCollectViewModel
import com.melranor.hybrid.iml.ViaWebRouter as WebRouter
import dagger.hilt.android.AndroidEntryPoint
import event.PageEvent
import log2.XLogger
import route.RouteAnnotation
import router.Router

@RouteAnnotation
@AndroidEntryPoint
class ContentCollectActivity: HybridScaffoldComposeActivity<ContentCollectViewModel>() {
    /**
     * Returning true asks the base activity for dark status bar icons, which suits the white
     * content and black title.
     */
    override fun statusBarDarkFont(): Boolean{
        return true
    }

    /**
     * The view id and page name returned here are the page-level tracking keys; the click and
     * exposure events below use the same page name.
     */
    override fun trackEventVId() = "v_myCollectionPage_270"

    override fun trackEventVPage() = "myCollectionPage"

    /**
     * The returned lambda holds the whole screen, so every state read inside it recomposes the
     * list.
     */
    @Composable
    override fun getComposeContent(): @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back button only calls finish(), closing this activity without any extra result.
            CenterTopAppBar(
                leading = {
                    IconButton(onClick = { finish() }) {
                        Image(painter = painterResource(id = R.drawable.back_icon_shape), contentDescription = "backIcon")
                    }
                },
                title = {
                    Text(
                        text = "我的收藏",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.Black,
                        modifier = Modifier.padding(start = 10.dp)
                    )
                }
            )
            // The base class's view model field is cast to reach its contents flow;
            // collectAsLazyPagingItems turns that flow into items the list can index and refresh.
            val pagingItems = (mViewModel as ContentCollectViewModel)
                .contents
                .collectAsLazyPagingItems()
            // The white rounded box sits 12dp from each side and 20dp below the title bar, and the
            // list is drawn inside it.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 20.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(12.dp))
            ) {
                SwipeRefreshList(
                    collectAsLazyPagingItems = pagingItems,
                    listContent = {
                        items(count = pagingItems.itemCount) { index -> val item = pagingItems[index]
                            // Paged items can be null while a page is loading, and such slots
                            // render nothing.
                            if (item != null) {
                                // Only the first tag is shown; a missing or empty tag list gives
                                // null.
                                val tagName: String? = item.tagNameList?.firstOrNull()
                                // The position passed on is 1-based, so the row at index 0 is
                                // reported as position 1.
                                ContentItem(
                                    cover = item.coverUrl,
                                    title = item.title,
                                    tag = tagName,
                                    url = item.articleDetailPageUrl,
                                    index = index + 1,
                                    onclick = {
                                        if(item.isOnlyVideo==1){
                                            // Video-only items (isOnlyVideo == 1) open the slide
                                            // page with the whole item serialized to JSON by Gson,
                                            // sliding turned off, and a source label.
                                            Router.build("/flutter/video_slide_page")
                                                .withString("article", Gson().toJson(item))
                                                .withBoolean("canSlide", false)
                                                .withString("source", "收藏")
                                                .navigation(this@ContentCollectActivity)
                                        }else {
                                            // An item with no detail URL opens nothing, yet the
                                            // click event below is still sent.
                                            item.articleDetailPageUrl?.also {
                                                // buildUpon keeps the URL's existing path and query,
                                                // so fromSource is added after any parameters
                                                // already present.
                                                val builder = Uri.parse(it).buildUpon()
                                                builder.appendQueryParameter(
                                                    "fromSource",
                                                    "myCollectionPage"
                                                )
                                                // The finished URL, with the source parameter, is
                                                // handed to the web router to open.
                                                WebRouter.builder()
                                                    .withUrl(builder.build().toString())
                                                    .build()
                                                    .execute()
                                            }
                                        }
                                        TrackUtil.trackEventData(
                                            PageEvent.Builder()
                                                .page("myCollectionPage")
                                                .eventId("c_myCollectionArticle_272")
                                                .putParam("articleid", item.articleId)
                                                .putParam("position", index + 1)
                                                .build()
                                        )
                                    }
                                )
                            }
                        }
                    },
                    emptyContent = { EmptyContent() },
                    idleInvoke = { firstVisibleItemIndexStart, firstVisibleItemIndexEnd ->
                        var articleIds=""
                        var position=""
                        try {
                            // Building only runs when the end index is at most the item count and
                            // the range is not reversed; otherwise both strings stay empty and no
                            // event is sent.
                            if (firstVisibleItemIndexEnd<=pagingItems.itemCount && firstVisibleItemIndexStart <= firstVisibleItemIndexEnd) {
                                // The range is inclusive, so start 0 and end 2 visit three rows,
                                // giving articleIds like "a/b/c/" and position "1/2/3/".
                                for (index in firstVisibleItemIndexStart..firstVisibleItemIndexEnd){
                                    // A slot whose item or articleId is null adds the text "null"
                                    // for that row.
                                    articleIds += "${pagingItems.get(index)?.articleId}/"
                                    position+="${index+1}/"
                                }
                            }
                        }catch (e: Exception){
                            // Any failure while reading items is only logged, and whatever was
                            // built before it is still used.
                            XLogger.logDebug("ContentCollectActivity", e.message)
                        }
                        //埋点：文章列表页曝光，articleid列表
                        if (articleIds.length > 0) {
                            // The two strings are sent as-is, trailing slash included, under the
                            // list exposure event id.
                            TrackUtil.trackEventData(
                                PageEvent.Builder()
                                    .page("myCollectionPage")
                                    .eventId("v_myCollectionArticle_271")
                                    .putParam(
                                        "articleid",
                                        articleIds
                                    )
                                    .putParam(
                                        "position",
                                        position
                                    )
                                    .build()
                            )
                        }
                    }
                )
            }
        }
    }

    // Lifecycle hooks report page timings to the launch and page performance SDKs
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace and page begin are recorded before super.onCreate, and the page end
        // after it, so the measured span covers the base class's setup.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Pause is only timed by the page SDK, with begin and end around the base call.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * Restart is only reported to the launch SDK, before the base call.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // The launch SDK is called last, after the page timing ends, with false as its final flag,
        // unlike the other launch calls.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    /**
     * Start is reported to the launch SDK and then timed by the page SDK around the base call.
     */
    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * Stop is reported only to the launch SDK, before the base activity stops.
     */
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
