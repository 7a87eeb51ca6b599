/*
 * Shows a paged list of content-center items with pull-to-refresh and load-more, driven by
 * ContentListViewModel. initView wires every refresh control to resetPaging and load-more to
 * loadNextPage, then shows a skeleton over the list. addObserver routes results: listData hides
 * the skeleton, passes its data to postAddList and re-attaches item-show tracking; addListLiveData
 * appends converted articles to the adapter; exStatusLiveData only updates the refresh layout.
 * Empty and network-error states use two lazily inflated layouts.
 */
package com.melranor.health.consultant.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TrackUtil
import com.melranor.base.extension.setupRefresh
import com.melranor.base.fragment.BaseLazyListVMFragment
import com.melranor.health.R
import com.melranor.health.consultant.adater.CenterFragmentAdapter
import com.melranor.health.consultant.entity.ContentCenterEntity
import com.melranor.health.consultant.viewmodel.ContentListViewModel
import com.melranor.health.content.data.ArticleItemEntity
import com.melranor.health.databinding.ContentArticleLayoutBinding
import com.melranor.health.databinding.HealthFragNetErrorBinding
import com.melranor.health.databinding.HealthLayoutEmptyExerciseBinding
import com.melranor.viaui.utils.ItemShowDetector
import com.melranor.viaui.utils.dpIntToPx
import skeleton.SkeletonBuilder
import skeleton.SkeletonScreen

class ContentListFragment : BaseLazyListVMFragment<ContentArticleLayoutBinding, ContentListViewModel>() {
    companion object Factory {
        /**
         * Stores type in the arguments under the "type" key; a null type is stored as null.
         */
        fun newInstance(type: String?) = ContentListFragment().apply {
            val bundle = Bundle().apply {
                putString("type", type)
            }
            arguments = bundle
        }
    }

    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Created on first access, which happens in initView when the skeleton is bound to it.
     */
    private val centerAdapter by lazy {
        CenterFragmentAdapter(mViewModel)
    }
    /**
     * Inflated on first use with the fragment's layoutInflater, so emptyStateView and
     * netErrorStateView hand back the same view on every call.
     */
    private val noNetworkBinding by lazy {
        HealthFragNetErrorBinding.inflate(layoutInflater)
    }

    private val emptyBinding by lazy {
        HealthLayoutEmptyExerciseBinding.inflate(layoutInflater)
    }

    override val emptyStateView: View
        get() = emptyBinding.root

    override val netErrorStateView: View
        get() = noNetworkBinding.root

    override fun getViewBinding() = ContentArticleLayoutBinding.inflate(layoutInflater)

    override fun addObserver() {
        super.addObserver()
        with(mViewModel) {
            // Runs on every listData emission, so a new ItemShowDetector is attached each time
            // bindShowTrack runs.
            listData.observe(this@ContentListFragment) { resMaybeData ->

                skeletonScreen?.hide()
                mViewModel.postAddList(resMaybeData.data)
                executePage(mBinding.smartRefresh, resMaybeData)
                bindShowTrack()

            }
            getContentCenterLiveData().observe(this@ContentListFragment) { data ->
                centerAdapter.setList(data)
                centerAdapter.notifyDataSetChanged()

            }
            addListLiveData.observe(this@ContentListFragment) { resMaybeData ->
                executePage(mBinding.smartRefresh, resMaybeData, false)
                // Read before addData, so it holds the old item count. With 10 items and no
                // header, notifyItemChanged(9) refreshes the row that was last before appending;
                // with a header every adapter position moves down by one, so index 10 is that same
                // row.
                val end = centerAdapter.data.size
                resMaybeData.data?.let {
                    @Suppress("UNCHECKED_CAST")
                    val articles = mViewModel.convertArticles(it, false) as? MutableList<ContentCenterEntity>
                    if (!articles.isNullOrEmpty()) {

                        centerAdapter.addData(articles)
                        if (centerAdapter.hasHeaderLayout()) {
                            centerAdapter.notifyItemChanged(end)
                        } else {
                            centerAdapter.notifyItemChanged(end - 1)
                        }
                    }
                }

            }
            exStatusLiveData.observe(this@ContentListFragment) {
                // Code 0 calls executePage with no data and enable set to false; code 1 does the
                // same but also passes isRefresh as false. Any other value is ignored.
                when (it) {
                    0 -> {
                        executePage(mBinding.smartRefresh, null, enable = false)

                    }
                    1 -> {
                        executePage(mBinding.smartRefresh, null, isRefresh = false, enable = false)

                    }
                }
            }



        }
    }

    override fun initView(view: View) {
        with(mBinding) {
            // Pull-to-refresh restarts paging; load-more logs a tracking event before requesting
            // the next page.
            smartRefresh.setupRefresh(refreshBlock = {
                mViewModel.resetPaging()
            }, loadMoreBlock = {
                TrackUtil.trackEvent(
                    "sc_pulldown2Load_115",
                    pageName = "assistantMsg"
                )
                mViewModel.loadNextPage()
            })
        }
        noNetworkBinding.apply {
            emptyRefresh.setupRefresh(loadMoreEnabled = false, refreshBlock = { mViewModel.resetPaging() })
            btnRefresh.setOnClickListener { mViewModel.resetPaging() }
            healthTitle.visibility = View.GONE
        }
        mBinding.rvMessage.layoutManager = LinearLayoutManager(context)
        emptyBinding.apply {
            smartRefresh.setupRefresh(loadMoreEnabled = false, refreshBlock = { mViewModel.resetPaging() })

            // Assumes the parent gives content margin layout params, otherwise this cast throws.
            // The params are assigned back so the new 60dp top margin is applied.
            val marLp = content.layoutParams as ViewGroup.MarginLayoutParams
            marLp.topMargin = 60.dpIntToPx()
            content.layoutParams = marLp
            emptyText.text = "暂无内容"
            emptyExerciseTitleBar.visibility = View.INVISIBLE

        }



        // The placeholder layout stands in for the list until the first listData result calls
        // hide.
        skeletonScreen = SkeletonBuilder.bind(mBinding.rvMessage)
            .adapter(centerAdapter)
            .duration(800)
            .load(R.layout.content_recycler_item_consultant_skeleton)
            .show()


    }

    private fun bindShowTrack() {
        ItemShowDetector(mBinding.rvMessage) { position ->
            if (centerAdapter.data.size > position) {
                val item = centerAdapter.data[position]
                if (item is ArticleItemEntity) {
                    TrackUtil.trackEventWithParams(
                        "v_articleListShow_512",
                        mutableMapOf(
                            "page_title" to "健康学堂",
                            "model_name" to "热门推荐",
                            "article_type" to item.tagNameList?.firstOrNull(),
                            "content_type" to if (item.isOnlyVideo == 1) "视频" else "文章",
                            "article_id" to item.articleId,
                            "article_title" to item.title,
                            "if_top" to false,
                            "tab_name" to mViewModel.getType(),
                            "article_rank" to position
                        )
                    )

                }

            }
        }.apply {
            setShowThreshold(30)
            sendOnResume(true)
            sendOnShow(true)
        }
    }
}
