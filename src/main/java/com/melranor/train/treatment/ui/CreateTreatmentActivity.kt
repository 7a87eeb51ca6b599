/*
 * Shows a generated training plan as tabbed, swipeable pages, and reveals the share and
 * start-training buttons once the last page has been reached. initData builds the pager from the
 * view model's treatment data and picks a header animation folder from the cardiopulmonary level.
 * initView sets the starting button visibility according to the entry source. setListener wires
 * the buttons and a page callback, which uses hasScrollToEnd to decide whether earlier pages show
 * "next" or "start". A treatmentFrom value of 4 keeps the next and start buttons hidden and shows
 * a back layout, while values 0, 2 and 3 make the system back press do nothing.
 */
package com.melranor.train.treatment.ui

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.analytics.TrackUtil
import com.efs.sdk.launch.LaunchManager
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onClick
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.databinding.TrainActivityCreateTreatmentBinding
import com.melranor.train.test.viewmodel.CreateTreatmentViewModel
import com.melranor.train.treatment.adapter.TreatmentAdapter
import home.event.HomeCourseRefreshEvent
import router.Router
import route.RouteAnnotation

/**
 * 康复方案页面
 */
@RouteAnnotation("/train/treatment/result")
class CreateTreatmentActivity :
    BaseMvvmActivity<TrainActivityCreateTreatmentBinding, CreateTreatmentViewModel>() {
    /**
     * Set to true the first time the last page is selected and never cleared, so later visits to
     * earlier pages keep showing start-training instead of next.
     */
    private var hasScrollToEnd = false
    /**
     * Created on the first onResume and reused after that; listening starts in onResume and stops
     * in onStop.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    override fun initData() {
        super.initData()
        // When treatmentData is null, no adapter is set and the pager stays empty.
        mViewModel.treatmentData?.let {
            mBinding?.let { binding ->
                val fragmentAdapter = TreatmentAdapter(this, it, 3)
                with(binding.viewPager) {
                    adapter = fragmentAdapter
                }

                // The tab configuration lambda is empty, so this sets no tab text; attach() keeps
                // the selected tab and the pager position in sync.
                TabLayoutMediator(
                    binding.tabLayout, binding.viewPager
                ) { tab, position -> }.attach()

                // Worked example: "良好" maps to "treatment/good", so images come from
                // "treatment/good/images" and the animation from "treatment/good/data.json". Both
                // paths are set before playback starts.
                getDrawableByTarget(it.currCardiopulmonaryFunction)?.let {
                    binding.titleAnimation.imageAssetsFolder = "$it/images"
                    binding.titleAnimation.setAnimation("$it/data.json")
                    binding.titleAnimation.playAnimation()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        mBinding?.apply {
            // Share and start stay invisible until the page callback reveals them. Next is shown
            // but starts disabled.
            shareLayout.visibility = View.INVISIBLE
            startTrainLayout.visibility = View.INVISIBLE
            nextPageLayout.visibility = View.VISIBLE
            nextPageLayout.isEnabled = false

            // An entry from a test shows the create-fine-treatment icon in place of the title
            // animation.
            if (mViewModel.isTestTreatmentFrom()) {
                titleAnimation.visibility = View.GONE
                createFineTreatmentIcon.visibility = View.VISIBLE
            } else {
                titleAnimation.visibility = View.VISIBLE
                createFineTreatmentIcon.visibility = View.GONE
            }

            closeButton.setOnClickListener {
                finish()
            }
        }

        if (mViewModel.isTestTreatmentFrom()) {
            TrackUtil.trackEvent(
                "v_exercisePlanDetailPage_309", "exercisePlanDetailPage"
            )
        } else {
            TrackUtil.trackEventMap(
                "v_precisePlan_548", mapOf("page_title" to "课程概要")
            )
        }

        // This runs after the block above, so for source 4 these settings win: the close button
        // and back layout appear and next is hidden.
        if (mViewModel.treatmentFrom == 4) {
            mBinding?.closeButton?.visibility = View.VISIBLE
            mBinding?.nextPageLayout?.visibility = View.INVISIBLE
            mBinding?.treatmentBackLayout?.visibility = View.VISIBLE
        }

    }

    override fun onBackPressed() {
        // For sources 0, 2 and 3 the back press is consumed and nothing happens.
        if (mViewModel.treatmentFrom == 0 || mViewModel.treatmentFrom == 2 || mViewModel.treatmentFrom == 3) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        (screenShotHelper ?: ScreenShotHelper(this).also { screenShotHelper = it }).startListen()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        screenShotHelper?.stopListen()
    }

    override fun setListener() {
        super.setListener()
        // Moves forward one page without animation, and never past itemCount - 1. For example,
        // with 3 pages a click on page 2 does nothing.
        mBinding?.nextPageLayout?.onClick {
            mBinding?.viewPager?.let {
                it.adapter?.let { adapter ->
                    val position = it.currentItem
                    if (position < adapter.itemCount - 1) {
                        it.setCurrentItem(position + 1, false)
                    }
                }
            }
        }

        mBinding?.shareLayout?.onClick {
            mViewModel.treatmentData?.let {
                start(
                    this,
                    TreatmentShareComposeActivity::class.java,
                    Bundle().apply {
                        // Uses the same keys that the intro and stage pages receive from
                        // TreatmentAdapter.
                        putInt("total_week", it.totalWeeks)
                        putInt("valid_train_duration", it.targetPeriod)
                        // When share data is missing, both the QR URL and the doctor URL are
                        // passed as empty strings.
                        putString("param_qr_url", it.shareData?.shareUrl ?: "")
                        putString("param_doctor_url", it.shareData?.avatar ?: "")
                        putSerializable("stage_list", it.trainPhaseDetails)

                    }
                )
            }
            TrackUtil.trackEventMap(
                "c_share_523", mutableMapOf("detailPageName" to "课程方案生成页")
            )
        }

        mBinding?.startTrainLayout?.onClick {
            startTrain()
        }

        mBinding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = mBinding?.viewPager?.adapter
                // With no adapter, lastPosition is 0, so every position takes the last-page
                // branch.
                val lastPosition = (adapter?.itemCount ?: 1) - 1
                if (position < lastPosition) {
                    // Trace with 3 pages: on page 0 before reaching the end, next is shown and
                    // share and start are hidden. After page 2 has been reached, returning to page
                    // 0 hides next and shows start, while share keeps the visibility it had
                    // (visible), since this branch does not touch it.
                    if (!hasScrollToEnd) {
                        mBinding?.let {
                            // Source 4 never shows next or start on any page.
                            if (mViewModel.treatmentFrom != 4) {
                                it.nextPageLayout.visibility = View.VISIBLE
                            }
                            it.shareLayout.visibility = View.INVISIBLE
                            it.startTrainLayout.visibility = View.INVISIBLE
                        }
                    } else {
                        mBinding?.let {
                            it.nextPageLayout.visibility = View.INVISIBLE
                            if (mViewModel.treatmentFrom != 4) {
                                it.startTrainLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    hasScrollToEnd = true
                    mBinding?.let {
                        it.nextPageLayout.visibility = View.INVISIBLE
                        it.shareLayout.visibility = View.VISIBLE
                        if (mViewModel.treatmentFrom != 4) {
                            it.startTrainLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        mBinding?.createFineTreatmentIcon?.onClick {
            // Opens the test-ready page with source code 2.
            Router.build("/train/ready").withInt(
                "test_ready_page_from", 2
            ).buildAndExecute()
            TrackUtil.trackEvent("c_testNow_310", "exercisePlanDetailPage")
        }

        mBinding?.treatmentBackLayout?.onClick {
            finish()
        }
    }


    private fun getDrawableByTarget(curr: String?): String? {
        // A null or empty level gives no animation; any other value not listed falls through to
        // "treatment/outstanding".
        if (curr == null || curr.isEmpty()) return null
        return when (curr) {
            "优秀" -> "treatment/excellent"
            "良好" -> "treatment/good"
            "一般" -> "treatment/general"
            "需改进" -> "treatment/bad"
            else -> "treatment/outstanding"
        }
    }

    private fun startTrain() {
        // Posts a home refresh event with refreshNow = false, opens the home page, records the
        // event, then closes this page.
        LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java)
            .post(HomeCourseRefreshEvent(refreshNow = false))
        Router.build("/home/page").withString(
            "from", "on_board_end_page"
        ).buildAndExecute()

        TrackUtil.trackEvent("c_startTrain_65", "schemeGenerate")
        finish()
    }

    override fun getViewBinding(): TrainActivityCreateTreatmentBinding =
        TrainActivityCreateTreatmentBinding.inflate(layoutInflater)

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun trackEventVId(): String {
        return "v_schemeGenerate_170"
    }

    override fun trackEventVPage(): String {
        return "schemeGenerate"
    }

    /**
     * The trace begin and end calls wrap super.onCreate so the traced span covers it; the other
     * lifecycle overrides follow the same pattern.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }
}
