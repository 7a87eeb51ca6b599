/*
 * Binds article entries of a multi-type list to a consultant message row, and handles taps on that
 * row. convert fills the separator, title, play icon, read color, tag chips and resized cover from
 * an ArticleItemEntity. onClick greys the title, sends an analytics event, opens a Flutter video
 * page or a web page, and then asks the view model to mark the article read. The adapter is used
 * only to find the last row, and the view model supplies the tab name for analytics.
 */
package app.consultant

import android.graphics.Color
import android.net.Uri
import android.view.View
import app.analytics.TrackUtil
import router.Router
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.nex3z.flowlayout.FlowLayout
import com.melranor.base.util.DensityUtils
import com.melranor.base.util.UrlUtils
import com.melranor.health.R
import com.melranor.health.consultant.adater.CenterFragmentAdapter
import com.melranor.health.consultant.entity.ContentCenterEntity
import com.melranor.health.consultant.viewmodel.ContentListViewModel
import com.melranor.health.content.data.ArticleItemEntity
import com.melranor.hybrid.iml.ViaWebRouter
import com.melranor.viaui.widget.ViaImageView
import com.melranor.viaui.widget.ViaLabel

/**
 * 问题消息item
 */
class ConsultantMsgProvider(
    private val viewModel: ContentListViewModel,
    private val adapter: CenterFragmentAdapter
) : BaseItemProvider<ContentCenterEntity>() {

    /**
     * Must match the view type the adapter reports for these entries, or the rows will be bound by
     * another provider.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.content_recycler_item_consultant_msg

    /**
     * Only ArticleItemEntity is bound, so a recycled row given any other entity keeps whatever it
     * showed before.
     */
    override fun convert(helper: BaseViewHolder, item: ContentCenterEntity) {
        if (item is ArticleItemEntity) {
            // The separator shows on every row but the last. Position 0 is matched first, so a
            // one-item list (itemCount 1) still shows it.
            when (helper.layoutPosition) {
                0 -> {
                    helper.setVisible(R.id.article_separator, true)
                }

                adapter.itemCount - 1 -> {
                    helper.setVisible(R.id.article_separator, false)
                }

                else -> {
                    helper.setVisible(R.id.article_separator, true)
                }
            }
            // A null title leaves the previous text in a recycled row.
            item.title?.let {
                helper.setText(R.id.tv_article_title, it)
            }
            if (item.isOnlyVideo == 1) {
                helper.setVisible(R.id.iv_play_icon, true)
            } else {
                helper.setVisible(R.id.iv_play_icon, false)
            }

            // readStatus 1 gives the read color, and every other value gives the unread color.
            // onClick applies the read color as soon as a row is tapped.
            if (item.readStatus == 1) {
                helper.setTextColor(R.id.tv_article_title, Color.parseColor("#FF86909C"))
            } else {
                helper.setTextColor(R.id.tv_article_title, Color.parseColor("#FF121924"))
            }

            val flowLayout = helper.itemView.findViewById<View>(R.id.fl_tag) as FlowLayout
            // The holder is recycled, so old chips are removed before new ones are added; a null
            // tag list leaves the layout empty.
            flowLayout.removeAllViews()
            item.tagNameList?.map {
                val viewTag = createTagView(it)
                flowLayout.addView(viewTag)
            }

            // The cover is requested at 135dp in pixels for this device. If resizeImageUrl returns
            // null, the image view keeps its previous URL.
            val height = DensityUtils.dpToPx(context, 135F)
            UrlUtils.resizeImageUrl(height, item.coverUrl)?.let {
                helper.itemView.findViewById<ViaImageView>(R.id.iv_article_cover)?.let { imageView->
                    imageView.setUrl(it)
                }

            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ContentCenterEntity, position: Int) {
        super.onClick(helper, view, data, position)
        // This runs before the entity type check, so any tapped row turns grey, even when nothing
        // is opened.
        helper.setTextColor(R.id.tv_article_title, Color.parseColor("#FF86909C"))
        if (data is ArticleItemEntity) {
            //埋点
            TrackUtil.trackEventMap(
                "c_articleListClick_513",
                mutableMapOf<String, Any?>().apply {
                    put("page_title", "健康学堂")
                    put("model_name", "热门推荐")
                    put("article_type", data.tagNameList?.firstOrNull())
                    put("content_type", if (data.isOnlyVideo == 1) "视频" else "文章")
                    put("article_id", data.articleId)
                    put("article_title", data.title)
                    put("if_top", false)
                    put("tab_name", viewModel.getType())
                    // The rank is the position onClick received for the tapped row.
                    put("article_rank", position)
                }
            )
            // Navigation and readArticle run only when the detail URL is non-empty. The video
            // branch ignores the URL and passes the whole entity as JSON.
            data.articleDetailPageUrl.takeIf { !it.isNullOrEmpty() }?.let {
                if (data.isOnlyVideo == 1) {
                    Router.build("/flutter/video_slide_page")
                        .withParam("article", Gson().toJson(data))
                        .withParam("source", "健康学堂")
                        .buildAndStart(context)
                }else{
                    // The detail URL keeps its own query and gains fromSource. For example, a URL
                    // ending in ?id=5 becomes ?id=5&fromSource=assistantMsg.
                    ViaWebRouter.builder().withUrl(
                        Uri.parse(it).buildUpon().apply {
                            appendQueryParameter("fromSource", "assistantMsg")
                        }.build().toString()
                    ).build().execute()
                }

                viewModel.readArticle(data.articleId.toString())
            }
        }
    }

    /**
     * A null tag becomes an empty label. Text size is 11dp converted to pixels, padding is 6dp
     * left and right and 4dp top and bottom, and the radius 8 is passed unconverted.
     */
    private fun createTagView(tag: String?): View {
        return ViaLabel(context).apply {
            setText(tag.orEmpty())
            setTextColor(Color.parseColor("#909399"))
            setSolidColor(Color.parseColor("#F5F7FA"))
            setTextSize(DensityUtils.dpToPx(context, 11F))
            setRadius(8)
            DensityUtils.dpToPx(context, 4F).let {
                DensityUtils.dpToPx(context, 6F).let { padding ->
                    setPadding(padding, it, padding, it)
                }
            }
        }
    }
}
