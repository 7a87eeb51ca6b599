/*
 * Shows a two-page first-run guide over a fragment with NewbieGuide. Page one highlights view1 and
 * page two highlights view2, both as rounded rectangles, each with its own layout and action
 * button id and with everywhere-cancel turned off. The show and removal callbacks share a counter
 * so the caller's dismiss listener is told once per showing. On show, a preference flag records
 * that the guide appeared.
 */
package com.melranor.train.course.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.melranor.base.popmanager.listener.OnWindowDismissListener
import com.melranor.base.util.DensityUtils
import com.melranor.base.util.SPUtil
import com.melranor.train.R

object CourseGuideHelper {

    /**
     * Together with alwaysShow(false), this label lets the library skip the guide once it has
     * already been shown.
     */
    private const val GUIDE_LABEL = "guide1"

    /**
     * A zero delay still posts through the view's message queue, so the guide is built after work
     * already queued there.
     */
    private const val DELAY = 0L

    /**
     * Equals the number of guide pages added below.
     */
    const val GUIDE_COUNT = 2

    /**
     * Shared by every call; set to zero on show and raised on each removal.
     */
    private var count = 0

    fun showTodayTrain(
        fragment: Fragment, view1: View, view2: View, listener: OnWindowDismissListener?
    ) {
        view1.postDelayed({
            //触发延时
            NewbieGuide.with(fragment)
                .setLabel(GUIDE_LABEL) //设置一个标识
                .alwaysShow(false)
                //第一组引导页
                .addGuidePage(
                    GuidePage.newInstance()
                        .setEverywhereCancelable(false) //不可点击
                        .addHighLight(
                            view1, HighLight.Shape.ROUND_RECTANGLE, 0, DensityUtils.dp2px(view1.context, 15f), null,
                        ).setLayoutRes(R.layout.train_layout_guide_1, R.id.btn_guide1_action)
                )
                //第二组引导页
                .addGuidePage(
                    GuidePage.newInstance().setEverywhereCancelable(false).addHighLight(
                        view2, HighLight.Shape.ROUND_RECTANGLE, 0, 0, null,
                    ).setLayoutRes(R.layout.train_layout_guide_2, R.id.btn_guide2_action)
                )
                //监听
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller?) {
                        count = 0
                        SPUtil.inst.putBoolean("new_guide_show", true)
                    }

                    override fun onRemoved(controller: Controller?) {
                        // The listener is told only when count reaches exactly 1; further removals
                        // stay silent until onShowed resets count.
                        if (++count == 1) listener?.onDismiss()
                    }
                }).show()
        }, DELAY)
    }
}
