/*
 * Shows a tall promotion image with an apply button and a close icon. Each resume hides the soft
 * keyboard after 250 ms and calls judgeAssistant. A tap on apply records a tracking event with the
 * source and then calls onEnterPromotion(from). Any emission of finishData closes the page. The
 * lifecycle overrides wrap super calls in page and launch tracing, and two overrides give the
 * page's view id and name for tracking.
 */
package com.melranor.home.ui.promotion

import android.os.Bundle
import click.ClickUtil
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onSafeClick
import com.melranor.base.util.AppContext
import com.melranor.base.util.KeyboardUtil
import com.melranor.base.util.ScreenUtils
import com.melranor.home.databinding.ActivityPromotionBinding
import com.melranor.home.viewmodel.PromotionViewModel
import route.RouteAnnotation
import app.analytics.TrackUtil

// The layout's views under the names this code reads them by.
private val ActivityPromotionBinding.btnApply get() = promotionApply
private val ActivityPromotionBinding.ivClose get() = promotionBack

@RouteAnnotation("/home/promotion")
class PromotionActivity : BaseMvvmActivity<ActivityPromotionBinding, PromotionViewModel>() {
    /**
     * Source module, sent both in the apply tracking event and to onEnterPromotion; empty by
     * default.
     */
    var from = ""

    override fun addObserver() {
        super.addObserver()
        // The emitted value is ignored; every emission closes the page.
        mViewModel.finishData.observe(this) { finish() }
    }

    override fun getViewBinding() = ActivityPromotionBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Posted so the view has been laid out when its layoutParams are set. The height is 4.122
        // times the screen width; 1080 px gives 4451.76, truncated to 4451.
        mBinding?.ivPromotion?.let {
            it.post {
                val layoutParams = it.layoutParams
                layoutParams.height = (4.122 * ScreenUtils.getScreenWidth(AppContext.context)).toInt()
                it.layoutParams = layoutParams
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate", true)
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
        LaunchManager.onTracePage(this,"page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop", true)
        super.onStop()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // Hiding runs 250 ms after each resume through the root view's queue; with a null binding
        // it is skipped.
        mBinding?.root?.postDelayed({
            KeyboardUtil.hideKeyboard(this)
        }, 250)
        // Runs on every resume, including returns from other screens, not only on first display.
        mViewModel.judgeAssistant()
        LaunchManager.onTracePage(this,"page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun setListener() {
        super.setListener()
        mBinding?.btnApply?.onSafeClick {
            // Tracking comes before the fast-click check, so a rapid second tap is still recorded
            // even though it does not reach onEnterPromotion.
            TrackUtil.trackEventMap("c_apply_505", mutableMapOf("source_module" to from))
            if (ClickUtil.isFastClick()) return@onSafeClick
            mViewModel.onEnterPromotion(from)
        }
        mBinding?.ivClose?.onSafeClick {
            self.finish()
        }
    }

    /**
     * View id and page name returned to the base class for page tracking.
     */
    override fun trackEventVId() = "v_promotionalPage_291"

    override fun trackEventVPage() = "promotionalPage"
}
