/*
 * Runs a content-centre screen with three parts: a skeleton placeholder, an auto-looping article
 * banner, and a TabLayout bound to a ViewPager2 that holds one ContentListFragment per article
 * tag. initData asks the view model to load the banner and the tags. The LiveData observers in
 * addObserver then rebuild the pager and the banner on each emission. Once the banner is laid out,
 * its measured height is stored in bannerHeight, and the app bar offset listener uses that value
 * to fade the banner. Visibility callbacks start and stop the banner loop and send paired enter
 * and leave tracking events.
 */
package com.melranor.health.consultant.ui

import app.analytics.TrackUtil
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.melranor.base.util.dp2px
import com.melranor.base.extension.setupRefresh
import com.melranor.base.fragment.BaseLazyListVMFragment
import com.melranor.health.R
import com.melranor.health.consultant.adater.BannerImageAdapter
import com.melranor.health.consultant.viewmodel.ContentCenterViewModel
import com.melranor.health.content.data.ArticleItemEntity
import com.melranor.health.databinding.ContentCenterLayoutBinding
import com.melranor.health.databinding.HealthFragNetErrorBinding
import com.melranor.health.databinding.HealthLayoutEmptyExerciseBinding
import com.melranor.health.databinding.HealthLayoutSubEmptyExerciseBinding
import com.melranor.hybrid.iml.ViaWebRouter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import router.Router
import skeleton.SkeletonBuilder
import skeleton.SkeletonScreen

/**
 * 健康学堂
 */
class ContentCenterFragment :
    BaseLazyListVMFragment<ContentCenterLayoutBinding, ContentCenterViewModel>() {

    companion object Factory {
        fun newInstance(): ContentCenterFragment {
            return ContentCenterFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var skeletonScreen: SkeletonScreen? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Becomes the banner height plus its top margin in pixels once setupBanner's posted block
     * runs. Until then it keeps this small placeholder, which the offset listener in initView uses
     * as its divisor.
     */
    private var bannerHeight = 0.1f

    override fun getViewBinding() = ContentCenterLayoutBinding.inflate(layoutInflater)
    /**
     * Turns off long-click on each tab view and, on API 26 and later, blanks its tooltip, so a
     * long press on a tab shows no popup.
     */
    private fun setTabAttributes(tab: TabLayout.Tab) {
        tab.view.apply {
            isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.tooltipText = ""
            }
        }
    }

    /**
     * Runs on every non-empty banner emission, and each run builds a new adapter from the current
     * banner value.
     */
    private fun setupBanner() {
        mBinding.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(mViewModel.getBanner().value?.let { BannerImageAdapter(it) })
            .setIndicator(CircleIndicator(context))

        // Auto-scroll interval in milliseconds.
        mBinding.banner.setLoopTime(5000)
        mBinding.banner.setOnBannerListener(object : OnBannerListener<ArticleItemEntity> {
            override fun OnBannerClick(data: ArticleItemEntity?, position: Int) {
                // Navigation and readArticle happen only when the detail URL is non-empty, but the
                // click tracking below is sent in every case.
                if (!data?.articleDetailPageUrl.isNullOrEmpty()) {
                    // An isOnlyVideo value of 1 opens the video page with the whole article passed
                    // as JSON. Any other value opens the detail URL in the web router.
                    if (data?.isOnlyVideo == 1) {
                        Router.route("/flutter/video_slide_page")
                            .withExtra("article", Gson().toJson(data))
                            .withExtra("source", "健康学堂")
                            .buildAndStart(context)
                    } else {
                        // appendQueryParameter keeps any existing query. For example, "…/a?id=3"
                        // becomes "…/a?id=3&fromSource=assistantMsg".
                        val uri = Uri.parse(data?.articleDetailPageUrl)
                        val uriBuilder = uri.buildUpon()
                        uriBuilder.appendQueryParameter(
                            "fromSource",
                            "assistantMsg"
                        )
                        ViaWebRouter.builder().withUrl(uriBuilder.build().toString())
                            .build().execute()
                    }
                    mViewModel.readArticle(data?.articleId.toString())
                }

                // Uses the banner position as article_rank and always sends if_top as true,
                // because banner items are the top recommendations.
                TrackUtil.trackEventMap(
                    "c_articleListClick_513",
                    mutableMapOf(
                        "page_title" to "健康学堂",
                        "model_name" to "热门推荐",
                        "article_type" to data?.tagNameList?.firstOrNull(),
                        "content_type" to if (data?.isOnlyVideo == 1) "视频" else "文章",
                        "article_id" to data?.articleId,
                        "article_title" to data?.title,
                        "if_top" to true,
                        "article_rank" to position,
                    )
                )
            }
        })

        mBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Sends an exposure event for each page the banner settles on. The size check skips
            // positions that fall outside the current banner list.
            override fun onPageSelected(position: Int) {
                val list = mViewModel.getBanner().value
                if (list != null && position < list.size) {
                    val article = list[position]
                    TrackUtil.trackEventMap(
                        "v_articleListShow_512",
                        mutableMapOf(
                            "page_title" to "健康学堂",
                            "model_name" to "热门推荐",
                            "article_type" to article.tagNameList?.firstOrNull(),
                            "content_type" to if (article.isOnlyVideo == 1) "视频" else "文章",
                            "article_id" to article.articleId,
                            "if_top" to true,
                            "article_title" to article.title,
                            "article_rank" to position,
                        )
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // post waits until the banner has been measured, so its width is not 0. For example, a
        // width of 700 gives a banner height of 700*3/7 = 300, using integer division. flBanner is
        // then set to 300 plus 16dp in pixels, and that same sum is stored in bannerHeight.
        mBinding.banner.post {
            val bannerWidth = mBinding.banner.width // 获取banner的宽度
            val bannerHeight = bannerWidth * 3 / 7 // 计算高度（宽度乘以3再除以7）

            // 更新banner的LayoutParams
            val bannerParams = mBinding.banner.layoutParams
            bannerParams.height = bannerHeight
            mBinding.banner.layoutParams = bannerParams

            // 更新flBanner的LayoutParams
            val flBannerParams = mBinding.flBanner.layoutParams
            val marginTop = mBinding.flBanner.context.dp2px(16f)
            this@ContentCenterFragment.bannerHeight =
                (bannerParams.height + marginTop).toFloat() // 获取高度和marginTop

            flBannerParams.height = this@ContentCenterFragment.bannerHeight.toInt()
            mBinding.flBanner.layoutParams = flBannerParams

            // 重新布局（如果需要）
            mBinding.flBanner.requestLayout()
        }
    }

    /**
     * Called on every tag emission. The old mediator is detached first so that two mediators never
     * drive the same TabLayout.
     */
    private fun setupViewPager() {
        tabMediator?.detach()
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Tab and page counts both come from the tags list, and a null list gives no pages.
            override fun getItemCount(): Int = mViewModel.getArticleTags().value?.size ?: 0
            override fun createFragment(position: Int): Fragment {
                // Each tag is a map: its "code" entry selects the list content, and its "name"
                // entry becomes the tab title below.
                val code = mViewModel.getArticleTags().value?.get(position)?.get("code")
                return ContentListFragment.newInstance(code)
            }
        }
        mBinding.tabLayout.setSelectedTabIndicator(0)
        // autoRefresh and smoothScroll are both false, so tabs are not rebuilt on adapter changes.
        // Each articleTags emission sets a new adapter and attaches a new mediator instead, the
        // previous one detached first.
        tabMediator = TabLayoutMediator(this@ContentCenterFragment.mBinding.tabLayout,
            this@ContentCenterFragment.mBinding.viewPager, false, false
        ) { tab, position ->
            mViewModel.getArticleTags().value?.let {
                tab.text = it[position]["name"]
            }
            setTabAttributes(tab)
        }
        tabMediator?.attach()
    }

    override fun addObserver() {
        super.addObserver()
        // The first tag emission hides the skeleton placeholder that initView showed. Later
        // emissions call hide again and rebuild the pager.
        mViewModel.getArticleTags().observe(this) {
            skeletonScreen?.hide()
            setupViewPager()
        }
        mViewModel.getBanner().observe(this) {
            // An empty banner list only hides the banner view, and setupBanner is skipped.
            if (it.isEmpty()) {
                mBinding.banner.visibility = View.GONE
            } else {
                mBinding.banner.visibility = View.VISIBLE
                setupBanner()
            }
        }
    }

    /**
     * The state views are inflated lazily, on first access. The base class gets their root views
     * through emptyStateView and netErrorStateView.
     */
    private val emptyBinding by lazy {
        HealthLayoutEmptyExerciseBinding.inflate(layoutInflater)
    }
    private val noNetworkBinding by lazy {
        HealthFragNetErrorBinding.inflate(layoutInflater)
    }
    override val emptyStateView: View?
        get() = emptyBinding.root

    private val noSubEmptyBinding by lazy {
        HealthLayoutSubEmptyExerciseBinding.inflate(layoutInflater)
    }

    override val netErrorStateView: View?
        get() = noNetworkBinding.root

    /**
     * Both loads start here. The observers registered in addObserver handle their results.
     */
    override fun initData() {
        super.initData()
        mViewModel.loadBanner()
        mViewModel.loadArticleTags()
    }

    override fun initView(view: View) {
        super.initView(view)
        // The skeleton stays visible until the articleTags observer calls hide.
        skeletonScreen =
            SkeletonBuilder.bind(mBinding.skeleton)
                .duration(800)
                .load(R.layout.health_content_skeleton)
                .show()
        // Pull-to-refresh on the empty view reloads both the tags and the banner. The
        // network-error view's refresh and button below do the same.
        emptyBinding.smartRefresh.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.loadArticleTags()
                mViewModel.loadBanner()
            }
        )

        // INVISIBLE hides the title bar but keeps the space it takes up.
        emptyBinding.emptyExerciseTitleBar.visibility = View.INVISIBLE

        noNetworkBinding.emptyRefresh.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.loadArticleTags()
                mViewModel.loadBanner()
            }
        )

        noNetworkBinding.btnRefresh.setOnClickListener {
            mViewModel.loadArticleTags()
            mViewModel.loadBanner()
        }
        val offsetListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> // 当verticalOffset为0时, 完全展开
                if (context == null) return@OnOffsetChangedListener
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses. For example, with bannerHeight 348 and an offset of -174, alpha
                // is 1 - 174/348 = 0.5, and at -348 it is 0.
                val alpha = 1 - -verticalOffset / bannerHeight
                mBinding.banner.alpha = alpha
            }


        mBinding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    override fun onDestroy() {
        // Clearing the adapter here releases the FragmentStateAdapter that setupViewPager created.
        mBinding.viewPager.adapter = null
        super.onDestroy()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Pairs with the trackEnter call in onVisible, which uses the same event id and page name.
        // leaveTime and duration come from the base class.
        TrackUtil.trackLeave("v_lipidClass_278", "lipidClass", leaveTime, duration)
        try {
            // Any exception from stopping the banner is swallowed so the rest of the visibility
            // change still runs. start in onVisible is handled the same way.
            this@ContentCenterFragment.mBinding.banner.stop()
        } catch (ignore: Exception) {

        }
    }

    override fun onVisible() {
        super.onVisible()
        // A page-view event is sent on every transition to visible, not just the first one.
        TrackUtil.trackEventMap("v_pageView_537", mutableMapOf(
            "page_title" to "健康学堂"
        ))
        TrackUtil.trackEnter("v_lipidClass_278", "lipidClass", enterTime)
        try {
            this@ContentCenterFragment.mBinding.banner.start()
        } catch (ignore: Exception) {

        }
    }
}
